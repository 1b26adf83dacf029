/*
 * Binds the activity_modify_outlet form layout to twenty-one typed view fields under a
 * RelativeLayout root. Among them are text inputs, the TextInputLayout wrappers around them, save
 * and cancel buttons and a CoordinatorLayout. inflate creates the tree and hands it to bind, which
 * looks up every child by id in the same order as the fields. bind either returns a binding with
 * every field set or throws a NullPointerException naming the first id with no matching child.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityModifyOutletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, not Button. If the layout's view class does not match, the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView assignToButton;

  @NonNull
  public final LinearLayout attributeLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout customAttributeLayout;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final EditText ownerName;

  @NonNull
  public final TextView parentOutletText;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView selectAssignToButton;

  @NonNull
  public final TextView selectParentOutletButton;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final EditText storeAddress;

  @NonNull
  public final LinearLayout storeDetailForm;

  @NonNull
  public final EditText storeEmail;

  @NonNull
  public final Button storeImage;

  @NonNull
  public final EditText storeName;

  /**
   * The TextInputLayout wrappers are bound separately from their EditText fields, such as
   * mobileNo. The wrapper and the inner field each need their own id for bind to succeed.
   */
  @NonNull
  public final TextInputLayout tilMobileNumber;

  @NonNull
  public final TextInputLayout tilOwnerName;

  @NonNull
  public final TextInputLayout tilStoreAddress;

  @NonNull
  public final TextInputLayout tilStoreEmail;

  @NonNull
  public final TextInputLayout tilStoreName;

  /**
   * Private; only bind calls it. Several parameters share a type (five EditText, four TextView,
   * five TextInputLayout), so a reordered argument still compiles but binds the wrong view to a
   * field.
   */
  private ActivityModifyOutletBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assignToButton, @NonNull LinearLayout attributeLayout,
      @NonNull Button cancel, @NonNull LinearLayout customAttributeLayout,
      @NonNull EditText mobileNo, @NonNull EditText ownerName,
      @NonNull TextView parentOutletText, @NonNull Button save,
      @NonNull TextView selectAssignToButton, @NonNull TextView selectParentOutletButton,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull EditText storeAddress,
      @NonNull LinearLayout storeDetailForm, @NonNull EditText storeEmail,
      @NonNull Button storeImage, @NonNull EditText storeName,
      @NonNull TextInputLayout tilMobileNumber, @NonNull TextInputLayout tilOwnerName,
      @NonNull TextInputLayout tilStoreAddress, @NonNull TextInputLayout tilStoreEmail,
      @NonNull TextInputLayout tilStoreName) {
    this.rootView = rootView;
    this.assignToButton = assignToButton;
    this.attributeLayout = attributeLayout;
    this.cancel = cancel;
    this.customAttributeLayout = customAttributeLayout;
    this.mobileNo = mobileNo;
    this.ownerName = ownerName;
    this.parentOutletText = parentOutletText;
    this.save = save;
    this.selectAssignToButton = selectAssignToButton;
    this.selectParentOutletButton = selectParentOutletButton;
    this.snackbarPosition = snackbarPosition;
    this.storeAddress = storeAddress;
    this.storeDetailForm = storeDetailForm;
    this.storeEmail = storeEmail;
    this.storeImage = storeImage;
    this.storeName = storeName;
    this.tilMobileNumber = tilMobileNumber;
    this.tilOwnerName = tilOwnerName;
    this.tilStoreAddress = tilStoreAddress;
    this.tilStoreEmail = tilStoreEmail;
    this.tilStoreName = tilStoreName;
  }

  /**
   * Returns the root as a RelativeLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyOutletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching is done below when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_outlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyOutletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Twenty-one lookups; the first null stops the search. For example, a layout lacking only
    // til_store_email leaves the block after nineteen finds, with id set to R.id.til_store_email,
    // and til_store_name is never searched.
    missingId: {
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

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.custom_attribute_layout;
      LinearLayout customAttributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeLayout == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      // mobile_no is the EditText itself; its wrapper til_mobile_number is checked separately
      // further down.
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.owner_name;
      EditText ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.parentOutletText;
      TextView parentOutletText = ViewBindings.findChildViewById(rootView, id);
      if (parentOutletText == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_assignToButton;
      TextView selectAssignToButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAssignToButton == null) {
        break missingId;
      }

      id = R.id.select_parentOutletButton;
      TextView selectParentOutletButton = ViewBindings.findChildViewById(rootView, id);
      if (selectParentOutletButton == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      // This CoordinatorLayout is found among the descendants of rootView like the other views; it
      // is not the root.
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
      // store_image is bound as a Button, so the layout must declare a Button or a subclass there.
      Button storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_name;
      EditText storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.til_mobile_number;
      TextInputLayout tilMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNumber == null) {
        break missingId;
      }

      id = R.id.til_owner_name;
      TextInputLayout tilOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tilOwnerName == null) {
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

      // Arguments follow the constructor's parameter order; a root that is not a RelativeLayout
      // fails this cast with ClassCastException.
      return new ActivityModifyOutletBinding((RelativeLayout) rootView, assignToButton,
          attributeLayout, cancel, customAttributeLayout, mobileNo, ownerName, parentOutletText,
          save, selectAssignToButton, selectParentOutletButton, snackbarPosition, storeAddress,
          storeDetailForm, storeEmail, storeImage, storeName, tilMobileNumber, tilOwnerName,
          tilStoreAddress, tilStoreEmail, tilStoreName);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
