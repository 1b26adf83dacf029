/*
 * Holds the RecyclerView and the rhNext TextView of the fragment_joint_call_rh layout, whose root
 * is a RelativeLayout. inflate builds the tree and calls bind, which also works on a tree that
 * already exists. bind resolves both ids in order and builds the binding only if both are found.
 * Otherwise it throws naming the first one missing.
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

public final class FragmentJointCallRhBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView jointCallRhRecycleView;

  /**
   * Found through R.id.rh_next, the same id used by the next-button field of the joint-call store
   * binding.
   */
  @NonNull
  public final TextView rhNext;

  private FragmentJointCallRhBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView jointCallRhRecycleView, @NonNull TextView rhNext) {
    this.rootView = rootView;
    this.jointCallRhRecycleView = jointCallRhRecycleView;
    this.rhNext = rhNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallRhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is invoked on it.
   */
  @NonNull
  public static FragmentJointCallRhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value as the layout root for bind; attaching, if asked,
    // follows by hand.
    View root = inflater.inflate(R.layout.fragment_joint_call_rh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallRhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before the lookup so that a break reports this id. A missing recycler view
      // stops the search before rh_next is tried.
      id = R.id.joint_call_rh_recycle_view;
      RecyclerView jointCallRhRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (jointCallRhRecycleView == null) {
        break missingId;
      }

      id = R.id.rh_next;
      TextView rhNext = ViewBindings.findChildViewById(rootView, id);
      if (rhNext == null) {
        break missingId;
      }

      // Builds the binding once both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentJointCallRhBinding((RelativeLayout) rootView, jointCallRhRecycleView,
          rhNext);
    }
    // Maps the failing int id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
