/*
 * Binds filter_list_item, a RelativeLayout root holding one TextView. inflate creates the view and
 * bind finds the TextView by id. If the TextView is absent, bind throws and names it, so a binding
 * never holds a null field.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * The filter_list_item.xml layout inflater class.
 */
public final class FilterListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the resource name expandedListItem below the root. The root itself is not searched,
   * so the TextView must be a child of the RelativeLayout, not the root.
   */
  @NonNull
  public final TextView expandedListItem;

  private FilterListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView expandedListItem) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The only lookup, so any failure here always names expandedListItem in the exception.
      id = R.id.expandedListItem;
      TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItem == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the child lookup succeeds. A root of another
      // class throws ClassCastException here.
      return new FilterListItemBinding((RelativeLayout) rootView, expandedListItem);
    }
    // Turns the id into its full resource name for the message, and reports the missing view as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
