/*
 * Gives typed access to the eight required child views of the add-asset layout under a
 * RelativeLayout root, among them three buttons and a Material FloatingActionButton. inflate
 * builds the tree and passes it to bind, which finds each child by id in a fixed order and throws
 * a NullPointerException naming the first absent id. Only a complete set reaches the private
 * constructor, so every field of a built instance is non-null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvivik.R;

/**
 * Asset QRCode add Layout
 */
public final class ActivityAddAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityAddAssetBottomLayoutRl;

  @NonNull
  public final Button activityAddAssetCancelBtn;

  @NonNull
  public final LinearLayout activityAddAssetQrLayoutLl;

  @NonNull
  public final TextView activityAddAssetQrcTv;

  @NonNull
  public final Button activityAddAssetSaveBtn;

  @NonNull
  public final Button activityAddAssetScanQrcBtn;

  /**
   * A Material FloatingActionButton, so the Material components library must be on the classpath
   * for this binding.
   */
  @NonNull
  public final FloatingActionButton floatingBackBtn;

  @NonNull
  public final LinearLayout floatingLl;

  /**
   * Receives only views bind has already checked for null; the parameter order matches the lookup
   * order.
   */
  private ActivityAddAssetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityAddAssetBottomLayoutRl,
      @NonNull Button activityAddAssetCancelBtn,
      @NonNull LinearLayout activityAddAssetQrLayoutLl, @NonNull TextView activityAddAssetQrcTv,
      @NonNull Button activityAddAssetSaveBtn, @NonNull Button activityAddAssetScanQrcBtn,
      @NonNull FloatingActionButton floatingBackBtn, @NonNull LinearLayout floatingLl) {
    this.rootView = rootView;
    this.activityAddAssetBottomLayoutRl = activityAddAssetBottomLayoutRl;
    this.activityAddAssetCancelBtn = activityAddAssetCancelBtn;
    this.activityAddAssetQrLayoutLl = activityAddAssetQrLayoutLl;
    this.activityAddAssetQrcTv = activityAddAssetQrcTv;
    this.activityAddAssetSaveBtn = activityAddAssetSaveBtn;
    this.activityAddAssetScanQrcBtn = activityAddAssetScanQrcBtn;
    this.floatingBackBtn = floatingBackBtn;
    this.floatingLl = floatingLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached root, no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout params without attaching;
    // addView below attaches, and needs the parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAssetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, then breaks out on null, so id always names the failing view;
    // e.g. if only floating_ll is absent, all seven earlier lookups pass and the exception names
    // floating_ll.
    missingId: {
      id = R.id.activity_add_asset_bottom_layout_rl;
      RelativeLayout activityAddAssetBottomLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (activityAddAssetBottomLayoutRl == null) {
        break missingId;
      }

      id = R.id.activity_add_asset_cancel_btn;
      Button activityAddAssetCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityAddAssetCancelBtn == null) {
        break missingId;
      }

      id = R.id.activity_add_asset_qr_layout_ll;
      LinearLayout activityAddAssetQrLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (activityAddAssetQrLayoutLl == null) {
        break missingId;
      }

      id = R.id.activity_add_asset_qrc_tv;
      TextView activityAddAssetQrcTv = ViewBindings.findChildViewById(rootView, id);
      if (activityAddAssetQrcTv == null) {
        break missingId;
      }

      id = R.id.activity_add_asset_save_btn;
      Button activityAddAssetSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityAddAssetSaveBtn == null) {
        break missingId;
      }

      id = R.id.activity_add_asset_scan_qrc_btn;
      Button activityAddAssetScanQrcBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityAddAssetScanQrcBtn == null) {
        break missingId;
      }

      id = R.id.floating_back_btn;
      // The result is cast to the declared type on assignment, so a view with this id that is not
      // a FloatingActionButton fails with ClassCastException rather than the missing-id error.
      FloatingActionButton floatingBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatingBackBtn == null) {
        break missingId;
      }

      id = R.id.floating_ll;
      LinearLayout floatingLl = ViewBindings.findChildViewById(rootView, id);
      if (floatingLl == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityAddAssetBinding((RelativeLayout) rootView,
          activityAddAssetBottomLayoutRl, activityAddAssetCancelBtn, activityAddAssetQrLayoutLl,
          activityAddAssetQrcTv, activityAddAssetSaveBtn, activityAddAssetScanQrcBtn,
          floatingBackBtn, floatingLl);
    }
    // getResourceName maps the int id back to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
