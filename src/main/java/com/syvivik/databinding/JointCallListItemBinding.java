/*
 * Binds a list item layout rooted in a LinearLayout with four TextViews: two for times, one for a
 * name and one for a status. inflate creates the view tree from the item layout resource and hands
 * it to bind. bind finds each TextView in order and constructs the binding only when all four
 * exist. The first missing view ends the search with an exception that carries its resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class JointCallListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final TextView rhName;

  @NonNull
  public final TextView txtJointCallStatus;

  private JointCallListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView inTime,
      @NonNull TextView outTime, @NonNull TextView rhName, @NonNull TextView txtJointCallStatus) {
    this.rootView = rootView;
    this.inTime = inTime;
    this.outTime = outTime;
    this.rhName = rhName;
    this.txtJointCallStatus = txtJointCallStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointCallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointCallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.joint_call_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointCallListItemBinding bind(@NonNull View rootView) {
    int id;
    // The search order is in_time, out_time, rh_name, txt_joint_call_status. A layout lacking
    // out_time reports out_time, even if later views are missing too.
    missingId: {
      id = R.id.in_time;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.rh_name;
      TextView rhName = ViewBindings.findChildViewById(rootView, id);
      if (rhName == null) {
        break missingId;
      }

      id = R.id.txt_joint_call_status;
      TextView txtJointCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtJointCallStatus == null) {
        break missingId;
      }

      return new JointCallListItemBinding((LinearLayout) rootView, inTime, outTime, rhName,
          txtJointCallStatus);
    }
    // This line is reached only through a break, so id is always the id of the view just found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
