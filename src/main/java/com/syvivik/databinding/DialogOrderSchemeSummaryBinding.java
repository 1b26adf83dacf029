/*
 * Wraps the view tree inflated from the dialog_order_scheme_summary layout, whose root is a
 * ScrollView, and holds typed references to two LinearLayouts, two RecyclerViews and thirteen
 * TextViews inside it. Both inflate overloads lead to bind, which can also be given a tree
 * inflated elsewhere. bind resolves seventeen child ids in a fixed order and creates the binding
 * only when all are present, so each field is non-null for the binding's lifetime. A missing view
 * stops the search at that point, and its id is reported in a NullPointerException. The binding
 * sets nothing on the views, including the two RecyclerViews; configuring them is left to the
 * caller.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogOrderSchemeSummaryBinding implements ViewBinding {
  /**
   * Top of the tree, reached through getRoot; unlike llRoot, it is not looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivSave;

  /**
   * Found by id beneath the ScrollView, so it is a separate object from the root, unlike the
   * llRoot fields of the other dialog bindings.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSchemeSection;

  @NonNull
  public final RecyclerView rlOrderedQuantity;

  /**
   * Set exactly as the lookup found it; no adapter or other setup is applied here.
   */
  @NonNull
  public final RecyclerView rlSchemePercentage;

  @NonNull
  public final TextView textSaveAndView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvIncoterm;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvSchemePercentage;

  @NonNull
  public final TextView tvSchemeStatus;

  @NonNull
  public final TextView tvTotalGrossValue;

  @NonNull
  public final TextView tvTotalLinesSold;

  @NonNull
  public final TextView tvTotalNoScheme;

  @NonNull
  public final TextView tvTotalQuantity;

  @NonNull
  public final TextView tvTotalValue;

  /**
   * Private; bind calls it only after every one of the seventeen lookups has returned a view.
   */
  private DialogOrderSchemeSummaryBinding(@NonNull ScrollView rootView, @NonNull TextView ivCancel,
      @NonNull TextView ivSave, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSchemeSection, @NonNull RecyclerView rlOrderedQuantity,
      @NonNull RecyclerView rlSchemePercentage, @NonNull TextView textSaveAndView,
      @NonNull TextView tvDiscount, @NonNull TextView tvIncoterm, @NonNull TextView tvRemarks,
      @NonNull TextView tvSchemePercentage, @NonNull TextView tvSchemeStatus,
      @NonNull TextView tvTotalGrossValue, @NonNull TextView tvTotalLinesSold,
      @NonNull TextView tvTotalNoScheme, @NonNull TextView tvTotalQuantity,
      @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.llRoot = llRoot;
    this.llSchemeSection = llSchemeSection;
    this.rlOrderedQuantity = rlOrderedQuantity;
    this.rlSchemePercentage = rlSchemePercentage;
    this.textSaveAndView = textSaveAndView;
    this.tvDiscount = tvDiscount;
    this.tvIncoterm = tvIncoterm;
    this.tvRemarks = tvRemarks;
    this.tvSchemePercentage = tvSchemePercentage;
    this.tvSchemeStatus = tvSchemeStatus;
    this.tvTotalGrossValue = tvTotalGrossValue;
    this.tvTotalLinesSold = tvTotalLinesSold;
    this.tvTotalNoScheme = tvTotalNoScheme;
    this.tvTotalQuantity = tvTotalQuantity;
    this.tvTotalValue = tvTotalValue;
  }

  /**
   * Gives the root typed as ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSchemeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSchemeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching stays false and is
    // done below, so the value returned is the layout root itself.
    View root = inflater.inflate(R.layout.dialog_order_scheme_summary, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSchemeSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Successful binding returns from inside this block; the statements after it are reached only
    // by a break, with id set to the failed lookup.
    missingId: {
      id = R.id.iv_cancel;
      // The lookup's result is cast to the declared type, so a same-id view of another class
      // throws ClassCastException rather than taking the break.
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Searched for beneath the root like any other child, so the layout must give a nested view
      // this id.
      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_scheme_section;
      LinearLayout llSchemeSection = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeSection == null) {
        break missingId;
      }

      id = R.id.rl_ordered_quantity;
      RecyclerView rlOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderedQuantity == null) {
        break missingId;
      }

      id = R.id.rl_scheme_percentage;
      RecyclerView rlSchemePercentage = ViewBindings.findChildViewById(rootView, id);
      if (rlSchemePercentage == null) {
        break missingId;
      }

      id = R.id.text_save_and_view;
      TextView textSaveAndView = ViewBindings.findChildViewById(rootView, id);
      if (textSaveAndView == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_incoterm;
      TextView tvIncoterm = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoterm == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_scheme_percentage;
      TextView tvSchemePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemePercentage == null) {
        break missingId;
      }

      // Because lookups are ordered, if tv_scheme_status and tv_total_value are both missing, only
      // tv_scheme_status is named.
      id = R.id.tv_scheme_status;
      TextView tvSchemeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_gross_value;
      TextView tvTotalGrossValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGrossValue == null) {
        break missingId;
      }

      id = R.id.tv_total_lines_sold;
      TextView tvTotalLinesSold = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLinesSold == null) {
        break missingId;
      }

      id = R.id.tv_total_no_scheme;
      TextView tvTotalNoScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNoScheme == null) {
        break missingId;
      }

      id = R.id.tv_total_quantity;
      TextView tvTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuantity == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // This is the only cast of the root, so a root that is not a ScrollView throws
      // ClassCastException only after all seventeen lookups succeed.
      return new DialogOrderSchemeSummaryBinding((ScrollView) rootView, ivCancel, ivSave, llRoot,
          llSchemeSection, rlOrderedQuantity, rlSchemePercentage, textSaveAndView, tvDiscount,
          tvIncoterm, tvRemarks, tvSchemePercentage, tvSchemeStatus, tvTotalGrossValue,
          tvTotalLinesSold, tvTotalNoScheme, tvTotalQuantity, tvTotalValue);
    }
    // The resource name, in package:type/name form, replaces the bare number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
