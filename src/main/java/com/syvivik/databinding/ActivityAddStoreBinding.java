/*
 * Binds the views of the activity_add_store layout to typed fields that are never null. Most are
 * EditText, TextInputLayout and TextView widgets, plus the OTP and validation views and a
 * CoordinatorLayout. inflate creates the tree and passes its root to bind. bind can also be called
 * on a tree that is already inflated. bind resolves thirty-eight child ids one at a time in a
 * fixed order and, only when every one is found, hands them all to the private constructor. The
 * resulting object holds plain references to that tree and does no further lookups, so the same
 * views are returned for as long as the object lives.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

/**
 * Built only through bind, because the constructor is private. All fields are final, so one
 * instance always refers to the tree it was bound to, and rebinding needs a new instance.
 */
public final class ActivityAddStoreBinding implements ViewBinding {
  /**
   * Private, and exposed only as a RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addStore;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView assignToButton;

  @NonNull
  public final LinearLayout attributeLayout;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available without a cast,
   * although click listeners still work on any View.
   */
  @NonNull
  public final TextView btnValidate;

  @NonNull
  public final LinearLayout customAttributeLayout;

  @NonNull
  public final TextView distributorButton;

  @NonNull
  public final TextView distributorError;

  /**
   * An ImageView, while the similarly named editAddressError is a TextInputLayout. The two are
   * separate views found by separate ids.
   */
  @NonNull
  public final ImageView editAddress;

  @NonNull
  public final TextInputLayout editAddressError;

  @NonNull
  public final EditText editTextEnterOtp;

  @NonNull
  public final EditText gstNumber;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final TextInputLayout mobileNoError;

  @NonNull
  public final EditText ownerName;

  @NonNull
  public final TextInputLayout ownerNameLayout;

  @NonNull
  public final TextView parentOutletText;

  @NonNull
  public final EditText pinCode;

  @NonNull
  public final TextInputLayout postalError;

  /**
   * The only RelativeLayout among the children. It is a container, so anything it holds that is
   * not listed here must be reached through it.
   */
  @NonNull
  public final RelativeLayout rlOtpValidation;

  @NonNull
  public final TextView selectAssignToButton;

  @NonNull
  public final TextView selectDistributorButton;

  @NonNull
  public final TextView selectParentOutletButton;

  /**
   * A CoordinatorLayout inside the RelativeLayout root. It is available as a parent view for
   * anything that needs a CoordinatorLayout rather than the root.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final EditText storeAddress;

  @NonNull
  public final LinearLayout storeDetailForm;

  @NonNull
  public final EditText storeEmail;

  /**
   * A Button, whereas the other fields with select or button in their names are TextViews.
   */
  @NonNull
  public final Button storeImage;

  @NonNull
  public final EditText storeName;

  /**
   * A generic id name next to the til fields. It is resolved like the others and is required just
   * the same.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textReqOtp;

  @NonNull
  public final TextView textSelectCity;

  @NonNull
  public final TextView textValidationResult;

  @NonNull
  public final TextView textValidationSuccessful;

  @NonNull
  public final TextInputLayout tilStoreAddress;

  @NonNull
  public final TextInputLayout tilStoreEmail;

  @NonNull
  public final TextInputLayout tilStoreName;

  @NonNull
  public final TextView txtEnterOtp;

  /**
   * Assigns every argument unchanged. The thirty-eight view parameters follow the same order as
   * the fields and as the argument list in bind's constructor call, and all three must be kept in
   * step when a view is added or removed.
   */
  private ActivityAddStoreBinding(@NonNull RelativeLayout rootView, @NonNull Button addStore,
      @NonNull TextView address, @NonNull TextView assignToButton,
      @NonNull LinearLayout attributeLayout, @NonNull TextView btnValidate,
      @NonNull LinearLayout customAttributeLayout, @NonNull TextView distributorButton,
      @NonNull TextView distributorError, @NonNull ImageView editAddress,
      @NonNull TextInputLayout editAddressError, @NonNull EditText editTextEnterOtp,
      @NonNull EditText gstNumber, @NonNull EditText mobileNo,
      @NonNull TextInputLayout mobileNoError, @NonNull EditText ownerName,
      @NonNull TextInputLayout ownerNameLayout, @NonNull TextView parentOutletText,
      @NonNull EditText pinCode, @NonNull TextInputLayout postalError,
      @NonNull RelativeLayout rlOtpValidation, @NonNull TextView selectAssignToButton,
      @NonNull TextView selectDistributorButton, @NonNull TextView selectParentOutletButton,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull EditText storeAddress,
      @NonNull LinearLayout storeDetailForm, @NonNull EditText storeEmail,
      @NonNull Button storeImage, @NonNull EditText storeName,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView textReqOtp,
      @NonNull TextView textSelectCity, @NonNull TextView textValidationResult,
      @NonNull TextView textValidationSuccessful, @NonNull TextInputLayout tilStoreAddress,
      @NonNull TextInputLayout tilStoreEmail, @NonNull TextInputLayout tilStoreName,
      @NonNull TextView txtEnterOtp) {
    this.rootView = rootView;
    this.addStore = addStore;
    this.address = address;
    this.assignToButton = assignToButton;
    this.attributeLayout = attributeLayout;
    this.btnValidate = btnValidate;
    this.customAttributeLayout = customAttributeLayout;
    this.distributorButton = distributorButton;
    this.distributorError = distributorError;
    this.editAddress = editAddress;
    this.editAddressError = editAddressError;
    this.editTextEnterOtp = editTextEnterOtp;
    this.gstNumber = gstNumber;
    this.mobileNo = mobileNo;
    this.mobileNoError = mobileNoError;
    this.ownerName = ownerName;
    this.ownerNameLayout = ownerNameLayout;
    this.parentOutletText = parentOutletText;
    this.pinCode = pinCode;
    this.postalError = postalError;
    this.rlOtpValidation = rlOtpValidation;
    this.selectAssignToButton = selectAssignToButton;
    this.selectDistributorButton = selectDistributorButton;
    this.selectParentOutletButton = selectParentOutletButton;
    this.snackbarPosition = snackbarPosition;
    this.storeAddress = storeAddress;
    this.storeDetailForm = storeDetailForm;
    this.storeEmail = storeEmail;
    this.storeImage = storeImage;
    this.storeName = storeName;
    this.textInputLayout = textInputLayout;
    this.textReqOtp = textReqOtp;
    this.textSelectCity = textSelectCity;
    this.textValidationResult = textValidationResult;
    this.textValidationSuccessful = textValidationSuccessful;
    this.tilStoreAddress = tilStoreAddress;
    this.tilStoreEmail = tilStoreEmail;
    this.tilStoreName = tilStoreName;
    this.txtEnterOtp = txtEnterOtp;
  }

  /**
   * Returns the same view that was given to bind, as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. The root's layout params then come only
   * from the layout itself, not from a container.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with attach false, even when attachToParent is true. The parent still
   * supplies layout params for the root, and the root is then added with addView, so a null parent
   * is only usable with attachToParent false.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing child id throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any root view: it can come from inflate, or from a tree inflated elsewhere, as long
   * as it contains every id below.
   */
  @NonNull
  public static ActivityAddStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block stands in for a chain of null checks. Each miss breaks out with id left at
    // the failing id, and the full success path returns inside the block, so only a missing view
    // reaches the code after it.
    missingId: {
      // Ids are tried in this written order, and the loop stops at the first null. If both
      // add_store and txt_enter_otp are missing, only add_store is reported; after restoring it,
      // the next run reports txt_enter_otp.
      id = R.id.add_store;
      Button addStore = ViewBindings.findChildViewById(rootView, id);
      if (addStore == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.assignToButton;
      TextView assignToButton = ViewBindings.findChildViewById(rootView, id);
      if (assignToButton == null) {
        break missingId;
      }

      id = R.id.attribute_layout;
      LinearLayout attributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attributeLayout == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      TextView btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.custom_attribute_layout;
      LinearLayout customAttributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeLayout == null) {
        break missingId;
      }

      // These ids mix camelCase and snake_case. The field names follow the ids, for example
      // distributorButton and distributor_error giving distributorButton and distributorError, so
      // two similar-looking fields can refer to different views.
      id = R.id.distributorButton;
      TextView distributorButton = ViewBindings.findChildViewById(rootView, id);
      if (distributorButton == null) {
        break missingId;
      }

      id = R.id.distributor_error;
      TextView distributorError = ViewBindings.findChildViewById(rootView, id);
      if (distributorError == null) {
        break missingId;
      }

      id = R.id.edit_address;
      ImageView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_address_error;
      TextInputLayout editAddressError = ViewBindings.findChildViewById(rootView, id);
      if (editAddressError == null) {
        break missingId;
      }

      id = R.id.edit_text_enter_otp;
      EditText editTextEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (editTextEnterOtp == null) {
        break missingId;
      }

      id = R.id.gst_number;
      EditText gstNumber = ViewBindings.findChildViewById(rootView, id);
      if (gstNumber == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.mobile_no_error;
      TextInputLayout mobileNoError = ViewBindings.findChildViewById(rootView, id);
      if (mobileNoError == null) {
        break missingId;
      }

      id = R.id.owner_name;
      EditText ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.owner_name_layout;
      TextInputLayout ownerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameLayout == null) {
        break missingId;
      }

      id = R.id.parentOutletText;
      TextView parentOutletText = ViewBindings.findChildViewById(rootView, id);
      if (parentOutletText == null) {
        break missingId;
      }

      id = R.id.pin_code;
      EditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.postal_error;
      TextInputLayout postalError = ViewBindings.findChildViewById(rootView, id);
      if (postalError == null) {
        break missingId;
      }

      // The rlOtpValidation container is required like every other view. It has to be present in
      // the layout even if the screen keeps it hidden.
      id = R.id.rl_otp_validation;
      RelativeLayout rlOtpValidation = ViewBindings.findChildViewById(rootView, id);
      if (rlOtpValidation == null) {
        break missingId;
      }

      id = R.id.select_assignToButton;
      TextView selectAssignToButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAssignToButton == null) {
        break missingId;
      }

      id = R.id.select_distributorButton;
      TextView selectDistributorButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDistributorButton == null) {
        break missingId;
      }

      id = R.id.select_parentOutletButton;
      TextView selectParentOutletButton = ViewBindings.findChildViewById(rootView, id);
      if (selectParentOutletButton == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.store_address;
      EditText storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_detail_form;
      LinearLayout storeDetailForm = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailForm == null) {
        break missingId;
      }

      id = R.id.store_email;
      EditText storeEmail = ViewBindings.findChildViewById(rootView, id);
      if (storeEmail == null) {
        break missingId;
      }

      id = R.id.store_image;
      Button storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_name;
      EditText storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_req_otp;
      TextView textReqOtp = ViewBindings.findChildViewById(rootView, id);
      if (textReqOtp == null) {
        break missingId;
      }

      id = R.id.text_select_city;
      TextView textSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCity == null) {
        break missingId;
      }

      id = R.id.text_validation_result;
      TextView textValidationResult = ViewBindings.findChildViewById(rootView, id);
      if (textValidationResult == null) {
        break missingId;
      }

      id = R.id.text_validation_successful;
      TextView textValidationSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (textValidationSuccessful == null) {
        break missingId;
      }

      id = R.id.til_store_address;
      TextInputLayout tilStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilStoreAddress == null) {
        break missingId;
      }

      id = R.id.til_store_email;
      TextInputLayout tilStoreEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilStoreEmail == null) {
        break missingId;
      }

      id = R.id.til_store_name;
      TextInputLayout tilStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tilStoreName == null) {
        break missingId;
      }

      // This is the last of the thirty-eight lookups. Only after it succeeds is every local
      // non-null and the constructor called.
      id = R.id.txt_enter_otp;
      TextView txtEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterOtp == null) {
        break missingId;
      }

      // Casting to RelativeLayout means a root of any other type throws ClassCastException here,
      // after all children have been found.
      return new ActivityAddStoreBinding((RelativeLayout) rootView, addStore, address, assignToButton,
          attributeLayout, btnValidate, customAttributeLayout, distributorButton, distributorError,
          editAddress, editAddressError, editTextEnterOtp, gstNumber, mobileNo, mobileNoError,
          ownerName, ownerNameLayout, parentOutletText, pinCode, postalError, rlOtpValidation,
          selectAssignToButton, selectDistributorButton, selectParentOutletButton, snackbarPosition,
          storeAddress, storeDetailForm, storeEmail, storeImage, storeName, textInputLayout,
          textReqOtp, textSelectCity, textValidationResult, textValidationSuccessful,
          tilStoreAddress, tilStoreEmail, tilStoreName, txtEnterOtp);
    }
    // Turns the int id left by the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying "Missing required view with ID: "
    // and the resource name. The message is the only way to tell it apart from other null pointer
    // errors.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
