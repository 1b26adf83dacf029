/*
 * Binds a list item layout rooted in a RelativeLayout that shows two time TextViews, a name
 * TextView and a RadioButton for selection. The inflate overloads inflate the item layout and pass
 * the root to bind. bind looks up the four views by id and builds the binding only after all of
 * them are found. It searches only under the root it is given, so the in_time, out_time and
 * rh_name ids resolve within this item alone.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class JointCallRhItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final TextView rhName;

  @NonNull
  public final RadioButton selectRhRadio;

  private JointCallRhItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView inTime,
      @NonNull TextView outTime, @NonNull TextView rhName, @NonNull RadioButton selectRhRadio) {
    this.rootView = rootView;
    this.inTime = inTime;
    this.outTime = outTime;
    this.rhName = rhName;
    this.selectRhRadio = selectRhRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointCallRhItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointCallRhItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the RelativeLayout root take its layout parameters from
    // parent, while the addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.joint_call_rh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointCallRhItemBinding bind(@NonNull View rootView) {
    int id;
    // The RadioButton is looked up last, so an item layout missing both rh_name and
    // select_rh_radio reports rh_name.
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

      id = R.id.select_rh_radio;
      RadioButton selectRhRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRhRadio == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new JointCallRhItemBinding((RelativeLayout) rootView, inTime, outTime, rhName,
          selectRhRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
