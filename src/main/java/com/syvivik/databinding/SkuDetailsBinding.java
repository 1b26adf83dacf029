/*
 * Holds typed references to the views of the sku_details layout: one Button, nine LinearLayouts
 * and fifteen TextViews under a ScrollView root. Callers can then read and fill the detail rows
 * without looking views up again. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up each required child in a fixed order and then either builds the instance
 * through the private constructor or throws, naming the first missing id. All fields are final and
 * set once, so a binding stays tied to the one view tree it was built from; a new tree needs a new
 * bind call.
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

/**
 * Implements ViewBinding so that getRoot returns the ScrollView containing every referenced child.
 * Because the constructor is private, instances come only from bind, directly or through inflate.
 */
public final class SkuDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ScrollView type depends on the cast in bind,
   * which throws ClassCastException if the layout root is any other view type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llAvailableNorm;

  @NonNull
  public final LinearLayout llSkuBrand;

  @NonNull
  public final LinearLayout llSkuClassification;

  @NonNull
  public final LinearLayout llSkuDescription;

  @NonNull
  public final LinearLayout llSkuDistributorStock;

  @NonNull
  public final LinearLayout llSkuName;

  @NonNull
  public final LinearLayout llSkuPrice;

  @NonNull
  public final LinearLayout llSkuProduct;

  @NonNull
  public final LinearLayout llSkuProductCategory;

  /**
   * Declared as a TextView despite its ll prefix. bind finds it by R.id.ll_sku_product_label and
   * expects that view to be a TextView.
   */
  @NonNull
  public final TextView llSkuProductLabel;

  @NonNull
  public final TextView tvAvailableNorm;

  @NonNull
  public final TextView tvAvailableNormLabel;

  @NonNull
  public final TextView tvSkuBrand;

  @NonNull
  public final TextView tvSkuBrandLabel;

  @NonNull
  public final TextView tvSkuClassification;

  @NonNull
  public final TextView tvSkuDescription;

  @NonNull
  public final TextView tvSkuDistributorStock;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvSkuNameLabel;

  @NonNull
  public final TextView tvSkuPrice;

  @NonNull
  public final TextView tvSkuPriceLabel;

  @NonNull
  public final TextView tvSkuProduct;

  @NonNull
  public final TextView tvSkuProductCategory;

  @NonNull
  public final TextView tvSkuProductCategoryLabel;

  /**
   * Only stores what it is given. The NonNull annotations hold because bind has already checked
   * every one of these views against null before calling here.
   */
  private SkuDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull LinearLayout llAvailableNorm, @NonNull LinearLayout llSkuBrand,
      @NonNull LinearLayout llSkuClassification, @NonNull LinearLayout llSkuDescription,
      @NonNull LinearLayout llSkuDistributorStock, @NonNull LinearLayout llSkuName,
      @NonNull LinearLayout llSkuPrice, @NonNull LinearLayout llSkuProduct,
      @NonNull LinearLayout llSkuProductCategory, @NonNull TextView llSkuProductLabel,
      @NonNull TextView tvAvailableNorm, @NonNull TextView tvAvailableNormLabel,
      @NonNull TextView tvSkuBrand, @NonNull TextView tvSkuBrandLabel,
      @NonNull TextView tvSkuClassification, @NonNull TextView tvSkuDescription,
      @NonNull TextView tvSkuDistributorStock, @NonNull TextView tvSkuName,
      @NonNull TextView tvSkuNameLabel, @NonNull TextView tvSkuPrice,
      @NonNull TextView tvSkuPriceLabel, @NonNull TextView tvSkuProduct,
      @NonNull TextView tvSkuProductCategory, @NonNull TextView tvSkuProductCategoryLabel) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llAvailableNorm = llAvailableNorm;
    this.llSkuBrand = llSkuBrand;
    this.llSkuClassification = llSkuClassification;
    this.llSkuDescription = llSkuDescription;
    this.llSkuDistributorStock = llSkuDistributorStock;
    this.llSkuName = llSkuName;
    this.llSkuPrice = llSkuPrice;
    this.llSkuProduct = llSkuProduct;
    this.llSkuProductCategory = llSkuProductCategory;
    this.llSkuProductLabel = llSkuProductLabel;
    this.tvAvailableNorm = tvAvailableNorm;
    this.tvAvailableNormLabel = tvAvailableNormLabel;
    this.tvSkuBrand = tvSkuBrand;
    this.tvSkuBrandLabel = tvSkuBrandLabel;
    this.tvSkuClassification = tvSkuClassification;
    this.tvSkuDescription = tvSkuDescription;
    this.tvSkuDistributorStock = tvSkuDistributorStock;
    this.tvSkuName = tvSkuName;
    this.tvSkuNameLabel = tvSkuNameLabel;
    this.tvSkuPrice = tvSkuPrice;
    this.tvSkuPriceLabel = tvSkuPriceLabel;
    this.tvSkuProduct = tvSkuProduct;
    this.tvSkuProductCategory = tvSkuProductCategory;
    this.tvSkuProductCategoryLabel = tvSkuProductCategoryLabel;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the scroll container without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root in XML are not resolved
   * against any container. Use the three-argument form when the view will live inside a known
   * parent.
   */
  @NonNull
  public static SkuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that inflate returns the layout root itself and not the
    // parent, because bind needs that root. Passing parent still lets the root's layout parameters
    // be built for that container.
    View root = inflater.inflate(R.layout.sku_details, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids under a ScrollView root, including one inflated
   * elsewhere. Each lookup returns null instead of throwing when the id is absent.
   */
  @NonNull
  public static SkuDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so after a break it holds exactly the id that failed. For
    // example, if ll_sku_brand is absent, btn_ok and ll_available_norm have already succeeded and
    // the throw reports R.id.ll_sku_brand.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_available_norm;
      LinearLayout llAvailableNorm = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableNorm == null) {
        break missingId;
      }

      id = R.id.ll_sku_brand;
      LinearLayout llSkuBrand = ViewBindings.findChildViewById(rootView, id);
      if (llSkuBrand == null) {
        break missingId;
      }

      id = R.id.ll_sku_classification;
      LinearLayout llSkuClassification = ViewBindings.findChildViewById(rootView, id);
      if (llSkuClassification == null) {
        break missingId;
      }

      id = R.id.ll_sku_description;
      LinearLayout llSkuDescription = ViewBindings.findChildViewById(rootView, id);
      if (llSkuDescription == null) {
        break missingId;
      }

      id = R.id.ll_sku_distributor_stock;
      LinearLayout llSkuDistributorStock = ViewBindings.findChildViewById(rootView, id);
      if (llSkuDistributorStock == null) {
        break missingId;
      }

      id = R.id.ll_sku_name;
      LinearLayout llSkuName = ViewBindings.findChildViewById(rootView, id);
      if (llSkuName == null) {
        break missingId;
      }

      id = R.id.ll_sku_price;
      LinearLayout llSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSkuPrice == null) {
        break missingId;
      }

      id = R.id.ll_sku_product;
      LinearLayout llSkuProduct = ViewBindings.findChildViewById(rootView, id);
      if (llSkuProduct == null) {
        break missingId;
      }

      id = R.id.ll_sku_product_category;
      LinearLayout llSkuProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (llSkuProductCategory == null) {
        break missingId;
      }

      id = R.id.ll_sku_product_label;
      TextView llSkuProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (llSkuProductLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_norm;
      TextView tvAvailableNorm = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNorm == null) {
        break missingId;
      }

      id = R.id.tv_available_norm_label;
      TextView tvAvailableNormLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNormLabel == null) {
        break missingId;
      }

      id = R.id.tv_sku_brand;
      TextView tvSkuBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuBrand == null) {
        break missingId;
      }

      id = R.id.tv_sku_brand_label;
      TextView tvSkuBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuBrandLabel == null) {
        break missingId;
      }

      id = R.id.tv_sku_classification;
      TextView tvSkuClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuClassification == null) {
        break missingId;
      }

      id = R.id.tv_sku_description;
      TextView tvSkuDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDescription == null) {
        break missingId;
      }

      id = R.id.tv_sku_distributor_stock;
      TextView tvSkuDistributorStock = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDistributorStock == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_sku_name_label;
      TextView tvSkuNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_sku_price;
      TextView tvSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku_price_label;
      TextView tvSkuPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_sku_product;
      TextView tvSkuProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuProduct == null) {
        break missingId;
      }

      id = R.id.tv_sku_product_category;
      TextView tvSkuProductCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuProductCategory == null) {
        break missingId;
      }

      id = R.id.tv_sku_product_category_label;
      TextView tvSkuProductCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuProductCategoryLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The ScrollView cast comes last, so a
      // root of the wrong type is reported only after every child was found.
      return new SkuDetailsBinding((ScrollView) rootView, btnOk, llAvailableNorm, llSkuBrand,
          llSkuClassification, llSkuDescription, llSkuDistributorStock, llSkuName, llSkuPrice,
          llSkuProduct, llSkuProductCategory, llSkuProductLabel, tvAvailableNorm,
          tvAvailableNormLabel, tvSkuBrand, tvSkuBrandLabel, tvSkuClassification, tvSkuDescription,
          tvSkuDistributorStock, tvSkuName, tvSkuNameLabel, tvSkuPrice, tvSkuPriceLabel, tvSkuProduct,
          tvSkuProductCategory, tvSkuProductCategoryLabel);
    }
    // Converts the numeric id into its full package:id/name resource name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means a mismatch between layout and binding surfaces immediately,
    // not later when a null field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
