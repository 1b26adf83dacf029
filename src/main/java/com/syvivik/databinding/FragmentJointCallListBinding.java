/*
 * Holds the RecyclerView and the TextView of the fragment_joint_call_list layout, whose root is a
 * RelativeLayout. inflate creates the tree and calls bind, and bind can also bind an existing
 * tree. bind resolves both ids in order and either builds the binding or throws naming the first
 * missing one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentJointCallListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView jointCallRecycleView;

  @NonNull
  public final TextView newCall;

  private FragmentJointCallListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView jointCallRecycleView, @NonNull TextView newCall) {
    this.rootView = rootView;
    this.jointCallRecycleView = jointCallRecycleView;
    this.newCall = newCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise the addView call fails.
   */
  @NonNull
  public static FragmentJointCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_joint_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Writing id first means a failed lookup leaves its own id for the message. If
      // joint_call_recycle_view is absent, new_call is never searched.
      id = R.id.joint_call_recycle_view;
      RecyclerView jointCallRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (jointCallRecycleView == null) {
        break missingId;
      }

      id = R.id.new_call;
      TextView newCall = ViewBindings.findChildViewById(rootView, id);
      if (newCall == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast to RelativeLayout happens here.
      return new FragmentJointCallListBinding((RelativeLayout) rootView, jointCallRecycleView,
          newCall);
    }
    // Looks up the readable package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
