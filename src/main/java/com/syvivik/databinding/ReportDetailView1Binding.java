/*
 * Binds a ScrollView root from report_detail_view1 to eight TextViews and one LinearLayout. It
 * matches ReportDetailViewBinding except for the extra column22 view, so a layout for either
 * binding must carry all ids its binding looks up. Both inflate overloads end in bind. bind
 * resolves the nine ids in a fixed order and calls the private constructor only once every lookup
 * has succeeded.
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

public final class ReportDetailView1Binding implements ViewBinding {
  /**
   * Typed as ScrollView, which is what getRoot returns to callers.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView column22;

  /**
   * A container inside the scroll area; it is typed as LinearLayout, unlike the other bound views.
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

  private ReportDetailView1Binding(@NonNull ScrollView rootView, @NonNull TextView brand,
      @NonNull TextView brandLabel, @NonNull TextView column22,
      @NonNull LinearLayout detailLayout, @NonNull TextView product,
      @NonNull TextView productCategory, @NonNull TextView productCategoryLabel,
      @NonNull TextView productLabel, @NonNull TextView skuLabel) {
    this.rootView = rootView;
    this.brand = brand;
    this.brandLabel = brandLabel;
    this.column22 = column22;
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
  public static ReportDetailView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated ScrollView and not parent, because the attach flag here is always
    // false.
    View root = inflater.inflate(R.layout.report_detail_view1, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDetailView1Binding bind(@NonNull View rootView) {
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

      // The single lookup this binding has and ReportDetailViewBinding does not; a layout without
      // column22 fails at this step.
      id = R.id.column22;
      TextView column22 = ViewBindings.findChildViewById(rootView, id);
      if (column22 == null) {
        break missingId;
      }

      // Only this lookup expects a LinearLayout. Any other view with this id throws
      // ClassCastException.
      id = R.id.detail_layout;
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

      // Casting to ScrollView throws if the root of the given view is some other type.
      return new ReportDetailView1Binding((ScrollView) rootView, brand, brandLabel, column22,
          detailLayout, product, productCategory, productCategoryLabel, productLabel, skuLabel);
    }
    // Only the first missing id is reported. For example, with brand and brandLabel present and
    // column22 absent, the message names column22 and the later six ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
