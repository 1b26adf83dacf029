/*
 * Binds the video-player layout, exposing its progress bar and ExoPlayer PlayerView as typed
 * fields. inflate builds the layout and hands its root to bind, which finds both views in that
 * order before calling the private constructor, so neither field is null in a built instance. If
 * either view is absent, bind throws a NullPointerException that names its resource ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.syvivik.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar actVideoPlayerProgressBar;

  @NonNull
  public final PlayerView actVideoPlayerPv;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar actVideoPlayerProgressBar, @NonNull PlayerView actVideoPlayerPv) {
    this.rootView = rootView;
    this.actVideoPlayerProgressBar = actVideoPlayerProgressBar;
    this.actVideoPlayerPv = actVideoPlayerPv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root's layout parameters are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root; passing true
    // for attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.act_video_player_progress_bar;
      ProgressBar actVideoPlayerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actVideoPlayerProgressBar == null) {
        break missingId;
      }

      id = R.id.act_video_player_pv;
      PlayerView actVideoPlayerPv = ViewBindings.findChildViewById(rootView, id);
      if (actVideoPlayerPv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed, so a wrong root type
      // shows up as a ClassCastException, not as the missing-view error.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, actVideoPlayerProgressBar,
          actVideoPlayerPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
