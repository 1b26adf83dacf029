/*
 * Binds NewQuotationActivity's annotated fields to views in its layout and wires the submit and
 * add-product views to onSubmit and onAddProduct. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target, and keeps the two clickable views
 * so that unbind can detach their listeners later. unbind then clears every bound field and both
 * listeners, and it can run only once per instance.
 */
package com.syvivik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class NewQuotationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value is how a second unbind is detected.
   */
  private NewQuotationActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewSubmitBtn;

  private View viewAddProduct;

  public NewQuotationActivity_ViewBinding(NewQuotationActivity target) {
    // Uses the activity window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public NewQuotationActivity_ViewBinding(final NewQuotationActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description string names the field and
    // method that needed the view, for the error message.
    view = Utils.findRequiredView(source, R.id.act_new_quotation_submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.act_new_quotation_submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // fast double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_product_rv, "field 'recyclerView'", RecyclerView.class);
    target.custNameEt = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_cust_name_et, "field 'custNameEt'", EditText.class);
    target.custNameTil = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_cust_name_til, "field 'custNameTil'", TextInputLayout.class);
    target.compNameEt = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_comp_name_et, "field 'compNameEt'", EditText.class);
    target.compNameTil = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_comp_name_til, "field 'compNameTil'", TextInputLayout.class);
    target.regionEt = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_region_et, "field 'regionEt'", EditText.class);
    target.regionTil = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_region_til, "field 'regionTil'", TextInputLayout.class);
    target.periodSupplyEt = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_period_supply_et, "field 'periodSupplyEt'", EditText.class);
    target.periodSupplyTil = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_period_supply_til, "field 'periodSupplyTil'", TextInputLayout.class);
    target.paymentTermsEt = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_payment_terms_et, "field 'paymentTermsEt'", EditText.class);
    target.paymentTermsTil = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_payment_terms_til, "field 'paymentTermsTil'", TextInputLayout.class);
    target.validityEt = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_validity_et, "field 'validityEt'", EditText.class);
    target.validityTil = Utils.findRequiredViewAsType(source, R.id.act_new_quotation_validity_til, "field 'validityTil'", TextInputLayout.class);
    target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", CircularProgressBar.class);
    // This view is looked up only for its click listener, so it is not stored on a field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.act_new_quotation_add_product_rv, "method 'onAddProduct'");
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddProduct();
      }
    });
  }

  @Override
  public void unbind() {
    NewQuotationActivity target = this.target;
    // A second call throws, since this.target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.recyclerView = null;
    target.custNameEt = null;
    target.custNameTil = null;
    target.compNameEt = null;
    target.compNameTil = null;
    target.regionEt = null;
    target.regionTil = null;
    target.periodSupplyEt = null;
    target.periodSupplyTil = null;
    target.paymentTermsEt = null;
    target.paymentTermsTil = null;
    target.validityEt = null;
    target.validityTil = null;
    target.circularProgressBar = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from being
    // reachable through the views after unbinding.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
  }
}
