/*
 * Connects ProfileActivity's views and clicks through ButterKnife. The constructor looks up
 * user_name and my_image in the source view, stores them in the activity's fields, and makes taps
 * on my_image and camera_img call updateImage. The single-argument constructor uses the activity
 * window's decor view as the source. unbind reverses this by clearing the fields and both click
 * listeners.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View myImageView;

  private View cameraImageView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_image, "field 'userImage' and method 'updateImage'");
    target.userImage = Utils.castView(view, R.id.my_image, "field 'userImage'", RoundedImageView.class);
    myImageView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick burst opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateImage(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_img, "method 'updateImage'");
    cameraImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateImage(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userImage = null;

    myImageView.setOnClickListener(null);
    myImageView = null;
    cameraImageView.setOnClickListener(null);
    cameraImageView = null;
  }
}
