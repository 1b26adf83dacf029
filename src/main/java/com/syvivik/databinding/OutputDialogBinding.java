/*
 * Binds the output_dialog layout: a ScrollView root and fifteen TextViews, which callers reach
 * through final public fields instead of calling findViewById themselves. Both inflate overloads
 * funnel into bind, and bind can also take a root that was inflated elsewhere. bind looks the
 * views up one at a time in a fixed order and builds the object only once all fifteen are found.
 * Any absent view aborts with an exception naming that view's id, so a usable instance always has
 * every field set.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutputDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; every TextView field below is a descendant of this ScrollView, because
   * findChildViewById searches only beneath the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aspValue;

  @NonNull
  public final TextView c1Value;

  @NonNull
  public final TextView c2Value;

  @NonNull
  public final TextView c3Value;

  @NonNull
  public final TextView customerNameValue;

  @NonNull
  public final TextView ebitdaAreaValue;

  @NonNull
  public final TextView ebitdaPlantValue;

  @NonNull
  public final TextView prodValue;

  @NonNull
  public final TextView profitAreaValue;

  @NonNull
  public final TextView profitPlantValue;

  @NonNull
  public final TextView pumpValue;

  @NonNull
  public final TextView rmValue;

  @NonNull
  public final TextView siteNameValue;

  @NonNull
  public final TextView tmCostValue;

  @NonNull
  public final TextView tvSiteName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the parameters follow the same order as the fields they fill.
   */
  private OutputDialogBinding(@NonNull ScrollView rootView, @NonNull TextView aspValue,
      @NonNull TextView c1Value, @NonNull TextView c2Value, @NonNull TextView c3Value,
      @NonNull TextView customerNameValue, @NonNull TextView ebitdaAreaValue,
      @NonNull TextView ebitdaPlantValue, @NonNull TextView prodValue,
      @NonNull TextView profitAreaValue, @NonNull TextView profitPlantValue,
      @NonNull TextView pumpValue, @NonNull TextView rmValue, @NonNull TextView siteNameValue,
      @NonNull TextView tmCostValue, @NonNull TextView tvSiteName) {
    this.rootView = rootView;
    this.aspValue = aspValue;
    this.c1Value = c1Value;
    this.c2Value = c2Value;
    this.c3Value = c3Value;
    this.customerNameValue = customerNameValue;
    this.ebitdaAreaValue = ebitdaAreaValue;
    this.ebitdaPlantValue = ebitdaPlantValue;
    this.prodValue = prodValue;
    this.profitAreaValue = profitAreaValue;
    this.profitPlantValue = profitPlantValue;
    this.pumpValue = pumpValue;
    this.rmValue = rmValue;
    this.siteNameValue = siteNameValue;
    this.tmCostValue = tmCostValue;
    this.tvSiteName = tvSiteName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OutputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached,
    // which suits content handed to a dialog later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the ScrollView root rather than the
    // parent; attaching is then done manually, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.output_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutputDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null and breaks out, the code
    // after the block still knows which id failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both c2_value and rm_value
      // were absent, only c2_value would be reported.
      id = R.id.asp_value;
      TextView aspValue = ViewBindings.findChildViewById(rootView, id);
      if (aspValue == null) {
        break missingId;
      }

      id = R.id.c1_value;
      TextView c1Value = ViewBindings.findChildViewById(rootView, id);
      if (c1Value == null) {
        break missingId;
      }

      id = R.id.c2_value;
      TextView c2Value = ViewBindings.findChildViewById(rootView, id);
      if (c2Value == null) {
        break missingId;
      }

      id = R.id.c3_value;
      TextView c3Value = ViewBindings.findChildViewById(rootView, id);
      if (c3Value == null) {
        break missingId;
      }

      id = R.id.customer_name_value;
      TextView customerNameValue = ViewBindings.findChildViewById(rootView, id);
      if (customerNameValue == null) {
        break missingId;
      }

      id = R.id.ebitda_area_value;
      TextView ebitdaAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (ebitdaAreaValue == null) {
        break missingId;
      }

      id = R.id.ebitda_plant_value;
      TextView ebitdaPlantValue = ViewBindings.findChildViewById(rootView, id);
      if (ebitdaPlantValue == null) {
        break missingId;
      }

      id = R.id.prod_value;
      TextView prodValue = ViewBindings.findChildViewById(rootView, id);
      if (prodValue == null) {
        break missingId;
      }

      id = R.id.profit_area_value;
      TextView profitAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (profitAreaValue == null) {
        break missingId;
      }

      id = R.id.profit_plant_value;
      TextView profitPlantValue = ViewBindings.findChildViewById(rootView, id);
      if (profitPlantValue == null) {
        break missingId;
      }

      id = R.id.pump_value;
      TextView pumpValue = ViewBindings.findChildViewById(rootView, id);
      if (pumpValue == null) {
        break missingId;
      }

      id = R.id.rm_value;
      TextView rmValue = ViewBindings.findChildViewById(rootView, id);
      if (rmValue == null) {
        break missingId;
      }

      id = R.id.site_name_value;
      TextView siteNameValue = ViewBindings.findChildViewById(rootView, id);
      if (siteNameValue == null) {
        break missingId;
      }

      id = R.id.tm_cost_value;
      TextView tmCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tmCostValue == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new OutputDialogBinding((ScrollView) rootView, aspValue, c1Value, c2Value, c3Value,
          customerNameValue, ebitdaAreaValue, ebitdaPlantValue, prodValue, profitAreaValue,
          profitPlantValue, pumpValue, rmValue, siteNameValue, tmCostValue, tvSiteName);
    }
    // The numeric id is turned back into its resource name, so the message reads as a layout id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
