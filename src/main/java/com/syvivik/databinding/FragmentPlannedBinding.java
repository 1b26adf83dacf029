/*
 * Wraps the fragment_planned layout, a FrameLayout root containing one required ExpandableListView
 * exposed as a field. Both inflate overloads lead to bind, the only caller of the private
 * constructor. bind throws rather than returning when that list is absent, so a returned instance
 * always holds both views.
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

public final class FragmentPlannedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView storeList;

  private FragmentPlannedBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView storeList) {
    this.rootView = rootView;
    this.storeList = storeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the FrameLayout itself; attaching,
    // when requested, comes afterwards.
    View root = inflater.inflate(R.layout.fragment_planned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming store_list when that view is not found under rootView, and
   * ClassCastException when the root is not a FrameLayout.
   */
  @NonNull
  public static FragmentPlannedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_list;
      ExpandableListView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      return new FragmentPlannedBinding((FrameLayout) rootView, storeList);
    }
    // Produces the package:id/entry name for the missing id, which here can only be store_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
