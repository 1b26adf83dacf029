/*
 * Wraps the fragment_outlet_selection layout, a FrameLayout root holding one required RecyclerView
 * that is exposed as a field. inflate produces the root and calls bind, which resolves that one id
 * and passes the pair to the private constructor. If the RecyclerView is absent, bind throws
 * instead of returning, so a returned instance always has both references.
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

public final class FragmentOutletSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null in a constructed instance, since bind refuses to build one without it.
   */
  @NonNull
  public final RecyclerView outletSelectionRecyclerview;

  private FragmentOutletSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView outletSelectionRecyclerview) {
    this.rootView = rootView;
    this.outletSelectionRecyclerview = outletSelectionRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutletSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the FrameLayout itself whatever attachToParent says;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_outlet_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, the labeled block is left either by returning a binding or by breaking,
   * and the break always reports outlet_selection_recyclerview.
   */
  @NonNull
  public static FragmentOutletSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outlet_selection_recyclerview;
      RecyclerView outletSelectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (outletSelectionRecyclerview == null) {
        break missingId;
      }

      return new FragmentOutletSelectionBinding((FrameLayout) rootView,
          outletSelectionRecyclerview);
    }
    // Converts the id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
