/*
 * Binds the row_crop_details layout, a LinearLayout row with crop name and quantity text views and
 * edit and delete icons, to typed fields. inflate inflates the layout and passes its root to bind.
 * bind looks up five child IDs in order and builds the binding only when all five are present. It
 * throws a NullPointerException naming the first missing ID otherwise.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowCropDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  /**
   * A container found by its own ID below the root; being a separate view from the icons, it can
   * be shown or hidden as a group.
   */
  @NonNull
  public final LinearLayout lnrActions;

  @NonNull
  public final TextView tvCropName;

  @NonNull
  public final TextView tvCropQty;

  private RowCropDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivEdit, @NonNull LinearLayout lnrActions, @NonNull TextView tvCropName,
      @NonNull TextView tvCropQty) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.lnrActions = lnrActions;
    this.tvCropName = tvCropName;
    this.tvCropQty = tvCropQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCropDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCropDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the LayoutParams during inflation; attaching requires attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.row_crop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCropDetailsBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    // Lookups stop at the first null. For example, a layout lacking lnr_actions reports
    // lnr_actions after finding iv_delete and iv_edit, and never searches for tv_crop_name or
    // tv_crop_qty.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.lnr_actions;
      LinearLayout lnrActions = ViewBindings.findChildViewById(rootView, id);
      if (lnrActions == null) {
        break missingId;
      }

      id = R.id.tv_crop_name;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      id = R.id.tv_crop_qty;
      TextView tvCropQty = ViewBindings.findChildViewById(rootView, id);
      if (tvCropQty == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to LinearLayout here,
      // throwing ClassCastException if it is another type.
      return new RowCropDetailsBinding((LinearLayout) rootView, ivDelete, ivEdit, lnrActions,
          tvCropName, tvCropQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
