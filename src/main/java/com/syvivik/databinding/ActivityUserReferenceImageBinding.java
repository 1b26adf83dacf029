/*
 * Gathers the views of the user reference image screen: four image views, three buttons and two
 * text labels inside a scroll view root. Callers get an instance from an inflate overload or from
 * bind on an existing tree. bind checks the nine IDs in declaration order and stops at the first
 * one missing. The finished object is immutable, so any images or text the screen shows live on
 * the widgets themselves, not here.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityUserReferenceImageBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that class. getRoot returns it with the same
   * narrowed type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView blankImageFrame;

  @NonNull
  public final ImageView blankProofFrame;

  @NonNull
  public final Button clickProofBtn;

  @NonNull
  public final Button clickSelfieBtn;

  @NonNull
  public final TextView proofInstructionTxtView;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView selfieInstructionTxtView;

  @NonNull
  public final ImageView userOfficeImage;

  @NonNull
  public final ImageView userProofImage;

  private ActivityUserReferenceImageBinding(@NonNull ScrollView rootView,
      @NonNull ImageView blankImageFrame, @NonNull ImageView blankProofFrame,
      @NonNull Button clickProofBtn, @NonNull Button clickSelfieBtn,
      @NonNull TextView proofInstructionTxtView, @NonNull Button saveBtn,
      @NonNull TextView selfieInstructionTxtView, @NonNull ImageView userOfficeImage,
      @NonNull ImageView userProofImage) {
    this.rootView = rootView;
    this.blankImageFrame = blankImageFrame;
    this.blankProofFrame = blankProofFrame;
    this.clickProofBtn = clickProofBtn;
    this.clickSelfieBtn = clickSelfieBtn;
    this.proofInstructionTxtView = proofInstructionTxtView;
    this.saveBtn = saveBtn;
    this.selfieInstructionTxtView = selfieInstructionTxtView;
    this.userOfficeImage = userOfficeImage;
    this.userProofImage = userProofImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserReferenceImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because false is passed. When attachToParent is true, the root
    // is added here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_user_reference_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserReferenceImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // IDs in this layout mix camel case and snake case. Each R.id name matches the XML spelling
      // exactly, so a rename in the layout needs the same change on the matching line here.
      id = R.id.blankImageFrame;
      ImageView blankImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (blankImageFrame == null) {
        break missingId;
      }

      id = R.id.blankProofFrame;
      ImageView blankProofFrame = ViewBindings.findChildViewById(rootView, id);
      if (blankProofFrame == null) {
        break missingId;
      }

      id = R.id.click_proof_btn;
      // Buttons are looked up with an unchecked generic cast. A view of an unrelated class under
      // this ID throws ClassCastException instead of returning null.
      Button clickProofBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickProofBtn == null) {
        break missingId;
      }

      id = R.id.click_selfie_btn;
      Button clickSelfieBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickSelfieBtn == null) {
        break missingId;
      }

      id = R.id.proofInstructionTxtView;
      TextView proofInstructionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (proofInstructionTxtView == null) {
        break missingId;
      }

      // Required like the other views. A layout variant without this button cannot be bound and
      // makes bind throw.
      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selfieInstructionTxtView;
      TextView selfieInstructionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (selfieInstructionTxtView == null) {
        break missingId;
      }

      id = R.id.userOfficeImage;
      ImageView userOfficeImage = ViewBindings.findChildViewById(rootView, id);
      if (userOfficeImage == null) {
        break missingId;
      }

      id = R.id.userProofImage;
      ImageView userProofImage = ViewBindings.findChildViewById(rootView, id);
      if (userProofImage == null) {
        break missingId;
      }

      // A ScrollView hosts a single direct child, but findChildViewById searches the whole subtree
      // below the root, so nested views are still found. Only the root itself must be a ScrollView
      // for this cast to succeed.
      return new ActivityUserReferenceImageBinding((ScrollView) rootView, blankImageFrame,
          blankProofFrame, clickProofBtn, clickSelfieBtn, proofInstructionTxtView, saveBtn,
          selfieInstructionTxtView, userOfficeImage, userProofImage);
    }
    // Example: if click_selfie_btn is the first absent view, the message names it.
    // proofInstructionTxtView and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
