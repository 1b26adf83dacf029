/*
 * Binds the views of the applied leaves layout: inflate builds the view tree from
 * R.layout.applied_leaves_layout and hands its root to bind, which finds a TextView and a
 * RecyclerView under that root. bind keeps both, along with the root, in final fields. A caller
 * uses getRoot to place or show the tree and reads the public fields to fill it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class AppliedLeavesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noLeavesTvMsg;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvAppliedLeaves;

  private AppliedLeavesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noLeavesTvMsg, @NonNull LinearLayout parentView,
      @NonNull RecyclerView rvAppliedLeaves) {
    this.rootView = rootView;
    this.noLeavesTvMsg = noLeavesTvMsg;
    this.parentView = parentView;
    this.rvAppliedLeaves = rvAppliedLeaves;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppliedLeavesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppliedLeavesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. So attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.applied_leaves_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppliedLeavesLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.no_leaves_tv_msg;
      TextView noLeavesTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (noLeavesTvMsg == null) {
        break missingId;
      }

      // parentView is the root view itself under a second name, so it needs no lookup. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.rv_applied_leaves;
      RecyclerView rvAppliedLeaves = ViewBindings.findChildViewById(rootView, id);
      if (rvAppliedLeaves == null) {
        break missingId;
      }

      return new AppliedLeavesLayoutBinding((LinearLayout) rootView, noLeavesTvMsg, parentView,
          rvAppliedLeaves);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
