/*
 * Binds the editable row R.layout.row_item_product_expiry_dialog, which has two EditTexts and
 * three ImageViews, to typed fields. The EditTexts are bound to calendar_date and quantity_text,
 * and the ImageViews to add_row, delete_record and delete_row. The inflate overloads delegate to
 * bind, which resolves the five children, takes the LinearLayout root as llRoot and builds the
 * binding. No listeners, input types or text watchers are set here; the caller wires them onto the
 * exposed fields.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemProductExpiryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addRow;

  /**
   * This is an EditText, so its text can be edited by the user; the binding adds no input
   * restriction or picker of its own.
   */
  @NonNull
  public final EditText calendarDate;

  @NonNull
  public final ImageView deleteRecord;

  @NonNull
  public final ImageView deleteRow;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final EditText quantityText;

  /**
   * addRow, deleteRecord and deleteRow share the ImageView type. Passing them in another order
   * would still compile and wire the wrong icons, so bind passes them in field order.
   */
  private RowItemProductExpiryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addRow, @NonNull EditText calendarDate,
      @NonNull ImageView deleteRecord, @NonNull ImageView deleteRow, @NonNull LinearLayout llRoot,
      @NonNull EditText quantityText) {
    this.rootView = rootView;
    this.addRow = addRow;
    this.calendarDate = calendarDate;
    this.deleteRecord = deleteRecord;
    this.deleteRow = deleteRow;
    this.llRoot = llRoot;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemProductExpiryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemProductExpiryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_product_expiry_dialog, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemProductExpiryDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_row;
      ImageView addRow = ViewBindings.findChildViewById(rootView, id);
      if (addRow == null) {
        break missingId;
      }

      id = R.id.calendar_date;
      EditText calendarDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.delete_record;
      ImageView deleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecord == null) {
        break missingId;
      }

      id = R.id.delete_row;
      ImageView deleteRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteRow == null) {
        break missingId;
      }

      // The root is cast only after the four lookups above succeed, so a missing add_row is
      // reported as NullPointerException even when the root is also not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.quantity_text;
      EditText quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      return new RowItemProductExpiryDialogBinding((LinearLayout) rootView, addRow, calendarDate,
          deleteRecord, deleteRow, llRoot, quantityText);
    }
    // For example, with add_row present and calendar_date missing, id is R.id.calendar_date;
    // lookups stop there, so later IDs such as quantity_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
