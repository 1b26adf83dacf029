/*
 * Binds the custom_dialog_quotation_product layout to eleven typed children under a LinearLayout
 * root: an AutoCompleteTextView, two Buttons, and four EditText fields each paired by name with a
 * Material TextInputLayout. Either inflate overload builds the tree and passes it to bind, which
 * checks the children one at a time in field order and throws on the first absent ID. Because
 * every reference is final and non-null once constructed, code using the binding can read any
 * field without null checks.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

public final class CustomDialogQuotationProductBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView customDialogQuotationProductAtv;

  @NonNull
  public final Button customDialogQuotationProductCancelBtn;

  @NonNull
  public final EditText customDialogQuotationProductDestinationEt;

  /**
   * Each TextInputLayout is looked up by its own ID, independently of its paired EditText, so both
   * IDs must exist; the binding does not derive one from the other.
   */
  @NonNull
  public final TextInputLayout customDialogQuotationProductDestinationTil;

  @NonNull
  public final EditText customDialogQuotationProductPackingEt;

  @NonNull
  public final TextInputLayout customDialogQuotationProductPackingTil;

  @NonNull
  public final EditText customDialogQuotationProductPricingEt;

  @NonNull
  public final TextInputLayout customDialogQuotationProductPricingTil;

  @NonNull
  public final EditText customDialogQuotationProductQtyEt;

  @NonNull
  public final TextInputLayout customDialogQuotationProductQtyTil;

  @NonNull
  public final Button customDialogQuotationProductSaveBtn;

  /**
   * Private; its twelve parameters are passed positionally from bind, and since several share the
   * type EditText or TextInputLayout, reordering one list without the other still compiles but
   * assigns views to the wrong fields.
   */
  private CustomDialogQuotationProductBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView customDialogQuotationProductAtv,
      @NonNull Button customDialogQuotationProductCancelBtn,
      @NonNull EditText customDialogQuotationProductDestinationEt,
      @NonNull TextInputLayout customDialogQuotationProductDestinationTil,
      @NonNull EditText customDialogQuotationProductPackingEt,
      @NonNull TextInputLayout customDialogQuotationProductPackingTil,
      @NonNull EditText customDialogQuotationProductPricingEt,
      @NonNull TextInputLayout customDialogQuotationProductPricingTil,
      @NonNull EditText customDialogQuotationProductQtyEt,
      @NonNull TextInputLayout customDialogQuotationProductQtyTil,
      @NonNull Button customDialogQuotationProductSaveBtn) {
    this.rootView = rootView;
    this.customDialogQuotationProductAtv = customDialogQuotationProductAtv;
    this.customDialogQuotationProductCancelBtn = customDialogQuotationProductCancelBtn;
    this.customDialogQuotationProductDestinationEt = customDialogQuotationProductDestinationEt;
    this.customDialogQuotationProductDestinationTil = customDialogQuotationProductDestinationTil;
    this.customDialogQuotationProductPackingEt = customDialogQuotationProductPackingEt;
    this.customDialogQuotationProductPackingTil = customDialogQuotationProductPackingTil;
    this.customDialogQuotationProductPricingEt = customDialogQuotationProductPricingEt;
    this.customDialogQuotationProductPricingTil = customDialogQuotationProductPricingTil;
    this.customDialogQuotationProductQtyEt = customDialogQuotationProductQtyEt;
    this.customDialogQuotationProductQtyTil = customDialogQuotationProductQtyTil;
    this.customDialogQuotationProductSaveBtn = customDialogQuotationProductSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogQuotationProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogQuotationProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout's root, not parent; parent,
    // when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.custom_dialog_quotation_product, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogQuotationProductBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in declaration order; id is rewritten before each, so at a break it names
    // the first child not found.
    missingId: {
      id = R.id.custom_dialog_quotation_product_atv;
      // findChildViewById's result is assigned straight to the declared type, so a view of a
      // different class under this ID fails with ClassCastException rather than reaching the
      // missing-view path.
      AutoCompleteTextView customDialogQuotationProductAtv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductAtv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_cancel_btn;
      Button customDialogQuotationProductCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductCancelBtn == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_destination_et;
      EditText customDialogQuotationProductDestinationEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductDestinationEt == null) {
        break missingId;
      }

      // Example: if the destination TextInputLayout is missing but its EditText is present, the
      // block stops here and the message names destination_til; the packing, pricing, qty and save
      // views are never searched.
      id = R.id.custom_dialog_quotation_product_destination_til;
      TextInputLayout customDialogQuotationProductDestinationTil = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductDestinationTil == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_packing_et;
      EditText customDialogQuotationProductPackingEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductPackingEt == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_packing_til;
      TextInputLayout customDialogQuotationProductPackingTil = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductPackingTil == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_pricing_et;
      EditText customDialogQuotationProductPricingEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductPricingEt == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_pricing_til;
      TextInputLayout customDialogQuotationProductPricingTil = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductPricingTil == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_qty_et;
      EditText customDialogQuotationProductQtyEt = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductQtyEt == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_qty_til;
      TextInputLayout customDialogQuotationProductQtyTil = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductQtyTil == null) {
        break missingId;
      }

      id = R.id.custom_dialog_quotation_product_save_btn;
      Button customDialogQuotationProductSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (customDialogQuotationProductSaveBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast of the root to LinearLayout
      // throws ClassCastException for any other root type.
      return new CustomDialogQuotationProductBinding((LinearLayout) rootView,
          customDialogQuotationProductAtv, customDialogQuotationProductCancelBtn,
          customDialogQuotationProductDestinationEt, customDialogQuotationProductDestinationTil,
          customDialogQuotationProductPackingEt, customDialogQuotationProductPackingTil,
          customDialogQuotationProductPricingEt, customDialogQuotationProductPricingTil,
          customDialogQuotationProductQtyEt, customDialogQuotationProductQtyTil,
          customDialogQuotationProductSaveBtn);
    }
    // getResourceName yields the full package:id/name form of the failing ID, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
