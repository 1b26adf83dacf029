/*
 * Maps the custom_dialog_product_expiry_month layout onto typed fields: a LinearLayout root, two
 * TextViews and a RecyclerView. The inflate overloads produce the tree and pass it to bind, whose
 * sequential ID checks guarantee all three children exist before an instance is built; no other
 * state is kept.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomDialogProductExpiryMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogProductExpiryMonthCancelTv;

  /**
   * Only the RecyclerView widget itself is captured; this class sets no adapter or layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView customDialogProductExpiryMonthItemRv;

  @NonNull
  public final TextView customDialogProductExpiryMonthSaveTv;

  private CustomDialogProductExpiryMonthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogProductExpiryMonthCancelTv,
      @NonNull RecyclerView customDialogProductExpiryMonthItemRv,
      @NonNull TextView customDialogProductExpiryMonthSaveTv) {
    this.rootView = rootView;
    this.customDialogProductExpiryMonthCancelTv = customDialogProductExpiryMonthCancelTv;
    this.customDialogProductExpiryMonthItemRv = customDialogProductExpiryMonthItemRv;
    this.customDialogProductExpiryMonthSaveTv = customDialogProductExpiryMonthSaveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogProductExpiryMonthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogProductExpiryMonthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; with true it would return
    // parent, and bind would cast and search parent instead.
    View root = inflater.inflate(R.layout.custom_dialog_product_expiry_month, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogProductExpiryMonthBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is cancel_tv, item_rv, save_tv; for example, a layout lacking both item_rv
    // and save_tv reports item_rv, since the block exits at the first null.
    missingId: {
      id = R.id.custom_dialog_product_expiry_month_cancel_tv;
      TextView customDialogProductExpiryMonthCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogProductExpiryMonthCancelTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_product_expiry_month_item_rv;
      RecyclerView customDialogProductExpiryMonthItemRv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogProductExpiryMonthItemRv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_product_expiry_month_save_tv;
      TextView customDialogProductExpiryMonthSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogProductExpiryMonthSaveTv == null) {
        break missingId;
      }

      return new CustomDialogProductExpiryMonthBinding((LinearLayout) rootView,
          customDialogProductExpiryMonthCancelTv, customDialogProductExpiryMonthItemRv,
          customDialogProductExpiryMonthSaveTv);
    }
    // Runs only after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
