/*
 * Binds the activity_joint_call layout. inflate builds a tree with a LinearLayout root and calls
 * bind, which finds the FrameLayout with id joint_call_layout. Success yields a binding with both
 * views; a missing id raises a NullPointerException carrying the resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityJointCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so bind needs the view with this id to be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout jointCallLayout;

  private ActivityJointCallBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout jointCallLayout) {
    this.rootView = rootView;
    this.jointCallLayout = jointCallLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJointCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJointCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_joint_call, parent, false);
    // A true value with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJointCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.joint_call_layout;
      FrameLayout jointCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (jointCallLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityJointCallBinding((LinearLayout) rootView, jointCallLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
