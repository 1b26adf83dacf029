/*
 * Binds the views of the activity_add_parent_store layout to typed fields that are never null, so
 * callers need no findViewById calls or casts. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up twenty child ids in a fixed order and passes the results
 * to the private constructor. bind can also be called directly on a tree that is already inflated.
 * The object only holds references and never looks views up again, so its fields stay tied to the
 * one tree it was bound to.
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
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set once, so rebinding a new tree means building a new object.
 */
public final class ActivityAddParentStoreBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addStore;

  @NonNull
  public final TextView address;

  @NonNull
  public final EditText clientParentCode;

  @NonNull
  public final ImageView editAddress;

  @NonNull
  public final TextInputLayout editAddressError;

  @NonNull
  public final LinearLayout llCustomAttributes;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final EditText parentAddress;

  @NonNull
  public final LinearLayout parentDetailForm;

  @NonNull
  public final EditText parentEmail;

  @NonNull
  public final EditText parentName;

  @NonNull
  public final EditText parentNameDropdown;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final TextView textSelectCity;

  /**
   * This field is a RelativeLayout, unlike every other til field, which is a TextInputLayout.
   * TextInputLayout methods such as setError cannot be called on it directly.
   */
  @NonNull
  public final RelativeLayout tilMobile;

  @NonNull
  public final TextInputLayout tilParentAddress;

  @NonNull
  public final TextInputLayout tilParentCode;

  @NonNull
  public final TextInputLayout tilParentEmail;

  @NonNull
  public final TextInputLayout tilParentName;

  @NonNull
  public final TextInputLayout tilParentNameDropdown;

  /**
   * Stores each argument unchanged. The parameter order must match the argument order in bind's
   * call, so adding a view means editing the field list, this signature and that call together.
   */
  private ActivityAddParentStoreBinding(@NonNull RelativeLayout rootView, @NonNull Button addStore,
      @NonNull TextView address, @NonNull EditText clientParentCode, @NonNull ImageView editAddress,
      @NonNull TextInputLayout editAddressError, @NonNull LinearLayout llCustomAttributes,
      @NonNull EditText mobileNo, @NonNull EditText parentAddress,
      @NonNull LinearLayout parentDetailForm, @NonNull EditText parentEmail,
      @NonNull EditText parentName, @NonNull EditText parentNameDropdown,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull TextView textSelectCity,
      @NonNull RelativeLayout tilMobile, @NonNull TextInputLayout tilParentAddress,
      @NonNull TextInputLayout tilParentCode, @NonNull TextInputLayout tilParentEmail,
      @NonNull TextInputLayout tilParentName, @NonNull TextInputLayout tilParentNameDropdown) {
    this.rootView = rootView;
    this.addStore = addStore;
    this.address = address;
    this.clientParentCode = clientParentCode;
    this.editAddress = editAddress;
    this.editAddressError = editAddressError;
    this.llCustomAttributes = llCustomAttributes;
    this.mobileNo = mobileNo;
    this.parentAddress = parentAddress;
    this.parentDetailForm = parentDetailForm;
    this.parentEmail = parentEmail;
    this.parentName = parentName;
    this.parentNameDropdown = parentNameDropdown;
    this.snackbarPosition = snackbarPosition;
    this.textSelectCity = textSelectCity;
    this.tilMobile = tilMobile;
    this.tilParentAddress = tilParentAddress;
    this.tilParentCode = tilParentCode;
    this.tilParentEmail = tilParentEmail;
    this.tilParentName = tilParentName;
    this.tilParentNameDropdown = tilParentNameDropdown;
  }

  /**
   * Returns exactly the root that bind received, so it can be passed to setContentView or added to
   * a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddParentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so that the root's layout params are resolved against
   * it; attach is always false there. When attachToParent is true, the root is added afterwards
   * with addView, so parent must then be non-null.
   */
  @NonNull
  public static ActivityAddParentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_parent_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown while the root
    // is already in parent.
    return bind(root);
  }

  /**
   * Fails fast: the binding is built only when all twenty views are found, and the first missing
   * one stops the lookup with an exception.
   */
  @NonNull
  public static ActivityAddParentStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which is how the code after the block knows which view to name. On success the
    // method returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // The lookups run in this order, so when several views are missing only the first one is
      // reported. For example, if both add_store and address are absent, the message names
      // add_store.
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

      id = R.id.client_parent_code;
      EditText clientParentCode = ViewBindings.findChildViewById(rootView, id);
      if (clientParentCode == null) {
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

      id = R.id.ll_custom_attributes;
      LinearLayout llCustomAttributes = ViewBindings.findChildViewById(rootView, id);
      if (llCustomAttributes == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.parent_address;
      EditText parentAddress = ViewBindings.findChildViewById(rootView, id);
      if (parentAddress == null) {
        break missingId;
      }

      id = R.id.parent_detail_form;
      LinearLayout parentDetailForm = ViewBindings.findChildViewById(rootView, id);
      if (parentDetailForm == null) {
        break missingId;
      }

      id = R.id.parent_email;
      EditText parentEmail = ViewBindings.findChildViewById(rootView, id);
      if (parentEmail == null) {
        break missingId;
      }

      id = R.id.parent_name;
      EditText parentName = ViewBindings.findChildViewById(rootView, id);
      if (parentName == null) {
        break missingId;
      }

      id = R.id.parent_name_dropdown;
      EditText parentNameDropdown = ViewBindings.findChildViewById(rootView, id);
      if (parentNameDropdown == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.text_select_city;
      TextView textSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCity == null) {
        break missingId;
      }

      id = R.id.til_mobile;
      RelativeLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.til_parent_address;
      TextInputLayout tilParentAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilParentAddress == null) {
        break missingId;
      }

      id = R.id.til_parent_code;
      TextInputLayout tilParentCode = ViewBindings.findChildViewById(rootView, id);
      if (tilParentCode == null) {
        break missingId;
      }

      id = R.id.til_parent_email;
      TextInputLayout tilParentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilParentEmail == null) {
        break missingId;
      }

      id = R.id.til_parent_name;
      TextInputLayout tilParentName = ViewBindings.findChildViewById(rootView, id);
      if (tilParentName == null) {
        break missingId;
      }

      id = R.id.til_parent_name_dropdown;
      TextInputLayout tilParentNameDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tilParentNameDropdown == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityAddParentStoreBinding((RelativeLayout) rootView, addStore, address,
          clientParentCode, editAddress, editAddressError, llCustomAttributes, mobileNo,
          parentAddress, parentDetailForm, parentEmail, parentName, parentNameDropdown,
          snackbarPosition, textSelectCity, tilMobile, tilParentAddress, tilParentCode,
          tilParentEmail, tilParentName, tilParentNameDropdown);
    }
    // getResourceName returns the full package:type/entry form of the id, which is more readable
    // in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message starts with "Missing required view
    // with ID: ", so a caller catching it can only tell it apart by that text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
