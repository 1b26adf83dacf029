/*
 * Wraps a dialog layout under a RelativeLayout root, exposing eight required child views. These
 * are image buttons, a nested RelativeLayout, two text views and three buttons. inflate builds the
 * tree and passes it to bind. bind resolves each child by ID in order and returns a binding only
 * when every lookup succeeds, otherwise throwing with the first missing ID's name. References are
 * final and fixed at construction.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class AirportVisitDialogBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * A RelativeLayout distinct from the root, found by its own ID under the root rather than being
   * the root itself.
   */
  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final TextView dialogTitle1;

  @NonNull
  public final TextView dialogTitle2;

  @NonNull
  public final ImageButton locationMarker;

  /**
   * Three fields share the Button type, so only their IDs tell them apart. A wrong ID in the
   * layout fails only if the view class differs.
   */
  @NonNull
  public final Button okayButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button selectLocationButton;

  private AirportVisitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout closeButtonParent,
      @NonNull TextView dialogTitle1, @NonNull TextView dialogTitle2,
      @NonNull ImageButton locationMarker, @NonNull Button okayButton,
      @NonNull Button positiveButton, @NonNull Button selectLocationButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonParent = closeButtonParent;
    this.dialogTitle1 = dialogTitle1;
    this.dialogTitle2 = dialogTitle2;
    this.locationMarker = locationMarker;
    this.okayButton = okayButton;
    this.positiveButton = positiveButton;
    this.selectLocationButton = selectLocationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportVisitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportVisitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflate time so parent is used just for layout params. The
    // explicit addView attaches when requested and fails if parent is null.
    View root = inflater.inflate(R.layout.airport_visit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportVisitDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The first null lookup exits here with id naming that view, and the remaining lookups do not
    // run.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Checked after close_button, so if both are missing the message names close_button.
      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.dialog_title_1;
      TextView dialogTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle1 == null) {
        break missingId;
      }

      id = R.id.dialog_title_2;
      TextView dialogTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle2 == null) {
        break missingId;
      }

      id = R.id.location_marker;
      ImageButton locationMarker = ViewBindings.findChildViewById(rootView, id);
      if (locationMarker == null) {
        break missingId;
      }

      id = R.id.okay_button;
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.select_location_button;
      Button selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point. Arguments of the same type must keep this
      // order to land in the right fields.
      return new AirportVisitDialogBinding((RelativeLayout) rootView, closeButton,
          closeButtonParent, dialogTitle1, dialogTitle2, locationMarker, okayButton, positiveButton,
          selectLocationButton);
    }
    // getResourceName converts the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
