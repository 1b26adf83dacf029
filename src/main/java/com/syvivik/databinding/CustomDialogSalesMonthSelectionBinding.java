/*
 * Turns the custom_dialog_sales_month_selection layout into a binding holding its LinearLayout
 * root, three TextViews and a Spinner. Inflation and direct binding both finish in bind, which
 * verifies each child by ID before the private constructor runs, so a returned object never has a
 * missing view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomDialogSalesMonthSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogSalesMonthSelectionCancelTv;

  /**
   * Bound like the other TextViews; this class neither shows, hides nor fills it, leaving that to
   * callers.
   */
  @NonNull
  public final TextView customDialogSalesMonthSelectionErrorTv;

  @NonNull
  public final TextView customDialogSalesMonthSelectionOkTv;

  /**
   * Only the Spinner view is captured; no adapter or selection is set by this class.
   */
  @NonNull
  public final Spinner customDialogSalesMonthSelectionSpinner;

  /**
   * Reachable only from bind, which passes views already checked for null.
   */
  private CustomDialogSalesMonthSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogSalesMonthSelectionCancelTv,
      @NonNull TextView customDialogSalesMonthSelectionErrorTv,
      @NonNull TextView customDialogSalesMonthSelectionOkTv,
      @NonNull Spinner customDialogSalesMonthSelectionSpinner) {
    this.rootView = rootView;
    this.customDialogSalesMonthSelectionCancelTv = customDialogSalesMonthSelectionCancelTv;
    this.customDialogSalesMonthSelectionErrorTv = customDialogSalesMonthSelectionErrorTv;
    this.customDialogSalesMonthSelectionOkTv = customDialogSalesMonthSelectionOkTv;
    this.customDialogSalesMonthSelectionSpinner = customDialogSalesMonthSelectionSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSalesMonthSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSalesMonthSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return this layout's root, which bind expects
    // to be a LinearLayout.
    View root = inflater.inflate(R.layout.custom_dialog_sales_month_selection, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is acceptable when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSalesMonthSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id already set; for example, a layout without ok_tv stops
    // after cancel_tv and error_tv succeed, and the spinner is never searched.
    missingId: {
      id = R.id.custom_dialog_sales_month_selection_cancel_tv;
      TextView customDialogSalesMonthSelectionCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSalesMonthSelectionCancelTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_sales_month_selection_error_tv;
      TextView customDialogSalesMonthSelectionErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSalesMonthSelectionErrorTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_sales_month_selection_ok_tv;
      TextView customDialogSalesMonthSelectionOkTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSalesMonthSelectionOkTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_sales_month_selection_spinner;
      Spinner customDialogSalesMonthSelectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (customDialogSalesMonthSelectionSpinner == null) {
        break missingId;
      }

      return new CustomDialogSalesMonthSelectionBinding((LinearLayout) rootView,
          customDialogSalesMonthSelectionCancelTv, customDialogSalesMonthSelectionErrorTv,
          customDialogSalesMonthSelectionOkTv, customDialogSalesMonthSelectionSpinner);
    }
    // Converts the int ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
