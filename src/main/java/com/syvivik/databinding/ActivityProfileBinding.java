/*
 * Gives typed access to the profile layout: two image views, a RoundedImageView, four card
 * containers and eight text views, under a LinearLayout root. Either inflate overload ends in
 * bind, which also accepts a tree inflated elsewhere. bind resolves the fifteen ids one at a time.
 * At the first id with no matching descendant, it throws with that id's resource name instead of
 * returning. A returned binding therefore has every field filled, and its root is the same view
 * that was given to bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.RoundedImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final CardView cardDesignation;

  @NonNull
  public final CardView cardMail;

  @NonNull
  public final CardView cardMobile;

  @NonNull
  public final CardView cardRole;

  @NonNull
  public final TextView employeeCode;

  @NonNull
  public final RoundedImageView myImage;

  @NonNull
  public final TextView textClientUserCode;

  @NonNull
  public final TextView textCommunicationMail;

  @NonNull
  public final TextView textMobileNumber;

  @NonNull
  public final TextView textPersonalMail;

  @NonNull
  public final TextView textReporting;

  @NonNull
  public final TextView textRole;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private, so construction happens only in bind, after every lookup has succeeded.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView cameraImg,
      @NonNull CardView cardDesignation, @NonNull CardView cardMail, @NonNull CardView cardMobile,
      @NonNull CardView cardRole, @NonNull TextView employeeCode, @NonNull RoundedImageView myImage,
      @NonNull TextView textClientUserCode, @NonNull TextView textCommunicationMail,
      @NonNull TextView textMobileNumber, @NonNull TextView textPersonalMail,
      @NonNull TextView textReporting, @NonNull TextView textRole, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.cameraImg = cameraImg;
    this.cardDesignation = cardDesignation;
    this.cardMail = cardMail;
    this.cardMobile = cardMobile;
    this.cardRole = cardRole;
    this.employeeCode = employeeCode;
    this.myImage = myImage;
    this.textClientUserCode = textClientUserCode;
    this.textCommunicationMail = textCommunicationMail;
    this.textMobileNumber = textMobileNumber;
    this.textPersonalMail = textPersonalMail;
    this.textReporting = textReporting;
    this.textRole = textRole;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root's layout parameters are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters matching the parent, while
    // returning the root itself instead of the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if my_image is absent, the six earlier lookups succeeded, id is R.id.my_image,
    // and the thrown message names it. Later ids are never searched.
    missingId: {
      id = R.id.camera_img;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.card_designation;
      CardView cardDesignation = ViewBindings.findChildViewById(rootView, id);
      if (cardDesignation == null) {
        break missingId;
      }

      id = R.id.card_mail;
      CardView cardMail = ViewBindings.findChildViewById(rootView, id);
      if (cardMail == null) {
        break missingId;
      }

      id = R.id.card_mobile;
      CardView cardMobile = ViewBindings.findChildViewById(rootView, id);
      if (cardMobile == null) {
        break missingId;
      }

      id = R.id.card_role;
      CardView cardRole = ViewBindings.findChildViewById(rootView, id);
      if (cardRole == null) {
        break missingId;
      }

      id = R.id.employee_code;
      TextView employeeCode = ViewBindings.findChildViewById(rootView, id);
      if (employeeCode == null) {
        break missingId;
      }

      id = R.id.my_image;
      // The generic lookup's result is cast on assignment, so a view of another class at this id
      // throws ClassCastException rather than the missing-view message.
      RoundedImageView myImage = ViewBindings.findChildViewById(rootView, id);
      if (myImage == null) {
        break missingId;
      }

      id = R.id.text_client_user_code;
      TextView textClientUserCode = ViewBindings.findChildViewById(rootView, id);
      if (textClientUserCode == null) {
        break missingId;
      }

      id = R.id.text_communication_mail;
      TextView textCommunicationMail = ViewBindings.findChildViewById(rootView, id);
      if (textCommunicationMail == null) {
        break missingId;
      }

      id = R.id.text_mobile_number;
      TextView textMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (textMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_personal_mail;
      TextView textPersonalMail = ViewBindings.findChildViewById(rootView, id);
      if (textPersonalMail == null) {
        break missingId;
      }

      id = R.id.text_reporting;
      TextView textReporting = ViewBindings.findChildViewById(rootView, id);
      if (textReporting == null) {
        break missingId;
      }

      id = R.id.text_role;
      TextView textRole = ViewBindings.findChildViewById(rootView, id);
      if (textRole == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found. The root cast throws if the view given to
      // bind is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, cameraImg, cardDesignation,
          cardMail, cardMobile, cardRole, employeeCode, myImage, textClientUserCode,
          textCommunicationMail, textMobileNumber, textPersonalMail, textReporting, textRole,
          userImage, userName);
    }
    // Only a break leads here. The id's resource name makes the NullPointerException message
    // identify the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
