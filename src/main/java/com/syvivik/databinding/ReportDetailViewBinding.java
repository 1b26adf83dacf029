/*
 * Binds a ScrollView root from report_detail_view to seven TextViews and one LinearLayout. It is
 * the same set of views as ReportDetailView1Binding without column22. The inflate overloads hand
 * the inflated root to bind. bind resolves the eight ids in order, and the constructor sees only
 * non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ReportDetailViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView brandLabel;

  /**
   * The only bound view that is not a TextView.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final TextView productCategoryLabel;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final TextView skuLabel;

  private ReportDetailViewBinding(@NonNull ScrollView rootView, @NonNull TextView brand,
      @NonNull TextView brandLabel, @NonNull LinearLayout detailLayout,
      @NonNull TextView product, @NonNull TextView productCategory,
      @NonNull TextView productCategoryLabel, @NonNull TextView productLabel,
      @NonNull TextView skuLabel) {
    this.rootView = rootView;
    this.brand = brand;
    this.brandLabel = brandLabel;
    this.detailLayout = detailLayout;
    this.product = product;
    this.productCategory = productCategory;
    this.productCategoryLabel = productCategoryLabel;
    this.productLabel = productLabel;
    this.skuLabel = skuLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root the inflated ScrollView, and parent only supplies layout params.
    // With true, the call would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.report_detail_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brandLabel;
      TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      // A view with this id that is not a LinearLayout causes a ClassCastException here.
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productCategory;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.productCategoryLabel;
      TextView productCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryLabel == null) {
        break missingId;
      }

      id = R.id.productLabel;
      TextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.sku_label;
      TextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ScrollView.
      return new ReportDetailViewBinding((ScrollView) rootView, brand, brandLabel, detailLayout,
          product, productCategory, productCategoryLabel, productLabel, skuLabel);
    }
    // id holds the first id that was not found. For example, a missing product makes the message
    // name product, and the lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
