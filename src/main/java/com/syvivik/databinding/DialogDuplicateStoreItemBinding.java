/*
 * Binds the dialog_duplicate_store_item layout, a LinearLayout row with store code, outlet name
 * and distance text views, an inner llValues container and two plain View elements. bind looks up
 * six child ids in order: distance, llValues, outlet_name, store_code, view_ and view_order. It
 * throws with the first one missing. llRoot is not looked up but is the root itself.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogDuplicateStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  /**
   * This is the same object as rootView. It is assigned by cast in bind, not found by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final TextView outletName;

  @NonNull
  public final TextView storeCode;

  /**
   * This field is resolved from the id view_ and typed as a plain View, so any widget under that
   * id satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewOrder;

  private DialogDuplicateStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distance, @NonNull LinearLayout llRoot, @NonNull LinearLayout llValues,
      @NonNull TextView outletName, @NonNull TextView storeCode, @NonNull View view,
      @NonNull View viewOrder) {
    this.rootView = rootView;
    this.distance = distance;
    this.llRoot = llRoot;
    this.llValues = llValues;
    this.outletName = outletName;
    this.storeCode = storeCode;
    this.view = view;
    this.viewOrder = viewOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuplicateStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuplicateStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, and attachment happens through addView. That
    // call throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_duplicate_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuplicateStoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException even after distance was found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llValues;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      TextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.store_code;
      TextView storeCode = ViewBindings.findChildViewById(rootView, id);
      if (storeCode == null) {
        break missingId;
      }

      // The lookup uses R.id.view_, so if it is absent the error message names view_, not view.
      id = R.id.view_;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_order;
      View viewOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewOrder == null) {
        break missingId;
      }

      return new DialogDuplicateStoreItemBinding((LinearLayout) rootView, distance, llRoot,
          llValues, outletName, storeCode, view, viewOrder);
    }
    // For example, if store_code is missing, id equals R.id.store_code here, view_ and view_order
    // were never checked, and the message names store_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
