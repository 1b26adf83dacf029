/*
 * Wraps the take_selfie_circle layout, whose only bound view is its RelativeLayout root. inflate
 * builds the layout and passes it to bind. bind does no child lookups, so getRoot and
 * takePicLayout return the same object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class TakeSelfieCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout takePicLayout;

  private TakeSelfieCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout takePicLayout) {
    this.rootView = rootView;
    this.takePicLayout = takePicLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeSelfieCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeSelfieCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.take_selfie_circle, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeSelfieCircleBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this check does; the message is the
    // parameter name rather than a resource id, since there is no lookup that could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as takePicLayout, so no child search is needed; a root of any other
    // type throws ClassCastException here.
    RelativeLayout takePicLayout = (RelativeLayout) rootView;

    return new TakeSelfieCircleBinding((RelativeLayout) rootView, takePicLayout);
  }
}
