/*
 * Wraps one inflated row_outlet_sales_data layout and exposes its image view and three text views
 * as non-null fields. Both inflate overloads end in bind, and callers holding an already built
 * view can call bind directly. bind looks up each child by id and builds the binding only when all
 * four are found; otherwise it throws. Fields are set once in the private constructor, so each
 * instance stays tied to one view tree.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowOutletSalesDataBinding implements ViewBinding {
  /**
   * Top view of the row; bind casts the passed view to LinearLayout, so a root of another type
   * fails with a ClassCastException after the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvSalesValue;

  @NonNull
  public final TextView tvSalesVol;

  @NonNull
  public final TextView tvSegment;

  private RowOutletSalesDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull TextView tvSalesValue, @NonNull TextView tvSalesVol, @NonNull TextView tvSegment) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvSalesValue = tvSalesValue;
    this.tvSalesVol = tvSalesVol;
    this.tvSegment = tvSegment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOutletSalesDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOutletSalesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // without adding it. Adding is done just below, only on request, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_outlet_sales_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOutletSalesDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. The first null result breaks out, so id names the
    // first missing child. Example: with iv_add present and tv_sales_value absent, the message
    // names tv_sales_value, and tv_sales_vol and tv_segment are never searched.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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

      id = R.id.tv_segment;
      TextView tvSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvSegment == null) {
        break missingId;
      }

      return new RowOutletSalesDataBinding((LinearLayout) rootView, ivAdd, tvSalesValue, tvSalesVol,
          tvSegment);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
