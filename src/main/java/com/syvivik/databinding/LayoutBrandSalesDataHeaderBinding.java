/*
 * Binds a header row rooted in a LinearLayout with three TextViews for brand, sales value and
 * sales volume. The inflate overloads inflate the header layout and pass its root to bind. bind
 * looks up the three TextViews in order and constructs the binding only when all are present. If
 * any is absent, bind throws an exception naming that view's resource id.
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

public final class LayoutBrandSalesDataHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvSalesValue;

  @NonNull
  public final TextView tvSalesVol;

  private LayoutBrandSalesDataHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBrand, @NonNull TextView tvSalesValue, @NonNull TextView tvSalesVol) {
    this.rootView = rootView;
    this.tvBrand = tvBrand;
    this.tvSalesValue = tvSalesValue;
    this.tvSalesVol = tvSalesVol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandSalesDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the header detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandSalesDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_brand_sales_data_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandSalesDataHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is tv_brand, tv_sales_value, tv_sales_vol. If tv_brand exists but tv_sales_value
    // does not, id is R.id.tv_sales_value when the break fires.
    missingId: {
      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_sales_value;
      TextView tvSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValue == null) {
        break missingId;
      }

      id = R.id.tv_sales_vol;
      TextView tvSalesVol = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesVol == null) {
        break missingId;
      }

      return new LayoutBrandSalesDataHeaderBinding((LinearLayout) rootView, tvBrand, tvSalesValue,
          tvSalesVol);
    }
    // The message uses the resource entry name from getResourceName, in the
    // package:id/tv_sales_value form for that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
