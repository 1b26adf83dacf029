/*
 * Binds the views of the outlet edit screen to fields of a ModifyOutletActivity and wires five
 * debounced click handlers to its methods. The constructor looks up each view by id in the given
 * root view; unbind later clears those fields and listeners. unbind must run exactly once after
 * binding, since a second call throws.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvivik.R;

public class ModifyOutletActivity_ViewBinding implements Unbinder {
  private ModifyOutletActivity target;

  /**
   * Click-bound views are kept here so unbind can detach their listeners; save and cancel have no
   * field on the activity, only these references.
   */
  private View storeImageView;

  private View assignToView;

  private View parentOutletView;

  private View saveView;

  private View cancelView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ModifyOutletActivity_ViewBinding(ModifyOutletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyOutletActivity_ViewBinding(final ModifyOutletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, naming the field in
    // the message, so a layout change breaks binding at construction rather than later.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.storeEmail = Utils.findRequiredViewAsType(source, R.id.store_email, "field 'storeEmail'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerName'", TextView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", TextView.class);
    // The store image view is both assigned to a field and given a click handler, hence the
    // separate find and cast steps.
    view = Utils.findRequiredView(source, R.id.store_image, "field 'storeImageButton' and method 'clickStoreImage'");
    target.storeImageButton = Utils.castView(view, R.id.store_image, "field 'storeImageButton'", Button.class);
    storeImageView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a fast
    // double tap reaches clickStoreImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStoreImage(v);
      }
    });
    target.snackBarView = Utils.findRequiredView(source, R.id.snackbarPosition, "field 'snackBarView'");
    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.attribute_layout, "field 'attributeLayout'", LinearLayout.class);
    target.customAttributeLayout = Utils.findRequiredViewAsType(source, R.id.custom_attribute_layout, "field 'customAttributeLayout'", LinearLayout.class);
    target.assignToText = Utils.findRequiredViewAsType(source, R.id.assignToButton, "field 'assignToText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_assignToButton, "field 'assignTo' and method 'showUserList'");
    target.assignTo = Utils.castView(view, R.id.select_assignToButton, "field 'assignTo'", TextView.class);
    assignToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showUserList(v);
      }
    });
    target.parentOutletText = Utils.findRequiredViewAsType(source, R.id.parentOutletText, "field 'parentOutletText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_parentOutletButton, "field 'parentOutletButton' and method 'showParentOutletList'");
    target.parentOutletButton = Utils.castView(view, R.id.select_parentOutletButton, "field 'parentOutletButton'", TextView.class);
    parentOutletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showParentOutletList(v);
      }
    });
    // Save and cancel are bound for clicks only, so the activity keeps no reference to these
    // views.
    view = Utils.findRequiredView(source, R.id.save, "method 'updateStoreDetail'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateStoreDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'moveBack'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyOutletActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding no longer holds the activity.
    this.target = null;

    // Nulls every bound field so the activity keeps no views after unbinding.
    target.storeName = null;
    target.storeAddress = null;
    target.storeEmail = null;
    target.ownerName = null;
    target.mobileNo = null;
    target.storeImageButton = null;
    target.snackBarView = null;
    target.attributeLayout = null;
    target.customAttributeLayout = null;
    target.assignToText = null;
    target.assignTo = null;
    target.parentOutletText = null;
    target.parentOutletButton = null;

    // Listeners are removed too, since each one reaches the activity through the captured target.
    storeImageView.setOnClickListener(null);
    storeImageView = null;
    assignToView.setOnClickListener(null);
    assignToView = null;
    parentOutletView.setOnClickListener(null);
    parentOutletView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
