/*
 * Wraps an inflated fragment_merchandising_store layout, whose root is a NestedScrollView, and
 * exposes thirteen of its child views as typed final fields. inflate only produces the root view
 * and passes it to bind. bind is the single path to the private constructor: it resolves each id
 * under the root in field order and throws at the first one that has no view. Nothing changes
 * after construction, so one instance can be kept for as long as the view tree it was bound to.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FragmentMerchandisingStoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public view field here, it is never null, because the constructor runs only after
   * every lookup in bind has succeeded.
   */
  @NonNull
  public final ImageView cameraPreview;

  @NonNull
  public final CheckBox checkboxMerchandisingDone;

  @NonNull
  public final Button merchandisingStoreContinueButton;

  @NonNull
  public final TextView reason;

  @NonNull
  public final RecyclerView reasonNotDone;

  @NonNull
  public final TextView selectReasonButton;

  @NonNull
  public final TextView selectSignageButton;

  @NonNull
  public final TextView selectStoreBtn;

  @NonNull
  public final TextView selectUnplannedReasonButton;

  @NonNull
  public final TextView shutterButton;

  @NonNull
  public final LinearLayout shutterButtonLarge;

  @NonNull
  public final TextView unplanned;

  @NonNull
  public final RecyclerView unplannedReason;

  /**
   * Called from bind alone, with arguments in exactly this order; a reordering on either side
   * would assign views to the wrong fields.
   */
  private FragmentMerchandisingStoreBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView cameraPreview, @NonNull CheckBox checkboxMerchandisingDone,
      @NonNull Button merchandisingStoreContinueButton, @NonNull TextView reason,
      @NonNull RecyclerView reasonNotDone, @NonNull TextView selectReasonButton,
      @NonNull TextView selectSignageButton, @NonNull TextView selectStoreBtn,
      @NonNull TextView selectUnplannedReasonButton, @NonNull TextView shutterButton,
      @NonNull LinearLayout shutterButtonLarge, @NonNull TextView unplanned,
      @NonNull RecyclerView unplannedReason) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.checkboxMerchandisingDone = checkboxMerchandisingDone;
    this.merchandisingStoreContinueButton = merchandisingStoreContinueButton;
    this.reason = reason;
    this.reasonNotDone = reasonNotDone;
    this.selectReasonButton = selectReasonButton;
    this.selectSignageButton = selectSignageButton;
    this.selectStoreBtn = selectStoreBtn;
    this.selectUnplannedReasonButton = selectUnplannedReasonButton;
    this.shutterButton = shutterButton;
    this.shutterButtonLarge = shutterButtonLarge;
    this.unplanned = unplanned;
    this.unplannedReason = unplannedReason;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentMerchandisingStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchandisingStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the NestedScrollView; attaching is done
    // separately below, and only on request.
    View root = inflater.inflate(R.layout.fragment_merchandising_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException when rootView is not a NestedScrollView, and with
   * NullPointerException when any of the thirteen ids is not found under it.
   */
  @NonNull
  public static FragmentMerchandisingStoreBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still carries the id that failed and
    // the error message can name it.
    int id;
    missingId: {
      id = R.id.camera_preview;
      ImageView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.checkbox_merchandising_done;
      CheckBox checkboxMerchandisingDone = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMerchandisingDone == null) {
        break missingId;
      }

      id = R.id.merchandising_store_continue_button;
      Button merchandisingStoreContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (merchandisingStoreContinueButton == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // For example, if reasonNotDone is the first id not found, the block is left here, the later
      // ids starting with select_reason_button are never looked up, and the message names
      // reasonNotDone.
      id = R.id.reasonNotDone;
      RecyclerView reasonNotDone = ViewBindings.findChildViewById(rootView, id);
      if (reasonNotDone == null) {
        break missingId;
      }

      id = R.id.select_reason_button;
      TextView selectReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonButton == null) {
        break missingId;
      }

      id = R.id.select_signage_button;
      TextView selectSignageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSignageButton == null) {
        break missingId;
      }

      id = R.id.selectStoreBtn;
      TextView selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
        break missingId;
      }

      id = R.id.select_unplanned_reason_button;
      TextView selectUnplannedReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectUnplannedReasonButton == null) {
        break missingId;
      }

      id = R.id.shutter_button;
      TextView shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.shutter_button_large;
      LinearLayout shutterButtonLarge = ViewBindings.findChildViewById(rootView, id);
      if (shutterButtonLarge == null) {
        break missingId;
      }

      id = R.id.unplanned;
      TextView unplanned = ViewBindings.findChildViewById(rootView, id);
      if (unplanned == null) {
        break missingId;
      }

      id = R.id.unplannedReason;
      RecyclerView unplannedReason = ViewBindings.findChildViewById(rootView, id);
      if (unplannedReason == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all children were found, so with a wrong root
      // type the error shows up only once the layout is otherwise complete.
      return new FragmentMerchandisingStoreBinding((NestedScrollView) rootView, cameraPreview,
          checkboxMerchandisingDone, merchandisingStoreContinueButton, reason, reasonNotDone,
          selectReasonButton, selectSignageButton, selectStoreBtn, selectUnplannedReasonButton,
          shutterButton, shutterButtonLarge, unplanned, unplannedReason);
    }
    // Resolves the numeric id to a resource name of the form package:id/entry, so the exception
    // text is readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
