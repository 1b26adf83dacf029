/*
 * Binds the fragment_joint_call_image layout, whose root is a RelativeLayout, to one ImageView and
 * two TextViews. inflate builds the tree and passes its root to bind, which can also be called on
 * an existing tree. bind checks the three ids in order and either constructs the binding or throws
 * naming the first id it could not find.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentJointCallImageBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickImage;

  @NonNull
  public final TextView rhFinish;

  @NonNull
  public final ImageView rhImage;

  /**
   * Only bind calls this, after all three views were found.
   */
  private FragmentJointCallImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickImage, @NonNull TextView rhFinish, @NonNull ImageView rhImage) {
    this.rootView = rootView;
    this.clickImage = clickImage;
    this.rhFinish = rhFinish;
    this.rhImage = rhImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointCallImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentJointCallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the value handed to bind; attaching is done
    // separately afterwards.
    View root = inflater.inflate(R.layout.fragment_joint_call_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointCallImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set ahead of each lookup. If click_image exists but rh_finish does not, id is left
      // as R.id.rh_finish and rh_image is never searched.
      id = R.id.click_image;
      TextView clickImage = ViewBindings.findChildViewById(rootView, id);
      if (clickImage == null) {
        break missingId;
      }

      id = R.id.rh_finish;
      TextView rhFinish = ViewBindings.findChildViewById(rootView, id);
      if (rhFinish == null) {
        break missingId;
      }

      id = R.id.rh_image;
      ImageView rhImage = ViewBindings.findChildViewById(rootView, id);
      if (rhImage == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentJointCallImageBinding((RelativeLayout) rootView, clickImage, rhFinish,
          rhImage);
    }
    // Produces the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
