/*
 * Binds the frgment_expend_filter_dialog layout, a FrameLayout root holding one
 * ExpandableListView, to a typed field. The inflate methods inflate the layout detached, attach it
 * when asked and pass the root to bind. bind builds the binding only if elv_filter is found under
 * the root.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FrgmentExpendFilterDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView elvFilter;

  /**
   * Private, so the only way to get an instance is through bind, once elv_filter has been found.
   */
  private FrgmentExpendFilterDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView elvFilter) {
    this.rootView = rootView;
    this.elvFilter = elvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgmentExpendFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgmentExpendFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because LayoutInflater returns the parent instead of the inflated view
    // when attaching. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.frgment_expend_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgmentExpendFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.elv_filter;
      ExpandableListView elvFilter = ViewBindings.findChildViewById(rootView, id);
      if (elvFilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and any other root type throws
      // ClassCastException here.
      return new FrgmentExpendFilterDialogBinding((FrameLayout) rootView, elvFilter);
    }
    // Only elv_filter is looked up, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
