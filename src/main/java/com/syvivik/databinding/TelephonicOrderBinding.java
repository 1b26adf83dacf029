/*
 * Gives typed access to the seventeen views of the telephonic_order layout, whose root is a
 * ScrollView. inflate builds the tree, attaches it to a parent if asked, then hands it to bind.
 * bind looks up each child by id and stops at the first absent one, throwing a
 * NullPointerException that names it; the private constructor is called only when all are found.
 * One field, scrollView, is not looked up at all: it is the root cast to ScrollView, so it and
 * getRoot refer to the same object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class TelephonicOrderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnHeaderFields;

  @NonNull
  public final Button btnLoadMore;

  @NonNull
  public final Button btnSelectBrand;

  @NonNull
  public final Button btnSelectCategory;

  @NonNull
  public final Button btnSelectDistributor;

  @NonNull
  public final Button btnSelectProduct;

  @NonNull
  public final Button btnSelectStore;

  @NonNull
  public final LinearLayout llFocusedSku;

  @NonNull
  public final LinearLayout llHeaderBrand;

  /**
   * Found by id beneath the root, so it is a descendant of the ScrollView, not the ScrollView
   * itself.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llRowBrand;

  @NonNull
  public final LinearLayout llSkuContainer;

  /**
   * The same instance as rootView, set from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBrandLabel;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvProductLabel;

  /**
   * Private, so only bind creates instances; rootView and scrollView receive the same object from
   * it.
   */
  private TelephonicOrderBinding(@NonNull ScrollView rootView, @NonNull Button btnHeaderFields,
      @NonNull Button btnLoadMore, @NonNull Button btnSelectBrand, @NonNull Button btnSelectCategory,
      @NonNull Button btnSelectDistributor, @NonNull Button btnSelectProduct,
      @NonNull Button btnSelectStore, @NonNull LinearLayout llFocusedSku,
      @NonNull LinearLayout llHeaderBrand, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llRowBrand, @NonNull LinearLayout llSkuContainer,
      @NonNull ScrollView scrollView, @NonNull TextView tvBrandLabel,
      @NonNull TextView tvCategoryLabel, @NonNull TextView tvNoData,
      @NonNull TextView tvProductLabel) {
    this.rootView = rootView;
    this.btnHeaderFields = btnHeaderFields;
    this.btnLoadMore = btnLoadMore;
    this.btnSelectBrand = btnSelectBrand;
    this.btnSelectCategory = btnSelectCategory;
    this.btnSelectDistributor = btnSelectDistributor;
    this.btnSelectProduct = btnSelectProduct;
    this.btnSelectStore = btnSelectStore;
    this.llFocusedSku = llFocusedSku;
    this.llHeaderBrand = llHeaderBrand;
    this.llRoot = llRoot;
    this.llRowBrand = llRowBrand;
    this.llSkuContainer = llSkuContainer;
    this.scrollView = scrollView;
    this.tvBrandLabel = tvBrandLabel;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvNoData = tvNoData;
    this.tvProductLabel = tvProductLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TelephonicOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelephonicOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the ScrollView itself rather than parent;
    // parent only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.telephonic_order, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelephonicOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If btn_load_more and tv_no_data are both absent, the error names btn_load_more, since
      // lookups stop at the first null.
      id = R.id.btn_header_fields;
      // findChildViewById returns null for an absent id instead of throwing; a view of another
      // class under this id fails the implicit cast to Button.
      Button btnHeaderFields = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderFields == null) {
        break missingId;
      }

      id = R.id.btn_load_more;
      Button btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = R.id.btn_select_brand;
      Button btnSelectBrand = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBrand == null) {
        break missingId;
      }

      id = R.id.btn_select_category;
      Button btnSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCategory == null) {
        break missingId;
      }

      id = R.id.btn_select_distributor;
      Button btnSelectDistributor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDistributor == null) {
        break missingId;
      }

      id = R.id.btn_select_product;
      Button btnSelectProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProduct == null) {
        break missingId;
      }

      id = R.id.btn_select_store;
      Button btnSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStore == null) {
        break missingId;
      }

      id = R.id.ll_focused_sku;
      LinearLayout llFocusedSku = ViewBindings.findChildViewById(rootView, id);
      if (llFocusedSku == null) {
        break missingId;
      }

      id = R.id.ll_header_brand;
      LinearLayout llHeaderBrand = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderBrand == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_row_brand;
      LinearLayout llRowBrand = ViewBindings.findChildViewById(rootView, id);
      if (llRowBrand == null) {
        break missingId;
      }

      id = R.id.ll_sku_container;
      LinearLayout llSkuContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSkuContainer == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and id is not updated, so a non-ScrollView root
      // fails with ClassCastException instead of the missing-view message. If an earlier child is
      // missing, this cast is never reached; a later missing child is still reported by its own
      // id.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_brand_label;
      TextView tvBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandLabel == null) {
        break missingId;
      }

      id = R.id.tv_category_label;
      TextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_product_label;
      TextView tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      // Casts rootView again; the same cast already succeeded above, so it cannot fail here.
      return new TelephonicOrderBinding((ScrollView) rootView, btnHeaderFields, btnLoadMore,
          btnSelectBrand, btnSelectCategory, btnSelectDistributor, btnSelectProduct, btnSelectStore,
          llFocusedSku, llHeaderBrand, llRoot, llRowBrand, llSkuContainer, scrollView, tvBrandLabel,
          tvCategoryLabel, tvNoData, tvProductLabel);
    }
    // The message names the missing id, for example "com.syvivik:id/tv_no_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
