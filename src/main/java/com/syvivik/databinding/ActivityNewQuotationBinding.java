/*
 * Gives typed access to a LinearLayout-rooted form made of six EditText and six TextInputLayout
 * fields, plus a RecyclerView, a RelativeLayout, a submit Button and a CircularProgressBar. The
 * two inflate overloads build the tree and call bind, which checks sixteen ids in sequence. It
 * either returns a fully populated holder or throws for the first absent id. Because the fields
 * are final and set once in the private constructor, a binding never changes which views it points
 * at.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * This class holds all the views on 'activity_new_quotation.xml'. This way, you can access the
 * views in your code. A reference to the root view is also stored in this class to expose it via
 * the {@link #getRoot} method.
 */
public final class ActivityNewQuotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, not RecyclerView, so RecyclerView methods such as setAdapter are not
   * available on it.
   */
  @NonNull
  public final RelativeLayout actNewQuotationAddProductRv;

  /**
   * The EditText and the TextInputLayout are looked up as two separate ids, so the layout must
   * give both an id; one missing is enough to make bind throw.
   */
  @NonNull
  public final EditText actNewQuotationCompNameEt;

  @NonNull
  public final TextInputLayout actNewQuotationCompNameTil;

  @NonNull
  public final EditText actNewQuotationCustNameEt;

  @NonNull
  public final TextInputLayout actNewQuotationCustNameTil;

  @NonNull
  public final EditText actNewQuotationPaymentTermsEt;

  @NonNull
  public final TextInputLayout actNewQuotationPaymentTermsTil;

  @NonNull
  public final EditText actNewQuotationPeriodSupplyEt;

  @NonNull
  public final TextInputLayout actNewQuotationPeriodSupplyTil;

  /**
   * bind only confirms this view exists; it attaches no adapter or layout manager, leaving that to
   * the caller.
   */
  @NonNull
  public final RecyclerView actNewQuotationProductRv;

  @NonNull
  public final EditText actNewQuotationRegionEt;

  @NonNull
  public final TextInputLayout actNewQuotationRegionTil;

  @NonNull
  public final Button actNewQuotationSubmitBtn;

  @NonNull
  public final EditText actNewQuotationValidityEt;

  @NonNull
  public final TextInputLayout actNewQuotationValidityTil;

  /**
   * A CircularProgressBar from the castorflex library, resolved like the rest and required to
   * exist.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  /**
   * Private: only bind calls it, after every lookup has returned a non-null view, which backs the
   * NonNull annotations on the fields.
   */
  private ActivityNewQuotationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actNewQuotationAddProductRv,
      @NonNull EditText actNewQuotationCompNameEt,
      @NonNull TextInputLayout actNewQuotationCompNameTil,
      @NonNull EditText actNewQuotationCustNameEt,
      @NonNull TextInputLayout actNewQuotationCustNameTil,
      @NonNull EditText actNewQuotationPaymentTermsEt,
      @NonNull TextInputLayout actNewQuotationPaymentTermsTil,
      @NonNull EditText actNewQuotationPeriodSupplyEt,
      @NonNull TextInputLayout actNewQuotationPeriodSupplyTil,
      @NonNull RecyclerView actNewQuotationProductRv, @NonNull EditText actNewQuotationRegionEt,
      @NonNull TextInputLayout actNewQuotationRegionTil, @NonNull Button actNewQuotationSubmitBtn,
      @NonNull EditText actNewQuotationValidityEt,
      @NonNull TextInputLayout actNewQuotationValidityTil,
      @NonNull CircularProgressBar circularProgressBar) {
    this.rootView = rootView;
    this.actNewQuotationAddProductRv = actNewQuotationAddProductRv;
    this.actNewQuotationCompNameEt = actNewQuotationCompNameEt;
    this.actNewQuotationCompNameTil = actNewQuotationCompNameTil;
    this.actNewQuotationCustNameEt = actNewQuotationCustNameEt;
    this.actNewQuotationCustNameTil = actNewQuotationCustNameTil;
    this.actNewQuotationPaymentTermsEt = actNewQuotationPaymentTermsEt;
    this.actNewQuotationPaymentTermsTil = actNewQuotationPaymentTermsTil;
    this.actNewQuotationPeriodSupplyEt = actNewQuotationPeriodSupplyEt;
    this.actNewQuotationPeriodSupplyTil = actNewQuotationPeriodSupplyTil;
    this.actNewQuotationProductRv = actNewQuotationProductRv;
    this.actNewQuotationRegionEt = actNewQuotationRegionEt;
    this.actNewQuotationRegionTil = actNewQuotationRegionTil;
    this.actNewQuotationSubmitBtn = actNewQuotationSubmitBtn;
    this.actNewQuotationValidityEt = actNewQuotationValidityEt;
    this.actNewQuotationValidityTil = actNewQuotationValidityTil;
    this.circularProgressBar = circularProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityNewQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the LinearLayout itself instead of parent; attaching is
    // then done by hand, and attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_new_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewQuotationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the exception code, carrying the failing
    // id in id.
    missingId: {
      // Each step stores the id before the lookup so that a failed lookup leaves exactly that id
      // behind for the message.
      id = R.id.act_new_quotation_add_product_rv;
      RelativeLayout actNewQuotationAddProductRv = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationAddProductRv == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_comp_name_et;
      EditText actNewQuotationCompNameEt = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationCompNameEt == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_comp_name_til;
      TextInputLayout actNewQuotationCompNameTil = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationCompNameTil == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_cust_name_et;
      EditText actNewQuotationCustNameEt = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationCustNameEt == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_cust_name_til;
      TextInputLayout actNewQuotationCustNameTil = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationCustNameTil == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_payment_terms_et;
      EditText actNewQuotationPaymentTermsEt = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationPaymentTermsEt == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_payment_terms_til;
      // e.g. if only act_new_quotation_payment_terms_til is absent, the six earlier lookups
      // succeed, this one returns null, and the exception names that entry; later ids are never
      // checked.
      TextInputLayout actNewQuotationPaymentTermsTil = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationPaymentTermsTil == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_period_supply_et;
      EditText actNewQuotationPeriodSupplyEt = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationPeriodSupplyEt == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_period_supply_til;
      TextInputLayout actNewQuotationPeriodSupplyTil = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationPeriodSupplyTil == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_product_rv;
      RecyclerView actNewQuotationProductRv = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationProductRv == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_region_et;
      EditText actNewQuotationRegionEt = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationRegionEt == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_region_til;
      TextInputLayout actNewQuotationRegionTil = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationRegionTil == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_submit_btn;
      Button actNewQuotationSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationSubmitBtn == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_validity_et;
      EditText actNewQuotationValidityEt = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationValidityEt == null) {
        break missingId;
      }

      id = R.id.act_new_quotation_validity_til;
      TextInputLayout actNewQuotationValidityTil = ViewBindings.findChildViewById(rootView, id);
      if (actNewQuotationValidityTil == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ActivityNewQuotationBinding((LinearLayout) rootView, actNewQuotationAddProductRv,
          actNewQuotationCompNameEt, actNewQuotationCompNameTil, actNewQuotationCustNameEt,
          actNewQuotationCustNameTil, actNewQuotationPaymentTermsEt,
          actNewQuotationPaymentTermsTil, actNewQuotationPeriodSupplyEt,
          actNewQuotationPeriodSupplyTil, actNewQuotationProductRv, actNewQuotationRegionEt,
          actNewQuotationRegionTil, actNewQuotationSubmitBtn, actNewQuotationValidityEt,
          actNewQuotationValidityTil, circularProgressBar);
    }
    // getResourceName renders the id as package:type/entry text, e.g.
    // com.syvivik:id/circular_progress_bar, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
