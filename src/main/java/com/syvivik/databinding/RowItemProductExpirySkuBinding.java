/*
 * Binds the small row R.layout.row_item_product_expiry_sku, made of an EditText and a TextView
 * label, to typed fields. Callers inflate it on its own or into a parent, and both routes end in
 * bind. bind finds counterBt, then sku_label, and casts the root to LinearLayout before
 * constructing the binding. The returned object only holds these references and sets nothing on
 * the views.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemProductExpirySkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns a generic type inferred from the variable, so if the view under
   * R.id.counterBt is not an EditText, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText counterBt;

  @NonNull
  public final TextView skuLabel;

  private RowItemProductExpirySkuBinding(@NonNull LinearLayout rootView,
      @NonNull EditText counterBt, @NonNull TextView skuLabel) {
    this.rootView = rootView;
    this.counterBt = counterBt;
    this.skuLabel = skuLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemProductExpirySkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the row is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemProductExpirySkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_product_expiry_sku, parent, false);
    if (attachToParent) {
      // When this is true, parent must be non-null, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemProductExpirySkuBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.counterBt;
      EditText counterBt = ViewBindings.findChildViewById(rootView, id);
      if (counterBt == null) {
        break missingId;
      }

      id = R.id.sku_label;
      TextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type can raise ClassCastException.
      return new RowItemProductExpirySkuBinding((LinearLayout) rootView, counterBt, skuLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
