/*
 * Wraps the view tree inflated from the dialog_order_process layout, whose root is a
 * RelativeLayout, and gives typed access to its layouts, text views, an image view, a button, an
 * edit field and a RecyclerView. Both inflate overloads pass their result to bind, and callers may
 * also call bind on a tree they inflated themselves. bind checks sixteen child ids one after
 * another and builds the object only when none is missing, so every field is non-null once a
 * binding exists. The first absent id stops the search and is reported in a NullPointerException.
 * The instance only stores these references and sets nothing on the views.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogOrderProcessBinding implements ViewBinding {
  /**
   * Top of the tree, private behind getRoot; bind puts the same object into llRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView addCustomField;

  @NonNull
  public final ImageView addOrder;

  @NonNull
  public final Button btnCustomField;

  @NonNull
  public final EditText cancelEditText;

  /**
   * Found by id among the children, unlike llRoot, even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Filled from the root itself rather than by a lookup, so it holds the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final LinearLayout orderSkuLayout;

  @NonNull
  public final RecyclerView rlOrderedQuantity;

  @NonNull
  public final TextView tvAlreadyFulfilledQuantityH;

  @NonNull
  public final TextView tvFulfilledQuantityH;

  @NonNull
  public final TextView tvOrderedQuantityH;

  @NonNull
  public final TextView tvProductH;

  /**
   * Only bind calls this, and only after all sixteen lookups have returned non-null views.
   */
  private DialogOrderProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView addCustomField,
      @NonNull ImageView addOrder, @NonNull Button btnCustomField, @NonNull EditText cancelEditText,
      @NonNull RelativeLayout header, @NonNull TextView ivCancel, @NonNull TextView ivSave,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout llRoot, @NonNull TextView orderCode,
      @NonNull LinearLayout orderSkuLayout, @NonNull RecyclerView rlOrderedQuantity,
      @NonNull TextView tvAlreadyFulfilledQuantityH, @NonNull TextView tvFulfilledQuantityH,
      @NonNull TextView tvOrderedQuantityH, @NonNull TextView tvProductH) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.addCustomField = addCustomField;
    this.addOrder = addOrder;
    this.btnCustomField = btnCustomField;
    this.cancelEditText = cancelEditText;
    this.header = header;
    this.ivCancel = ivCancel;
    this.ivSave = ivSave;
    this.llHeader = llHeader;
    this.llRoot = llRoot;
    this.orderCode = orderCode;
    this.orderSkuLayout = orderSkuLayout;
    this.rlOrderedQuantity = rlOrderedQuantity;
    this.tvAlreadyFulfilledQuantityH = tvAlreadyFulfilledQuantityH;
    this.tvFulfilledQuantityH = tvFulfilledQuantityH;
    this.tvOrderedQuantityH = tvOrderedQuantityH;
    this.tvProductH = tvProductH;
  }

  /**
   * Returns the root typed as RelativeLayout instead of plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params come from no container and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attaching is always false here, so
    // the returned view is the layout root and not the container.
    View root = inflater.inflate(R.layout.dialog_order_process, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderProcessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A normal exit is the return inside this block; the lines after it run only when a break
    // leaves id pointing at the missing view.
    missingId: {
      id = R.id.action_layout;
      // The typed variable forces a cast of the lookup result, so a matching id on a view of
      // another class throws ClassCastException, not the missing-view error.
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.addCustomField;
      TextView addCustomField = ViewBindings.findChildViewById(rootView, id);
      if (addCustomField == null) {
        break missingId;
      }

      id = R.id.add_order;
      ImageView addOrder = ViewBindings.findChildViewById(rootView, id);
      if (addOrder == null) {
        break missingId;
      }

      id = R.id.btn_custom_field;
      Button btnCustomField = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomField == null) {
        break missingId;
      }

      id = R.id.cancel_edit_text;
      EditText cancelEditText = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditText == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so a non-RelativeLayout root throws
      // ClassCastException after the nine lookups above have succeeded.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.order_code;
      TextView orderCode = ViewBindings.findChildViewById(rootView, id);
      if (orderCode == null) {
        break missingId;
      }

      id = R.id.order_sku_layout;
      LinearLayout orderSkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSkuLayout == null) {
        break missingId;
      }

      id = R.id.rl_ordered_quantity;
      RecyclerView rlOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderedQuantity == null) {
        break missingId;
      }

      // The order decides which id is reported: with both tvAlreadyFulfilledQuantityH and
      // tvProductH absent, only tvAlreadyFulfilledQuantityH appears in the message.
      id = R.id.tvAlreadyFulfilledQuantityH;
      TextView tvAlreadyFulfilledQuantityH = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyFulfilledQuantityH == null) {
        break missingId;
      }

      id = R.id.tvFulfilledQuantityH;
      TextView tvFulfilledQuantityH = ViewBindings.findChildViewById(rootView, id);
      if (tvFulfilledQuantityH == null) {
        break missingId;
      }

      id = R.id.tvOrderedQuantityH;
      TextView tvOrderedQuantityH = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderedQuantityH == null) {
        break missingId;
      }

      id = R.id.tvProductH;
      TextView tvProductH = ViewBindings.findChildViewById(rootView, id);
      if (tvProductH == null) {
        break missingId;
      }

      // The root is cast again for the constructor, so rootView and llRoot are one object.
      return new DialogOrderProcessBinding((RelativeLayout) rootView, actionLayout, addCustomField,
          addOrder, btnCustomField, cancelEditText, header, ivCancel, ivSave, llHeader, llRoot,
          orderCode, orderSkuLayout, rlOrderedQuantity, tvAlreadyFulfilledQuantityH,
          tvFulfilledQuantityH, tvOrderedQuantityH, tvProductH);
    }
    // The numeric id is turned into its package:type/name resource name, so the message shows a
    // readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
