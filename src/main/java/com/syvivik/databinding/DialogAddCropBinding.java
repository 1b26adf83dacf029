/*
 * Gives typed access to the dialog_add_crop layout: a RelativeLayout root holding a crop-name
 * dropdown, a quantity input inside a TextInputLayout, a bottom bar and three text views. inflate
 * builds the view tree and delegates to bind. bind resolves seven child ids in a fixed order and
 * constructs the binding only when every one is found. After that, callers work through the public
 * fields; the binding keeps no other state.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

public final class DialogAddCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView cropNameDropdown;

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
  public final TextInputLayout tvCrop;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * once an instance exists.
   */
  private DialogAddCropBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView cropNameDropdown, @NonNull TextInputEditText etQuantity,
      @NonNull RelativeLayout relBottom, @NonNull TextView tv, @NonNull TextView tvAddNewCrop,
      @NonNull TextView tvCancel, @NonNull TextInputLayout tvCrop) {
    this.rootView = rootView;
    this.cropNameDropdown = cropNameDropdown;
    this.etQuantity = etQuantity;
    this.relBottom = relBottom;
    this.tv = tv;
    this.tvAddNewCrop = tvAddNewCrop;
    this.tvCancel = tvCancel;
    this.tvCrop = tvCrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and adding the view is done separately.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_add_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. For example, if et_quantity is absent, id stays at
    // R.id.et_quantity, rel_bottom and the later ids are never searched, and the exception names
    // et_quantity.
    missingId: {
      id = R.id.crop_name_dropdown;
      AutoCompleteTextView cropNameDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cropNameDropdown == null) {
        break missingId;
      }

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

      id = R.id.tv_crop;
      // tvCrop is typed as the TextInputLayout wrapper, not a TextView. The lookup's result is
      // cast to this type on assignment, so a different widget under tv_crop fails with
      // ClassCastException.
      TextInputLayout tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      return new DialogAddCropBinding((RelativeLayout) rootView, cropNameDropdown, etQuantity,
          relBottom, tv, tvAddNewCrop, tvCancel, tvCrop);
    }
    // getResourceName returns the full package:type/entry form, so the message gives the complete
    // resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
