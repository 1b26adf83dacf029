/*
 * Binds the nav_header_main layout to typed view references. inflate builds the view tree and
 * passes its root to bind, which finds the profile image and user name and wraps them with the
 * root in a holder whose fields never change. A missing child stops binding with a
 * NullPointerException that names its resource.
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
import com.syvivik.util.RoundedImageView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivProfilePic;

  @NonNull
  public final LinearLayout navHeaderLayout;

  @NonNull
  public final TextView userName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivProfilePic, @NonNull LinearLayout navHeaderLayout,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.navHeaderLayout = navHeaderLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the inflater use the parent's layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_profile_pic;
      RoundedImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      // The root is this layout itself, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here, before user_name is checked.
      LinearLayout navHeaderLayout = (LinearLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, ivProfilePic, navHeaderLayout,
          userName);
    }
    // id still holds the lookup that failed, so the message names that view, for example ending in
    // id/user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
