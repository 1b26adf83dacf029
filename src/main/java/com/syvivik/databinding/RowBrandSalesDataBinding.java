/*
 * Binds the row_brand_sales_data layout, a LinearLayout row with a brand name label and two
 * editable fields, to typed fields. inflate produces the hierarchy and calls bind. bind finds
 * et_sales_value, et_sales_vol and tv_brand_name in turn. It builds the binding only if all three
 * are found and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowBrandSalesDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable input; the binding holds only the view, so reading and parsing its text is up to the
   * caller.
   */
  @NonNull
  public final EditText etSalesValue;

  @NonNull
  public final EditText etSalesVol;

  @NonNull
  public final TextView tvBrandName;

  private RowBrandSalesDataBinding(@NonNull LinearLayout rootView, @NonNull EditText etSalesValue,
      @NonNull EditText etSalesVol, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.etSalesValue = etSalesValue;
    this.etSalesVol = etSalesVol;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBrandSalesDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBrandSalesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the row the parent's LayoutParams type without attaching
    // it, which adapters need when they add rows themselves.
    View root = inflater.inflate(R.layout.row_brand_sales_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBrandSalesDataBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    // The order of lookups decides the reported ID; with both EditTexts missing, the message names
    // et_sales_value.
    missingId: {
      id = R.id.et_sales_value;
      EditText etSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (etSalesValue == null) {
        break missingId;
      }

      id = R.id.et_sales_vol;
      EditText etSalesVol = ViewBindings.findChildViewById(rootView, id);
      if (etSalesVol == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new RowBrandSalesDataBinding((LinearLayout) rootView, etSalesValue, etSalesVol,
          tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
