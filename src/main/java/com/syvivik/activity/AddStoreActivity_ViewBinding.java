/*
 * Connects an AddStoreActivity's fields and click handlers to the views of its layout, and later
 * releases them. The constructor looks up each view by resource id, casts it to the field's widget
 * type and stores it on the activity. Six of those views also get a debouncing click listener that
 * passes the clicked view to a handler method on the activity. The binding keeps its own
 * references to those six views so unbind can detach their listeners, and unbind may run only
 * once, after which the activity's view fields are null.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class AddStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private AddStoreActivity target;

  /**
   * Held apart from the activity's fields so unbind can remove each listener from the exact view
   * it was set on, whatever the activity's fields hold by then.
   */
  private View selectDistributorView;
  private View storeImageView;
  private View editAddressView;
  private View addStoreView;
  private View selectAssignToView;
  private View selectParentOutletView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set, or the
   * required lookups find nothing and throw.
   */
  public AddStoreActivity_ViewBinding(AddStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source can be any view whose subtree contains every id used below; each listener is attached
   * only after its view has been found and cast.
   */
  public AddStoreActivity_ViewBinding(final AddStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.llStoreDetailForm = Utils.findRequiredViewAsType(source, R.id.store_detail_form, "field 'llStoreDetailForm'", LinearLayout.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.attribute_layout, "field 'attributeLayout'", LinearLayout.class);
    target.customAttributeLayout = Utils.findRequiredViewAsType(source, R.id.custom_attribute_layout, "field 'customAttributeLayout'", LinearLayout.class);
    target.storeEmail = Utils.findRequiredViewAsType(source, R.id.store_email, "field 'storeEmail'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerName'", TextView.class);
    target.pinCode = Utils.findRequiredViewAsType(source, R.id.pin_code, "field 'pinCode'", EditText.class);
    target.etGstNumber = Utils.findRequiredViewAsType(source, R.id.gst_number, "field 'etGstNumber'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", EditText.class);
    target.textValidationSuccess = Utils.findRequiredViewAsType(source, R.id.text_validation_successful, "field 'textValidationSuccess'", TextView.class);
    target.textReqOTP = Utils.findRequiredViewAsType(source, R.id.text_req_otp, "field 'textReqOTP'", TextView.class);
    target.rlOTPValidation = Utils.findRequiredViewAsType(source, R.id.rl_otp_validation, "field 'rlOTPValidation'", RelativeLayout.class);
    target.etEnterOTP = Utils.findRequiredViewAsType(source, R.id.edit_text_enter_otp, "field 'etEnterOTP'", EditText.class);
    target.otpValidationResult = Utils.findRequiredViewAsType(source, R.id.text_validation_result, "field 'otpValidationResult'", TextView.class);
    target.btnValidateOTP = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'btnValidateOTP'", TextView.class);
    target.distributorText = Utils.findRequiredViewAsType(source, R.id.distributorButton, "field 'distributorText'", TextView.class);
    // Clickable views are fetched untyped first so the same instance can be cast for the field,
    // remembered for unbind and given a listener; the text names both field and method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.select_distributorButton, "field 'distributor' and method 'showDistributorList'");
    target.distributor = Utils.castView(view, R.id.select_distributorButton, "field 'distributor'", TextView.class);
    selectDistributorView = view;
    // The debouncing listener drops a click that arrives before an earlier click has finished
    // being handled, so a rapid double tap calls showDistributorList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDistributorList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_image, "field 'storeImageButton' and method 'clickStoreImage'");
    // The cast to Button fails at bind time if the layout declares a different widget under this
    // id.
    target.storeImageButton = Utils.castView(view, R.id.store_image, "field 'storeImageButton'", Button.class);
    storeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStoreImage(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // editAddress is both a field and a handler method: the field holds the ImageView, and the
    // method receives the clicked view.
    view = Utils.findRequiredView(source, R.id.edit_address, "field 'editAddress' and method 'editAddress'");
    target.editAddress = Utils.castView(view, R.id.edit_address, "field 'editAddress'", ImageView.class);
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_store, "field 'addStoreBtn' and method 'addStore'");
    target.addStoreBtn = Utils.castView(view, R.id.add_store, "field 'addStoreBtn'", Button.class);
    addStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The argument passed to addStore is the same instance stored in addStoreBtn.
        target.addStore(v);
      }
    });
    target.assignToText = Utils.findRequiredViewAsType(source, R.id.assignToButton, "field 'assignToText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_assignToButton, "field 'assignTo' and method 'showUserList'");
    target.assignTo = Utils.castView(view, R.id.select_assignToButton, "field 'assignTo'", TextView.class);
    selectAssignToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Tapping this view calls showUserList, whose name differs from the field it is bound to.
        target.showUserList(v);
      }
    });
    target.parentOutletText = Utils.findRequiredViewAsType(source, R.id.parentOutletText, "field 'parentOutletText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_parentOutletButton, "field 'parentOutletButton' and method 'showParentOutletList'");
    target.parentOutletButton = Utils.castView(view, R.id.select_parentOutletButton, "field 'parentOutletButton'", TextView.class);
    selectParentOutletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showParentOutletList(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the activity's fields are still
    // reachable through the local.
    AddStoreActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields sees null rather than a view from
    // the old layout.
    target.llStoreDetailForm = null;
    target.storeName = null;
    target.storeAddress = null;
    target.attributeLayout = null;
    target.customAttributeLayout = null;
    target.storeEmail = null;
    target.ownerName = null;
    target.pinCode = null;
    target.etGstNumber = null;
    target.mobileNo = null;
    target.textValidationSuccess = null;
    target.textReqOTP = null;
    target.rlOTPValidation = null;
    target.etEnterOTP = null;
    target.otpValidationResult = null;
    target.btnValidateOTP = null;
    target.distributorText = null;
    target.distributor = null;
    target.storeImageButton = null;
    target.address = null;
    target.editAddress = null;
    target.addStoreBtn = null;
    target.assignToText = null;
    target.assignTo = null;
    target.parentOutletText = null;
    target.parentOutletButton = null;

    // Each anonymous listener captured target, so removing it stops the view from keeping the
    // activity reachable; the stored view reference is then dropped too.
    selectDistributorView.setOnClickListener(null);
    selectDistributorView = null;
    storeImageView.setOnClickListener(null);
    storeImageView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    addStoreView.setOnClickListener(null);
    addStoreView = null;
    selectAssignToView.setOnClickListener(null);
    selectAssignToView = null;
    selectParentOutletView.setOnClickListener(null);
    selectParentOutletView = null;
  }
}
