/*
 * Holds typed references to the beat plan layout's views: three cards, each paired with a label,
 * plus a frame layout, an options container and a progress bar. The inflate overloads only create
 * the tree and delegate to bind. bind is therefore the single place that decides whether a layout
 * is acceptable. All nine IDs must resolve under the root, and the root must itself be a
 * LinearLayout. Any change to the layout's IDs or widget types must be mirrored here, or bind
 * fails at run time with NullPointerException or ClassCastException.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityTlbeatPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView beatDate;

  @NonNull
  public final TextView beatDateLabel;

  @NonNull
  public final FrameLayout beatLayout;

  @NonNull
  public final LinearLayout beatOptionLayout;

  @NonNull
  public final CardView beatOutlet;

  @NonNull
  public final TextView beatOutletLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView viewBeat;

  @NonNull
  public final TextView viewBeatLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityTlbeatPlanBinding(@NonNull LinearLayout rootView, @NonNull CardView beatDate,
      @NonNull TextView beatDateLabel, @NonNull FrameLayout beatLayout,
      @NonNull LinearLayout beatOptionLayout, @NonNull CardView beatOutlet,
      @NonNull TextView beatOutletLabel, @NonNull ProgressBar progressBar,
      @NonNull CardView viewBeat, @NonNull TextView viewBeatLabel) {
    this.rootView = rootView;
    this.beatDate = beatDate;
    this.beatDateLabel = beatDateLabel;
    this.beatLayout = beatLayout;
    this.beatOptionLayout = beatOptionLayout;
    this.beatOutlet = beatOutlet;
    this.beatOutletLabel = beatOutletLabel;
    this.progressBar = progressBar;
    this.viewBeat = viewBeat;
    this.viewBeatLabel = viewBeatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTlbeatPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root carries no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTlbeatPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that attachment happens in one place below. A null parent
    // combined with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.activity_tlbeat_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTlbeatPlanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.beat_date;
      // findChildViewById is generic and casts without checking. A view of another class under
      // this ID surfaces as ClassCastException here rather than as null.
      CardView beatDate = ViewBindings.findChildViewById(rootView, id);
      if (beatDate == null) {
        break missingId;
      }

      id = R.id.beat_date_label;
      TextView beatDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (beatDateLabel == null) {
        break missingId;
      }

      id = R.id.beat_layout;
      FrameLayout beatLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatLayout == null) {
        break missingId;
      }

      id = R.id.beat_option_layout;
      LinearLayout beatOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatOptionLayout == null) {
        break missingId;
      }

      id = R.id.beat_outlet;
      CardView beatOutlet = ViewBindings.findChildViewById(rootView, id);
      if (beatOutlet == null) {
        break missingId;
      }

      id = R.id.beat_outlet_label;
      TextView beatOutletLabel = ViewBindings.findChildViewById(rootView, id);
      if (beatOutletLabel == null) {
        break missingId;
      }

      // The progress bar is required like every other view. Removing it from the layout makes bind
      // throw, so it can only be hidden, not omitted.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_beat;
      CardView viewBeat = ViewBindings.findChildViewById(rootView, id);
      if (viewBeat == null) {
        break missingId;
      }

      id = R.id.view_beat_label;
      TextView viewBeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewBeatLabel == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root is cast to LinearLayout, which throws if the layout's
      // top element is any other class.
      return new ActivityTlbeatPlanBinding((LinearLayout) rootView, beatDate, beatDateLabel,
          beatLayout, beatOptionLayout, beatOutlet, beatOutletLabel, progressBar, viewBeat,
          viewBeatLabel);
    }
    // Example: if beat_outlet is the first absent view, id equals R.id.beat_outlet. The message
    // names that ID, and the three later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
