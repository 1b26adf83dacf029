/*
 * Binds the fragment_activity_selection layout, a FrameLayout root with a single RecyclerView, to
 * a typed object whose getRoot returns that FrameLayout. Inflation always passes false as the
 * inflater's attach flag and adds the root to parent afterwards when asked. The inflated root is
 * then handed to bind, which builds the object or throws.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentActivitySelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView activitySelectionRecyclerview;

  private FragmentActivitySelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView activitySelectionRecyclerview) {
    this.rootView = rootView;
    this.activitySelectionRecyclerview = activitySelectionRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, but it needs the recycler id somewhere under rootView and
   * needs rootView itself to be a FrameLayout. If the id is missing it throws
   * NullPointerException; if the root has the wrong type it throws ClassCastException.
   */
  @NonNull
  public static FragmentActivitySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_selection_recyclerview;
      RecyclerView activitySelectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (activitySelectionRecyclerview == null) {
        break missingId;
      }

      return new FragmentActivitySelectionBinding((FrameLayout) rootView,
          activitySelectionRecyclerview);
    }
    // There is only one lookup, so id here is always the recycler's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
