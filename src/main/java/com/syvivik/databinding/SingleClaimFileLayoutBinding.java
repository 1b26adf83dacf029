/*
 * Binds the single_claim_file_layout layout, a FrameLayout root with two ImageView children, to
 * typed fields. Both inflate overloads end in bind. bind looks up img_clear and then img_file, and
 * throws a NullPointerException naming whichever is missing first.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SingleClaimFileLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgFile;

  private SingleClaimFileLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClear,
      @NonNull ImageView imgFile) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.imgFile = imgFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleClaimFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleClaimFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false. parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.single_claim_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleClaimFileLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked first, so if both images are absent the error names img_clear.
      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SingleClaimFileLayoutBinding((FrameLayout) rootView, imgClear, imgFile);
    }
    // Only a break reaches here, so id is always one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
