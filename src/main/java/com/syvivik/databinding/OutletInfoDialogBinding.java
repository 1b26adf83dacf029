/*
 * Binds the outlet_info_dialog layout, a LinearLayout root holding ten required TextViews. inflate
 * builds the tree and passes the root to bind. bind looks each id up in the fixed order of the
 * field list and builds the instance only once all ten are found. Callers reach the views through
 * public final fields that never change after construction. A missing view aborts bind with an
 * exception naming its resource id, and no partial binding is returned.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutletInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Drishti;

  @NonNull
  public final TextView customerProfile;

  @NonNull
  public final TextView dRecommendationSku;

  @NonNull
  public final TextView dashboard;

  @NonNull
  public final TextView deleteOutlet;

  @NonNull
  public final TextView flipkartOnboardingStatus;

  @NonNull
  public final TextView modifyOutletInfo;

  @NonNull
  public final TextView outletInfo;

  @NonNull
  public final TextView parijatCustomerLedger;

  @NonNull
  public final TextView visitSummary;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private OutletInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView Drishti,
      @NonNull TextView customerProfile, @NonNull TextView dRecommendationSku,
      @NonNull TextView dashboard, @NonNull TextView deleteOutlet,
      @NonNull TextView flipkartOnboardingStatus, @NonNull TextView modifyOutletInfo,
      @NonNull TextView outletInfo, @NonNull TextView parijatCustomerLedger,
      @NonNull TextView visitSummary) {
    this.rootView = rootView;
    this.Drishti = Drishti;
    this.customerProfile = customerProfile;
    this.dRecommendationSku = dRecommendationSku;
    this.dashboard = dashboard;
    this.deleteOutlet = deleteOutlet;
    this.flipkartOnboardingStatus = flipkartOnboardingStatus;
    this.modifyOutletInfo = modifyOutletInfo;
    this.outletInfo = outletInfo;
    this.parijatCustomerLedger = parijatCustomerLedger;
    this.visitSummary = visitSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root is created detached. With true,
    // the explicit addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.outlet_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletInfoDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Only the first failing lookup is reported. If customer_profile and dashboard were both
    // absent, the break after the customer_profile check leaves id at that value, so the message
    // names customer_profile and dashboard is never searched.
    missingId: {
      // findChildViewById searches the children of rootView and not rootView itself, so a root
      // that is not a ViewGroup fails on this first lookup.
      id = R.id.Drishti;
      TextView Drishti = ViewBindings.findChildViewById(rootView, id);
      if (Drishti == null) {
        break missingId;
      }

      id = R.id.customer_profile;
      TextView customerProfile = ViewBindings.findChildViewById(rootView, id);
      if (customerProfile == null) {
        break missingId;
      }

      id = R.id.d_recommendation_sku;
      TextView dRecommendationSku = ViewBindings.findChildViewById(rootView, id);
      if (dRecommendationSku == null) {
        break missingId;
      }

      id = R.id.dashboard;
      TextView dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.delete_outlet;
      TextView deleteOutlet = ViewBindings.findChildViewById(rootView, id);
      if (deleteOutlet == null) {
        break missingId;
      }

      id = R.id.flipkart_onboarding_status;
      TextView flipkartOnboardingStatus = ViewBindings.findChildViewById(rootView, id);
      if (flipkartOnboardingStatus == null) {
        break missingId;
      }

      id = R.id.modify_outlet_info;
      TextView modifyOutletInfo = ViewBindings.findChildViewById(rootView, id);
      if (modifyOutletInfo == null) {
        break missingId;
      }

      id = R.id.outlet_info;
      TextView outletInfo = ViewBindings.findChildViewById(rootView, id);
      if (outletInfo == null) {
        break missingId;
      }

      id = R.id.parijat_customer_ledger;
      TextView parijatCustomerLedger = ViewBindings.findChildViewById(rootView, id);
      if (parijatCustomerLedger == null) {
        break missingId;
      }

      id = R.id.visit_summary;
      TextView visitSummary = ViewBindings.findChildViewById(rootView, id);
      if (visitSummary == null) {
        break missingId;
      }

      // Reached only after all ten checks pass. The cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new OutletInfoDialogBinding((LinearLayout) rootView, Drishti, customerProfile,
          dRecommendationSku, dashboard, deleteOutlet, flipkartOnboardingStatus, modifyOutletInfo,
          outletInfo, parijatCustomerLedger, visitSummary);
    }
    // Message reads like "Missing required view with ID: com.syvivik:id/visit_summary" when the
    // last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
