/*
 * Wraps the dialog_order_add layout, a LinearLayout root with SKU, quantity and price inputs,
 * their labels, a button and two action texts, in one object with a typed field for each child.
 * inflate builds the tree and hands the root to bind. bind finds eleven children by id in a fixed
 * order and builds the object only when every lookup succeeds; otherwise it throws, naming the
 * first absent id. llRoot is not a lookup: it is the root itself, so it and getRoot return one
 * LinearLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.CustomAutoCompleteTextView;

/**
 * Instances are made only by bind, through the private constructor, and each field is final.
 */
public final class DialogOrderAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * bind assigns the lookup result to this type, so a view with id autoCompleteSku of any other
   * type throws ClassCastException there.
   */
  @NonNull
  public final CustomAutoCompleteTextView autoCompleteSku;

  @NonNull
  public final Button btnCustomField;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final LinearLayout labelLayout;

  /**
   * The same object as rootView, taken by casting the root in bind, not found by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final EditText qtyEditText;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final TextView skuLabel;

  private DialogOrderAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout,
      @NonNull CustomAutoCompleteTextView autoCompleteSku, @NonNull Button btnCustomField,
      @NonNull TextView ivCancel, @NonNull TextView ivSave, @NonNull LinearLayout labelLayout,
      @NonNull LinearLayout llRoot, @NonNull EditText priceEditText, @NonNull TextView priceLabel,
      @NonNull EditText qtyEditText, @NonNull TextView qtyLabel, @NonNull TextView skuLabel) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.autoCompleteSku = autoCompleteSku;
    this.btnCustomField = btnCustomField;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.labelLayout = labelLayout;
    this.llRoot = llRoot;
    this.priceEditText = priceEditText;
    this.priceLabel = priceLabel;
    this.qtyEditText = qtyEditText;
    this.qtyLabel = qtyLabel;
    this.skuLabel = skuLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent when attachToParent is true, in which
   * case parent must not be null.
   */
  @NonNull
  public static DialogOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still at the missing id, which skips construction.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.autoCompleteSku;
      CustomAutoCompleteTextView autoCompleteSku = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteSku == null) {
        break missingId;
      }

      id = R.id.btn_custom_field;
      Button btnCustomField = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomField == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      // This cast comes after label_layout, so a root that is not a LinearLayout throws
      // ClassCastException only once the first six children are found, and before price_edit_text
      // is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.price_edit_text;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.qty_edit_text;
      EditText qtyEditText = ViewBindings.findChildViewById(rootView, id);
      if (qtyEditText == null) {
        break missingId;
      }

      id = R.id.qty_label;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.sku_label;
      TextView skuLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuLabel == null) {
        break missingId;
      }

      // The second cast of rootView yields the object already in llRoot, so both arguments are the
      // same view.
      return new DialogOrderAddBinding((LinearLayout) rootView, actionLayout, autoCompleteSku,
          btnCustomField, ivCancel, ivSave, labelLayout, llRoot, priceEditText, priceLabel,
          qtyEditText, qtyLabel, skuLabel);
    }
    // For example, with qty_label missing, nine lookups pass, id holds R.id.qty_label, the message
    // carries its resource name, and sku_label is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
