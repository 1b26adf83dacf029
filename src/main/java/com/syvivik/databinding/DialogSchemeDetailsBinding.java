/*
 * Binds the views of the dialog_scheme_details layout to typed fields, so callers can reach them
 * without their own findViewById calls. A binding comes from inflate, which creates the view tree
 * and hands it to bind, or from bind on an existing tree. bind looks up twenty views by id in a
 * fixed order and builds the object only when all are found. Otherwise it throws a
 * NullPointerException that names the first absent id, so a half-filled binding is never returned.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * Holds view references only, and every field is final, so a binding always points at the views it
 * was built with.
 */
public final class DialogSchemeDetailsBinding implements ViewBinding {
  /**
   * The top-level view of the tree; bind casts it to LinearLayout, so a root of any other type
   * fails with a ClassCastException before the object is created.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor and is non-null, because bind throws
   * before construction if any of them cannot be found.
   */
  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llFreeSku;

  @NonNull
  public final LinearLayout llRewardType;

  /**
   * Found by id under the root, so it is a descendant with the id llRoot and not the object
   * returned by getRoot, even though the names look alike.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSchemeExpires;

  @NonNull
  public final LinearLayout llSchemeName;

  @NonNull
  public final LinearLayout llSchemeType;

  @NonNull
  public final LinearLayout llSlab;

  @NonNull
  public final LinearLayout llThreshold;

  @NonNull
  public final TextView tvDescValue;

  @NonNull
  public final TextView tvExpireValue;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRewardType;

  @NonNull
  public final TextView tvSchemeHierarchy;

  @NonNull
  public final TextView tvSchemeHierarchyHeader;

  @NonNull
  public final TextView tvSchemeName;

  @NonNull
  public final TextView tvSchemeType;

  @NonNull
  public final TextView tvSkus;

  @NonNull
  public final TextView tvSlabName;

  @NonNull
  public final TextView tvThresholdName;

  /**
   * Private, so bind is the only path to an instance and its non-null checks cannot be skipped.
   */
  private DialogSchemeDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout llFreeSku, @NonNull LinearLayout llRewardType,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSchemeExpires,
      @NonNull LinearLayout llSchemeName, @NonNull LinearLayout llSchemeType,
      @NonNull LinearLayout llSlab, @NonNull LinearLayout llThreshold, @NonNull TextView tvDescValue,
      @NonNull TextView tvExpireValue, @NonNull TextView tvOk, @NonNull TextView tvRewardType,
      @NonNull TextView tvSchemeHierarchy, @NonNull TextView tvSchemeHierarchyHeader,
      @NonNull TextView tvSchemeName, @NonNull TextView tvSchemeType, @NonNull TextView tvSkus,
      @NonNull TextView tvSlabName, @NonNull TextView tvThresholdName) {
    this.rootView = rootView;
    this.llDesc = llDesc;
    this.llFreeSku = llFreeSku;
    this.llRewardType = llRewardType;
    this.llRoot = llRoot;
    this.llSchemeExpires = llSchemeExpires;
    this.llSchemeName = llSchemeName;
    this.llSchemeType = llSchemeType;
    this.llSlab = llSlab;
    this.llThreshold = llThreshold;
    this.tvDescValue = tvDescValue;
    this.tvExpireValue = tvExpireValue;
    this.tvOk = tvOk;
    this.tvRewardType = tvRewardType;
    this.tvSchemeHierarchy = tvSchemeHierarchy;
    this.tvSchemeHierarchyHeader = tvSchemeHierarchyHeader;
    this.tvSchemeName = tvSchemeName;
    this.tvSchemeType = tvSchemeType;
    this.tvSkus = tvSkus;
    this.tvSlabName = tvSlabName;
    this.tvThresholdName = tvThresholdName;
  }

  /**
   * Returns the root as a LinearLayout, which the ViewBinding contract allows since LinearLayout
   * is a View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogSchemeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchemeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here and is done below with addView. Because of that, bind always receives the
    // layout's own root view.
    View root = inflater.inflate(R.layout.dialog_scheme_details, parent, false);
    // When attachToParent is true, parent must be non-null; addView runs before bind, so an absent
    // id still throws after the view has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchemeDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup stores its id first and breaks out on null, and leaving the block by break skips
    // the return. Lookups run in the listed order, so if ll_desc and tv_ok are both absent, only
    // ll_desc is reported.
    missingId: {
      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_free_sku;
      LinearLayout llFreeSku = ViewBindings.findChildViewById(rootView, id);
      if (llFreeSku == null) {
        break missingId;
      }

      id = R.id.ll_reward_type;
      LinearLayout llRewardType = ViewBindings.findChildViewById(rootView, id);
      if (llRewardType == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_scheme_expires;
      LinearLayout llSchemeExpires = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeExpires == null) {
        break missingId;
      }

      id = R.id.ll_scheme_name;
      LinearLayout llSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeName == null) {
        break missingId;
      }

      id = R.id.ll_scheme_type;
      LinearLayout llSchemeType = ViewBindings.findChildViewById(rootView, id);
      if (llSchemeType == null) {
        break missingId;
      }

      id = R.id.ll_slab;
      LinearLayout llSlab = ViewBindings.findChildViewById(rootView, id);
      if (llSlab == null) {
        break missingId;
      }

      id = R.id.ll_threshold;
      LinearLayout llThreshold = ViewBindings.findChildViewById(rootView, id);
      if (llThreshold == null) {
        break missingId;
      }

      id = R.id.tv_desc_value;
      TextView tvDescValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDescValue == null) {
        break missingId;
      }

      id = R.id.tv_expire_value;
      TextView tvExpireValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireValue == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reward_type;
      TextView tvRewardType = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardType == null) {
        break missingId;
      }

      id = R.id.tv_scheme_hierarchy;
      TextView tvSchemeHierarchy = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeHierarchy == null) {
        break missingId;
      }

      id = R.id.tv_scheme_hierarchy_header;
      TextView tvSchemeHierarchyHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeHierarchyHeader == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      id = R.id.tv_scheme_type;
      TextView tvSchemeType = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeType == null) {
        break missingId;
      }

      id = R.id.tv_skus;
      TextView tvSkus = ViewBindings.findChildViewById(rootView, id);
      if (tvSkus == null) {
        break missingId;
      }

      id = R.id.tv_slab_name;
      TextView tvSlabName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlabName == null) {
        break missingId;
      }

      id = R.id.tv_threshold_name;
      TextView tvThresholdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThresholdName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, so every constructor argument is
      // non-null.
      return new DialogSchemeDetailsBinding((LinearLayout) rootView, llDesc, llFreeSku,
          llRewardType, llRoot, llSchemeExpires, llSchemeName, llSchemeType, llSlab, llThreshold,
          tvDescValue, tvExpireValue, tvOk, tvRewardType, tvSchemeHierarchy,
          tvSchemeHierarchyHeader, tvSchemeName, tvSchemeType, tvSkus, tvSlabName, tvThresholdName
          );
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
