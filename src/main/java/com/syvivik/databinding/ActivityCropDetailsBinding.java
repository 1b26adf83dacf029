/*
 * Binds the views of the crop details layout to typed fields so callers do not repeat ID lookups.
 * Both inflate methods end in bind, and a caller holding an already inflated root can call bind
 * directly. bind looks up each required child view once and throws rather than return a partly
 * filled object, so every public field of a returned instance is non-null. The fields are final
 * and are set only in the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityCropDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for an included heading layout, built from the view found under R.id.incl
   * rather than exposed as a plain view.
   */
  @NonNull
  public final LayoutCropDetailsHeadingIncludeBinding incl;

  @NonNull
  public final AppCompatImageView ivAddCrop;

  @NonNull
  public final LinearLayout lnrAddCropSection;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RecyclerView rvCrop;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLiqQty;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTotalQty;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityCropDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCropDetailsHeadingIncludeBinding incl,
      @NonNull AppCompatImageView ivAddCrop, @NonNull LinearLayout lnrAddCropSection,
      @NonNull RelativeLayout relBottom, @NonNull RecyclerView rvCrop,
      @NonNull TextView tvBrandName, @NonNull TextView tvCancel, @NonNull TextView tvLiqQty,
      @NonNull TextView tvSave, @NonNull TextView tvTotalQty) {
    this.rootView = rootView;
    this.incl = incl;
    this.ivAddCrop = ivAddCrop;
    this.lnrAddCropSection = lnrAddCropSection;
    this.relBottom = relBottom;
    this.rvCrop = rvCrop;
    this.tvBrandName = tvBrandName;
    this.tvCancel = tvCancel;
    this.tvLiqQty = tvLiqQty;
    this.tvSave = tvSave;
    this.tvTotalQty = tvTotalQty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and attaching is left to addView below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with one break;
    // control cannot fall out of the block's end because its last statement returns.
    missingId: {
      id = R.id.incl;
      // findChildViewById searches the root's descendants but not the root itself; lookups run in
      // a fixed order and the first missing ID ends the binding.
      View incl = ViewBindings.findChildViewById(rootView, id);
      if (incl == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the remaining lookups run.
      LayoutCropDetailsHeadingIncludeBinding binding_incl = LayoutCropDetailsHeadingIncludeBinding.bind(incl);

      id = R.id.iv_add_crop;
      AppCompatImageView ivAddCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCrop == null) {
        break missingId;
      }

      id = R.id.lnr_add_crop_section;
      LinearLayout lnrAddCropSection = ViewBindings.findChildViewById(rootView, id);
      if (lnrAddCropSection == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rv_crop;
      RecyclerView rvCrop = ViewBindings.findChildViewById(rootView, id);
      if (rvCrop == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_liq_qty;
      TextView tvLiqQty = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqQty == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_total_qty;
      TextView tvTotalQty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQty == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // here even when every child was found.
      return new ActivityCropDetailsBinding((RelativeLayout) rootView, binding_incl, ivAddCrop,
          lnrAddCropSection, relBottom, rvCrop, tvBrandName, tvCancel, tvLiqQty, tvSave, tvTotalQty);
    }
    // Reached only through a break, so id still holds the ID of the lookup that failed; for
    // example, a root lacking only R.id.tv_save gets past the first eight lookups and is reported
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
