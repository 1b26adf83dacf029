/*
 * Holds typed references to the views of the activity_beat_management layout, so callers do not
 * look up views by ID themselves. Both inflate overloads build the layout and hand its root to
 * bind, and bind can also be called alone on a root that is already inflated. bind looks up nine
 * child views by ID in a fixed order and calls the private constructor only when all of them are
 * found. As a result every public field is non-null, and a missing view ends in a
 * NullPointerException that names its ID.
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

public final class ActivityBeatManagementBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout and returned by getRoot; if the layout root
   * is any other type, bind fails with a ClassCastException.
   */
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
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references with no checks of its own.
   */
  private ActivityBeatManagementBinding(@NonNull LinearLayout rootView,
      @NonNull CardView beatDate, @NonNull TextView beatDateLabel,
      @NonNull FrameLayout beatLayout, @NonNull LinearLayout beatOptionLayout,
      @NonNull CardView beatOutlet, @NonNull TextView beatOutletLabel,
      @NonNull ProgressBar progressBar, @NonNull CardView viewBeat,
      @NonNull TextView viewBeatLabel) {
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
  public static ActivityBeatManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters stay unapplied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeatManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, while
    // a non-null parent still supplies layout parameters; attaching is then done with addView, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_beat_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeatManagementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is written before each lookup, so at a break it holds the ID that failed; e.g. if
      // beat_date is found but beat_date_label is not, the break leaves id at
      // R.id.beat_date_label.
      id = R.id.beat_date;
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

      // Reached only when all nine lookups returned a view.
      return new ActivityBeatManagementBinding((LinearLayout) rootView, beatDate, beatDateLabel,
          beatLayout, beatOptionLayout, beatOutlet, beatOutletLabel, progressBar, viewBeat,
          viewBeatLabel);
    }
    // getResourceName turns the failing int ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
