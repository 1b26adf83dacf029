/*
 * Binds the fragment_unplanned layout, a FrameLayout root with a single ExpandableListView, to a
 * typed field. Both inflate methods end in bind, which requires store_list to be present under the
 * root and otherwise throws a NullPointerException naming that id.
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

public final class FragmentUnplannedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView storeList;

  /**
   * Private, so instances come only from bind, after store_list has been found.
   */
  private FragmentUnplannedBinding(@NonNull FrameLayout rootView,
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
  public static FragmentUnplannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnplannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own FrameLayout rather than the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_unplanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnplannedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.store_list;
      ExpandableListView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout and throws
      // ClassCastException for any other type.
      return new FragmentUnplannedBinding((FrameLayout) rootView, storeList);
    }
    // With a single lookup, id can only hold store_list here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
