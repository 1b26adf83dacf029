/*
 * Binds the video-preview layout, whose root FrameLayout is itself exposed as flVideo next to a
 * play icon, a thumbnail image and a VideoView. bind takes the root as flVideo without a lookup,
 * then finds the other three views in order. Any missing view ends the search and throws a
 * NullPointerException with its resource name. inflate routes through bind, so built instances
 * never hold a null field.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final VideoView viewVideo;

  private ActivityVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivPlay, @NonNull ImageView ivThumb,
      @NonNull VideoView viewVideo) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.viewVideo = viewVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the layout root; passing true for
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException at once, whatever children it has.
      FrameLayout flVideo = (FrameLayout) rootView;

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.view_video;
      VideoView viewVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideo == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((FrameLayout) rootView, flVideo, ivPlay, ivThumb,
          viewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
