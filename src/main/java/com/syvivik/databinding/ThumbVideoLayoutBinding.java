/*
 * Binds the thumb_video_layout layout, a LinearLayout root holding two ImageViews and a TextView.
 * inflate builds the tree, adds it to a parent if asked, and calls bind. bind looks up
 * play_button, pop_video and pop_video_text_view in that order, and returns a binding only when
 * all three exist; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ThumbVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView popVideo;

  @NonNull
  public final TextView popVideoTextView;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ThumbVideoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton,
      @NonNull ImageView popVideo, @NonNull TextView popVideoTextView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.popVideo = popVideo;
    this.popVideoTextView = popVideoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the layout root rather than parent;
    // attaching happens below through addView.
    View root = inflater.inflate(R.layout.thumb_video_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If play_button and pop_video are both missing, only play_button is reported, because it is
      // checked first.
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.pop_video;
      // playButton and popVideo share the ImageView type, so the implicit casts cannot tell them
      // apart; only the id decides which field receives which view.
      ImageView popVideo = ViewBindings.findChildViewById(rootView, id);
      if (popVideo == null) {
        break missingId;
      }

      id = R.id.pop_video_text_view;
      TextView popVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (popVideoTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup
      // succeeded.
      return new ThumbVideoLayoutBinding((LinearLayout) rootView, playButton, popVideo,
          popVideoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
