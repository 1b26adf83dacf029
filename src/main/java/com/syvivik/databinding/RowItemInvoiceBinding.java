/*
 * Binds one invoice row, R.layout.row_item_invoice, and exposes seventeen views as public fields:
 * TextViews, LinearLayout groups, a CardView and a Button. inflate builds the tree and passes it
 * to bind, or callers call bind on an existing view. bind looks up sixteen children by ID in a
 * fixed order, stops at the first that is missing, and otherwise passes them all to the private
 * constructor. The seventeenth field, llRoot, is the root itself, so it and getRoot() return the
 * same LinearLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView invoice;

  @NonNull
  public final TextView invoiceDate;

  @NonNull
  public final LinearLayout invoiceHeader;

  /**
   * A descendant CardView found by invoice_item; the root of this binding is the LinearLayout, not
   * this card.
   */
  @NonNull
  public final CardView invoiceItem;

  @NonNull
  public final TextView invoiceNo;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout orderDetailsRow1;

  @NonNull
  public final LinearLayout orderDetailsRow2;

  @NonNull
  public final LinearLayout shipToLayout;

  @NonNull
  public final TextView shipToName;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMaterialValue;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvProductQtyValue;

  @NonNull
  public final TextView value;

  /**
   * The only Button in this binding; no click listener is set here, so the code holding the
   * binding must attach one.
   */
  @NonNull
  public final Button viewInvoice;

  /**
   * Parameter order must match the argument order in bind. Many parameters share the TextView
   * type, so a swap would still compile but wire the wrong views.
   */
  private RowItemInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull TextView invoice, @NonNull TextView invoiceDate,
      @NonNull LinearLayout invoiceHeader, @NonNull CardView invoiceItem,
      @NonNull TextView invoiceNo, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout orderDetailsRow1, @NonNull LinearLayout orderDetailsRow2,
      @NonNull LinearLayout shipToLayout, @NonNull TextView shipToName,
      @NonNull TextView tvMaterial, @NonNull TextView tvMaterialValue,
      @NonNull TextView tvProductQty, @NonNull TextView tvProductQtyValue, @NonNull TextView value,
      @NonNull Button viewInvoice) {
    this.rootView = rootView;
    this.city = city;
    this.invoice = invoice;
    this.invoiceDate = invoiceDate;
    this.invoiceHeader = invoiceHeader;
    this.invoiceItem = invoiceItem;
    this.invoiceNo = invoiceNo;
    this.llRoot = llRoot;
    this.orderDetailsRow1 = orderDetailsRow1;
    this.orderDetailsRow2 = orderDetailsRow2;
    this.shipToLayout = shipToLayout;
    this.shipToName = shipToName;
    this.tvMaterial = tvMaterial;
    this.tvMaterialValue = tvMaterialValue;
    this.tvProductQty = tvProductQty;
    this.tvProductQtyValue = tvProductQtyValue;
    this.value = value;
    this.viewInvoice = viewInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_invoice, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemInvoiceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field names, from city to view_invoice, and the first
      // absent ID in that order is the one reported. For example, if both invoice_no and
      // tv_material are missing, the message names invoice_no.
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.invoice;
      TextView invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.invoice_date;
      TextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDate == null) {
        break missingId;
      }

      id = R.id.invoice_header;
      LinearLayout invoiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHeader == null) {
        break missingId;
      }

      id = R.id.invoice_item;
      CardView invoiceItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceItem == null) {
        break missingId;
      }

      id = R.id.invoice_no;
      TextView invoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNo == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast in place. If the root is not a LinearLayout,
      // ClassCastException is thrown only after the six lookups above succeed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.order_details_row1;
      LinearLayout orderDetailsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRow1 == null) {
        break missingId;
      }

      id = R.id.order_details_row2;
      LinearLayout orderDetailsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsRow2 == null) {
        break missingId;
      }

      id = R.id.ship_to_layout;
      LinearLayout shipToLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipToLayout == null) {
        break missingId;
      }

      id = R.id.ship_to_name;
      TextView shipToName = ViewBindings.findChildViewById(rootView, id);
      if (shipToName == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_material_value;
      TextView tvMaterialValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialValue == null) {
        break missingId;
      }

      id = R.id.tv_product_qty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tv_product_qty_value;
      TextView tvProductQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQtyValue == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.view_invoice;
      Button viewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (viewInvoice == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the same LinearLayout arrives as both
      // rootView and llRoot.
      return new RowItemInvoiceBinding((LinearLayout) rootView, city, invoice, invoiceDate,
          invoiceHeader, invoiceItem, invoiceNo, llRoot, orderDetailsRow1, orderDetailsRow2,
          shipToLayout, shipToName, tvMaterial, tvMaterialValue, tvProductQty, tvProductQtyValue,
          value, viewInvoice);
    }
    // For example, if every lookup up to value succeeds but view_invoice is absent, id is
    // R.id.view_invoice here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
