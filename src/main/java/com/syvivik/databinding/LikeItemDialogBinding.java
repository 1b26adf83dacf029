/*
 * Binds a LinearLayout root holding a RoundedImageView and a TextView, and hands both out as final
 * fields. Each inflate path ends in bind, which looks up both children and throws on the first one
 * absent, so a binding never holds a null view.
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

/**
 * A view binding over the layout {@code like_item_dialog.xml}.
 */
public final class LikeItemDialogBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that displays the profile image. */
  @NonNull public final RoundedImageView ivProfile;

  /** The view that shows the name. */
  @NonNull public final TextView name;

  /**
   * Reached only from bind, after both views are found.
   */
  private LikeItemDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivProfile, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.name = name;
  }

  /**
   * Returns the root that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root returns detached.
   */
  @NonNull
  public static LikeItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.like_item_dialog, parent, false);
    // true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeItemDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the error path.
    int id;
    missingId: {
      // If iv_profile is missing, name is never looked up and the message names iv_profile.
      id = R.id.iv_profile;
      RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root or throws ClassCastException.
      return new LikeItemDialogBinding((LinearLayout) rootView, ivProfile, name);
    }
    // Turns id into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
