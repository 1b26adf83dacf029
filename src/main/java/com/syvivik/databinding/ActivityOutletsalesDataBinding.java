/*
 * Gives typed access to a LinearLayout-rooted screen with a RecyclerView, a TextView and an
 * included subtree wrapped in its own LayoutSalesDataHeaderBinding. bind resolves the include
 * first and hands it to that class's bind. It then checks the remaining two ids, throwing a
 * NullPointerException for the first id not found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * This class holds all the views on 'activity_outletsales_data.xml'. This way, you can access the
 * views in your code. A reference to the root view is also stored in this class to expose it via
 * the {@link #getRoot} method.
 */
public final class ActivityOutletsalesDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included subtree rather than the included view itself.
   */
  @NonNull
  public final LayoutSalesDataHeaderBinding incl;

  @NonNull
  public final RecyclerView rvSalesData;

  @NonNull
  public final TextView tvMonth;

  private ActivityOutletsalesDataBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSalesDataHeaderBinding incl, @NonNull RecyclerView rvSalesData,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.incl = incl;
    this.rvSalesData = rvSalesData;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutletsalesDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutletsalesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outletsales_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutletsalesDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incl;
      // Looked up as a plain View because it is only passed on to the nested bind, not stored.
      View incl = ViewBindings.findChildViewById(rootView, id);
      if (incl == null) {
        break missingId;
      }
      // Runs before rv_sales_data and tv_month are checked, so any exception from the nested bind
      // surfaces ahead of a missing-id error here.
      LayoutSalesDataHeaderBinding binding_incl = LayoutSalesDataHeaderBinding.bind(incl);

      id = R.id.rv_sales_data;
      RecyclerView rvSalesData = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesData == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view; the cast needs a LinearLayout root or
      // it throws ClassCastException.
      return new ActivityOutletsalesDataBinding((LinearLayout) rootView, binding_incl, rvSalesData,
          tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
