/*
 * Binds the views of the stock_summary_activity layout to typed, non-null fields. inflate builds
 * the view tree from the layout and hands its root to bind. bind looks up each required child by
 * ID and then passes them all to the private constructor, so a binding exists only when every view
 * was found. The first ID that cannot be found stops bind with a NullPointerException naming it,
 * and the root itself must be a ScrollView. getRoot returns that root.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Holds only the view references fixed at construction; it never inflates again or changes the
 * views after bind returns.
 */
public final class StockSummaryActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the same View to ScrollView and also stores it in
   * scroll1.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addHeaderLevelFieldId;

  @NonNull
  public final TextView brandTextLabel;

  @NonNull
  public final TextView categoryTextLabel;

  @NonNull
  public final RelativeLayout eachUnitSaleMainLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout labelLayout;

  /**
   * Bound from R.id.ll_focused_sku: field names are the layout IDs in camelCase, so an underscore
   * disappears and the letter after it is capitalised.
   */
  @NonNull
  public final LinearLayout llFocusedSku;

  @NonNull
  public final Button loadMore;

  @NonNull
  public final TextView productTextLabel;

  @NonNull
  public final CheckBox salesDoneToggleBtn;

  /**
   * Not found by a child lookup: bind sets this to the root view itself, so scroll1 and getRoot()
   * are the same object.
   */
  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  @NonNull
  public final Button selectReasonButton;

  @NonNull
  public final Button selectStoreBtn;

  @NonNull
  public final LinearLayout skuListContainer;

  @NonNull
  public final TextView summarySaleDate;

  @NonNull
  public final TextView summarySalesMonthsTv;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Private, so instances come only from bind, which passes a checked non-null reference for every
   * parameter; rootView and scroll1 receive the same ScrollView.
   */
  private StockSummaryActivityBinding(@NonNull ScrollView rootView,
      @NonNull Button addHeaderLevelFieldId, @NonNull TextView brandTextLabel,
      @NonNull TextView categoryTextLabel, @NonNull RelativeLayout eachUnitSaleMainLayout,
      @NonNull TextView emptyListMessage, @NonNull LinearLayout labelLayout,
      @NonNull LinearLayout llFocusedSku, @NonNull Button loadMore,
      @NonNull TextView productTextLabel, @NonNull CheckBox salesDoneToggleBtn,
      @NonNull ScrollView scroll1, @NonNull Button selectBrandBtn, @NonNull Button selectProductBtn,
      @NonNull Button selectProductCatBtn, @NonNull Button selectReasonButton,
      @NonNull Button selectStoreBtn, @NonNull LinearLayout skuListContainer,
      @NonNull TextView summarySaleDate, @NonNull TextView summarySalesMonthsTv,
      @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.addHeaderLevelFieldId = addHeaderLevelFieldId;
    this.brandTextLabel = brandTextLabel;
    this.categoryTextLabel = categoryTextLabel;
    this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
    this.emptyListMessage = emptyListMessage;
    this.labelLayout = labelLayout;
    this.llFocusedSku = llFocusedSku;
    this.loadMore = loadMore;
    this.productTextLabel = productTextLabel;
    this.salesDoneToggleBtn = salesDoneToggleBtn;
    this.scroll1 = scroll1;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.selectReasonButton = selectReasonButton;
    this.selectStoreBtn = selectStoreBtn;
    this.skuListContainer = skuListContainer;
    this.summarySaleDate = summarySaleDate;
    this.summarySalesMonthsTv = summarySalesMonthsTv;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns ScrollView rather than View, narrowing the return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static StockSummaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockSummaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own top view rather than the
    // parent; a non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.stock_summary_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockSummaryActivityBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its ID in id.
    int id;
    missingId: {
      id = R.id.addHeaderLevelFieldId;
      // Lookups run in field-name order, so if both loadMore and selectBrandBtn are missing the
      // exception names only loadMore.
      Button addHeaderLevelFieldId = ViewBindings.findChildViewById(rootView, id);
      if (addHeaderLevelFieldId == null) {
        break missingId;
      }

      id = R.id.brandTextLabel;
      TextView brandTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandTextLabel == null) {
        break missingId;
      }

      id = R.id.categoryTextLabel;
      TextView categoryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextLabel == null) {
        break missingId;
      }

      id = R.id.eachUnitSaleMainLayout;
      RelativeLayout eachUnitSaleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (eachUnitSaleMainLayout == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_focused_sku;
      LinearLayout llFocusedSku = ViewBindings.findChildViewById(rootView, id);
      if (llFocusedSku == null) {
        break missingId;
      }

      id = R.id.loadMore;
      Button loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.productTextLabel;
      TextView productTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (productTextLabel == null) {
        break missingId;
      }

      id = R.id.salesDoneToggleBtn;
      CheckBox salesDoneToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (salesDoneToggleBtn == null) {
        break missingId;
      }

      // The root is cast, not looked up, so scroll1 can never be reported missing; a root that is
      // not a ScrollView throws ClassCastException here, once the first ten lookups have
      // succeeded.
      ScrollView scroll1 = (ScrollView) rootView;

      id = R.id.selectBrandBtn;
      Button selectBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandBtn == null) {
        break missingId;
      }

      id = R.id.selectProductBtn;
      Button selectProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectProductBtn == null) {
        break missingId;
      }

      id = R.id.selectProductCatBtn;
      Button selectProductCatBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectProductCatBtn == null) {
        break missingId;
      }

      // IDs mix naming styles, as select_reason_button beside selectStoreBtn does; only the R.id
      // constant matters, and renaming the ID in the layout renames this field.
      id = R.id.select_reason_button;
      Button selectReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonButton == null) {
        break missingId;
      }

      id = R.id.selectStoreBtn;
      Button selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
        break missingId;
      }

      id = R.id.skuListContainer;
      LinearLayout skuListContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuListContainer == null) {
        break missingId;
      }

      id = R.id.summary_sale_date;
      TextView summarySaleDate = ViewBindings.findChildViewById(rootView, id);
      if (summarySaleDate == null) {
        break missingId;
      }

      id = R.id.summary_sales_months_tv;
      TextView summarySalesMonthsTv = ViewBindings.findChildViewById(rootView, id);
      if (summarySalesMonthsTv == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull field
      // annotations true.
      return new StockSummaryActivityBinding((ScrollView) rootView, addHeaderLevelFieldId,
          brandTextLabel, categoryTextLabel, eachUnitSaleMainLayout, emptyListMessage, labelLayout,
          llFocusedSku, loadMore, productTextLabel, salesDoneToggleBtn, scroll1, selectBrandBtn,
          selectProductBtn, selectProductCatBtn, selectReasonButton, selectStoreBtn,
          skuListContainer, summarySaleDate, summarySalesMonthsTv, testLayout);
    }
    // getResourceName turns the numeric ID left by the last assignment into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
