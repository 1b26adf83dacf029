/*
 * Wraps the views of the dialog_last_order_summary layout, whose root is a ScrollView, in one
 * object with a typed field for each child. inflate builds the tree and passes its root to bind.
 * bind looks each child up by id in a fixed order and constructs the object only when every lookup
 * succeeds. llRoot is not looked up: it is the root itself, so it and getRoot return the same
 * ScrollView.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogLastOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView lastOrderTitle;

  /**
   * The same object as rootView, cast from the root in bind instead of found by id.
   */
  @NonNull
  public final ScrollView llRoot;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final RecyclerView rlOrderedQuantity;

  @NonNull
  public final TextView tvTotalLinesSold;

  @NonNull
  public final TextView tvTotalValue;

  private DialogLastOrderSummaryBinding(@NonNull ScrollView rootView, @NonNull TextView ivCancel,
      @NonNull TextView ivSave, @NonNull TextView lastOrderTitle, @NonNull ScrollView llRoot,
      @NonNull ImageView phoneImage, @NonNull RecyclerView rlOrderedQuantity,
      @NonNull TextView tvTotalLinesSold, @NonNull TextView tvTotalValue) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.lastOrderTitle = lastOrderTitle;
    this.llRoot = llRoot;
    this.phoneImage = phoneImage;
    this.rlOrderedQuantity = rlOrderedQuantity;
    this.tvTotalLinesSold = tvTotalLinesSold;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent by hand, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogLastOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_last_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the error report with id left at the id that was not found.
    missingId: {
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

      id = R.id.last_order_title;
      TextView lastOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ScrollView throws
      // ClassCastException once the first three children are found, before phone_image and the
      // later ids are checked.
      ScrollView llRoot = (ScrollView) rootView;

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.rl_ordered_quantity;
      RecyclerView rlOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderedQuantity == null) {
        break missingId;
      }

      id = R.id.tv_total_lines_sold;
      TextView tvTotalLinesSold = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLinesSold == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // Casting rootView again gives the object already held in llRoot, so both constructor
      // arguments refer to one view.
      return new DialogLastOrderSummaryBinding((ScrollView) rootView, ivCancel, ivSave,
          lastOrderTitle, llRoot, phoneImage, rlOrderedQuantity, tvTotalLinesSold, tvTotalValue);
    }
    // For example, with tv_total_lines_sold missing, the five lookups before it pass, id is
    // R.id.tv_total_lines_sold, the thrown message carries its resource name, and tv_total_value
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
