/*
 * Binds a store list item rooted in a LinearLayout that holds an inner details LinearLayout, a
 * CheckBox and three TextViews for code, name and category. The inflate overloads inflate the item
 * layout and delegate to bind, which resolves all five views in a fixed order before calling the
 * constructor. Because this resolution is all-or-nothing, a returned binding always has every
 * field set, and callers can use selectStore and the text fields without null checks.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class JointCallStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutStoreDetails;

  @NonNull
  public final CheckBox selectStore;

  @NonNull
  public final TextView storeCode;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView textStoreCategory;

  private JointCallStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutStoreDetails, @NonNull CheckBox selectStore,
      @NonNull TextView storeCode, @NonNull TextView storeName,
      @NonNull TextView textStoreCategory) {
    this.rootView = rootView;
    this.linearLayoutStoreDetails = linearLayoutStoreDetails;
    this.selectStore = selectStore;
    this.storeCode = storeCode;
    this.storeName = storeName;
    this.textStoreCategory = textStoreCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointCallStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointCallStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so bind always receives the inflated root itself.
    // Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.joint_call_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointCallStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // The details container is checked first. If select_store is missing, id still holds
    // R.id.select_store when the break leaves the block, and store_code, store_name and
    // text_store_category are not searched.
    missingId: {
      id = R.id.linear_layout_store_details;
      LinearLayout linearLayoutStoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStoreDetails == null) {
        break missingId;
      }

      id = R.id.select_store;
      CheckBox selectStore = ViewBindings.findChildViewById(rootView, id);
      if (selectStore == null) {
        break missingId;
      }

      id = R.id.store_code;
      TextView storeCode = ViewBindings.findChildViewById(rootView, id);
      if (storeCode == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.text_store_category;
      TextView textStoreCategory = ViewBindings.findChildViewById(rootView, id);
      if (textStoreCategory == null) {
        break missingId;
      }

      return new JointCallStoreItemBinding((LinearLayout) rootView, linearLayoutStoreDetails,
          selectStore, storeCode, storeName, textStoreCategory);
    }
    // The message carries the resource entry name rather than the numeric id, so it points to the
    // layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
