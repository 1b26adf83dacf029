/*
 * Gives typed access to a layout whose relative-layout root holds a single surface view,
 * camerapreview. The inflate overloads build the tree and pass it to bind, which returns a binding
 * only when that surface view is found beneath the root.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCompanyTakeSelfieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView camerapreview;

  private ActivityCompanyTakeSelfieBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView camerapreview) {
    this.rootView = rootView;
    this.camerapreview = camerapreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyTakeSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyTakeSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_company_take_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyTakeSelfieBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // With one lookup, a failure here can only ever name camerapreview.
      id = R.id.camerapreview;
      SurfaceView camerapreview = ViewBindings.findChildViewById(rootView, id);
      if (camerapreview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityCompanyTakeSelfieBinding((RelativeLayout) rootView, camerapreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
