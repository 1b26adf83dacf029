/*
 * Binds the dialog_edit_crop_qty layout, a RelativeLayout with a quantity input, a crop name text,
 * a bottom bar and three text views. Unlike dialog_add_crop, it has no dropdown or TextInputLayout
 * wrapper, so the crop is shown only through tvCropName. bind resolves six ids in order and throws
 * on the first one missing.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.syvivik.R;

public final class DialogEditCropQtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextInputEditText. The lookup's cast fails with ClassCastException if the layout puts
   * a different widget under et_quantity.
   */
  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAddNewCrop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCropName;

  private DialogEditCropQtyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etQuantity, @NonNull RelativeLayout relBottom,
      @NonNull TextView tv, @NonNull TextView tvAddNewCrop, @NonNull TextView tvCancel,
      @NonNull TextView tvCropName) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.relBottom = relBottom;
    this.tv = tv;
    this.tvAddNewCrop = tvAddNewCrop;
    this.tvCancel = tvCancel;
    this.tvCropName = tvCropName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCropQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCropQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and attachment is done by addView below. That call
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_edit_crop_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCropQtyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if tv is missing, et_quantity and rel_bottom pass, id becomes R.id.tv, the
    // break fires, and tv_add_new_crop onward are not checked.
    missingId: {
      id = R.id.et_quantity;
      TextInputEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_add_new_crop;
      TextView tvAddNewCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCrop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Looked up by the mixed-case id tv_cropName, which is the name the error message shows if
      // this view is absent.
      id = R.id.tv_cropName;
      TextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new DialogEditCropQtyBinding((RelativeLayout) rootView, etQuantity, relBottom, tv,
          tvAddNewCrop, tvCancel, tvCropName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
