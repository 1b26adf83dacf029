/*
 * Holds typed references to the views of the fragment_check_in_store layout, whose root is a
 * NestedScrollView. An instance comes from inflate, which builds the view tree and hands it to
 * bind, or from bind called directly on a tree that already exists. bind looks up twelve child
 * views by id in a fixed order. It then either passes all of them to the private constructor or
 * throws, naming the first id it could not find. Every field is final and set once, so a binding
 * always reflects the tree it was bound to.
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

public final class FragmentCheckInStoreBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as its concrete
   * NestedScrollView type instead of the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView cameraPreview;

  @NonNull
  public final Button checkInButton;

  @NonNull
  public final CheckBox checkboxCheckInDone;

  @NonNull
  public final TextView reason;

  @NonNull
  public final RecyclerView reasonNotDone;

  @NonNull
  public final Button selectReasonButton;

  @NonNull
  public final Button selectSignageButton;

  @NonNull
  public final Button selectUnplannedReasonButton;

  @NonNull
  public final TextView shutterButton;

  @NonNull
  public final LinearLayout shutterButtonLarge;

  @NonNull
  public final TextView unplanned;

  @NonNull
  public final RecyclerView unplannedReason;

  private FragmentCheckInStoreBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView cameraPreview, @NonNull Button checkInButton,
      @NonNull CheckBox checkboxCheckInDone, @NonNull TextView reason,
      @NonNull RecyclerView reasonNotDone, @NonNull Button selectReasonButton,
      @NonNull Button selectSignageButton, @NonNull Button selectUnplannedReasonButton,
      @NonNull TextView shutterButton, @NonNull LinearLayout shutterButtonLarge,
      @NonNull TextView unplanned, @NonNull RecyclerView unplannedReason) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.checkInButton = checkInButton;
    this.checkboxCheckInDone = checkboxCheckInDone;
    this.reason = reason;
    this.reasonNotDone = reasonNotDone;
    this.selectReasonButton = selectReasonButton;
    this.selectSignageButton = selectSignageButton;
    this.selectUnplannedReasonButton = selectUnplannedReasonButton;
    this.shutterButton = shutterButton;
    this.shutterButtonLarge = shutterButtonLarge;
    this.unplanned = unplanned;
    this.unplannedReason = unplannedReason;
  }

  /**
   * Returns the same object that was passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the returned root
   * belongs to no hierarchy until the caller adds it.
   */
  @NonNull
  public static FragmentCheckInStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentCheckInStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching turned off, even when the caller asks to attach. parent is
    // still passed so the inflater can build the root's layout params from it. Attaching is done
    // by hand below because an attaching inflate returns the parent, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_check_in_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, for example one the framework made for a fragment.
   * It throws NullPointerException if a required child is absent. It throws ClassCastException if
   * rootView is not a NestedScrollView or if a found view is not of the expected class.
   */
  @NonNull
  public static FragmentCheckInStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before the lookup, so at any break id already holds the id that
      // failed. For example, if camera_preview is found but check_in_button is not, the block is
      // left with id equal to R.id.check_in_button and the later ids are never searched.
      id = R.id.camera_preview;
      ImageView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.check_in_button;
      Button checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.checkbox_check_in_done;
      CheckBox checkboxCheckInDone = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCheckInDone == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reasonNotDone;
      RecyclerView reasonNotDone = ViewBindings.findChildViewById(rootView, id);
      if (reasonNotDone == null) {
        break missingId;
      }

      id = R.id.select_reason_button;
      Button selectReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonButton == null) {
        break missingId;
      }

      id = R.id.select_signage_button;
      Button selectSignageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSignageButton == null) {
        break missingId;
      }

      id = R.id.select_unplanned_reason_button;
      Button selectUnplannedReasonButton = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twelve lookups succeeded. rootView is cast only here, after the
      // lookups, so a missing child is reported before a wrong root type would be.
      return new FragmentCheckInStoreBinding((NestedScrollView) rootView, cameraPreview,
          checkInButton, checkboxCheckInDone, reason, reasonNotDone, selectReasonButton,
          selectSignageButton, selectUnplannedReasonButton, shutterButton, shutterButtonLarge,
          unplanned, unplannedReason);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view by its layout id, such as one ending in id/check_in_button, instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
