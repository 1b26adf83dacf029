/*
 * Binds the stock_report_list_item_header layout, whose RelativeLayout root is exposed both
 * through getRoot and as rvStoreHeader. bind casts the root first, then requires store_item_list,
 * store_name and store_visit_date in that order. It builds the binding only when all three are
 * found and otherwise throws with the resource name of the first missing id. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, and then call bind.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class StockReportListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, set from the cast in bind rather than found by id lookup.
   */
  @NonNull
  public final RelativeLayout rvStoreHeader;

  /**
   * Typed as LinearLayout, so it is a ViewGroup that accepts child views through addView.
   */
  @NonNull
  public final LinearLayout storeItemList;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeVisitDate;

  private StockReportListItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rvStoreHeader, @NonNull LinearLayout storeItemList,
      @NonNull TextView storeName, @NonNull TextView storeVisitDate) {
    this.rootView = rootView;
    this.rvStoreHeader = rvStoreHeader;
    this.storeItemList = storeItemList;
    this.storeName = storeName;
    this.storeVisitDate = storeVisitDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the RelativeLayout root is what inflate returns and what bind receives.
    View root = inflater.inflate(R.layout.stock_report_list_item_header, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockReportListItemHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a wrong root type throws ClassCastException before any
    // missing-view check can run.
    RelativeLayout rvStoreHeader = (RelativeLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the error. For example, if store_item_list is present but both
      // store_name and store_visit_date are absent, id holds R.id.store_name at the break.
      id = R.id.store_item_list;
      LinearLayout storeItemList = ViewBindings.findChildViewById(rootView, id);
      if (storeItemList == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_visit_date;
      TextView storeVisitDate = ViewBindings.findChildViewById(rootView, id);
      if (storeVisitDate == null) {
        break missingId;
      }

      // Reached only when all three children exist. rootView and rvStoreHeader refer to the same
      // RelativeLayout.
      return new StockReportListItemHeaderBinding((RelativeLayout) rootView, rvStoreHeader,
          storeItemList, storeName, storeVisitDate);
    }
    // Converts the failing id into its package:id/name form so the exception names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
