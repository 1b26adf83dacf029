/*
 * Gives typed access to the views of the each_unit_sale_activity layout, whose root is a
 * ScrollView. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up eighteen required child views by ID in a fixed order, treats the root itself as scroll1, and
 * constructs the binding only when every lookup succeeds. The first missing view aborts binding
 * with a NullPointerException naming its resource ID, so callers never receive a partly filled
 * binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class EachUnitSaleActivityBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; scroll1 is the same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addHeaderLevelFieldId;

  @NonNull
  public final TextView brandTextLabel;

  @NonNull
  public final Button btnSelectStore;

  @NonNull
  public final TextView categoryTextLabel;

  @NonNull
  public final RelativeLayout eachUnitSaleMainLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout llFocusedSku;

  @NonNull
  public final Button loadMore;

  @NonNull
  public final TextView productTextLabel;

  /**
   * Typed as CheckBox, so the view with ID salesDoneToggleBtn must be a CheckBox, or a subclass of
   * it, for the assignment in bind to succeed.
   */
  @NonNull
  public final CheckBox salesDoneToggleBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  @NonNull
  public final EditText serialNoText;

  @NonNull
  public final LinearLayout skuListContainer;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Private; bind calls it only after every view reference is confirmed non-null, which is what
   * backs the NonNull annotations on the public fields.
   */
  private EachUnitSaleActivityBinding(@NonNull ScrollView rootView,
      @NonNull Button addHeaderLevelFieldId, @NonNull TextView brandTextLabel,
      @NonNull Button btnSelectStore, @NonNull TextView categoryTextLabel,
      @NonNull RelativeLayout eachUnitSaleMainLayout, @NonNull TextView emptyListMessage,
      @NonNull LinearLayout labelLayout, @NonNull LinearLayout llFocusedSku,
      @NonNull Button loadMore, @NonNull TextView productTextLabel,
      @NonNull CheckBox salesDoneToggleBtn, @NonNull Button saveBtn, @NonNull ScrollView scroll1,
      @NonNull Button selectBrandBtn, @NonNull Button selectProductBtn,
      @NonNull Button selectProductCatBtn, @NonNull EditText serialNoText,
      @NonNull LinearLayout skuListContainer, @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.addHeaderLevelFieldId = addHeaderLevelFieldId;
    this.brandTextLabel = brandTextLabel;
    this.btnSelectStore = btnSelectStore;
    this.categoryTextLabel = categoryTextLabel;
    this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
    this.emptyListMessage = emptyListMessage;
    this.labelLayout = labelLayout;
    this.llFocusedSku = llFocusedSku;
    this.loadMore = loadMore;
    this.productTextLabel = productTextLabel;
    this.salesDoneToggleBtn = salesDoneToggleBtn;
    this.saveBtn = saveBtn;
    this.scroll1 = scroll1;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.serialNoText = serialNoText;
    this.skuListContainer = skuListContainer;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EachUnitSaleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EachUnitSaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. With true the inflater would return parent, not
    // the ScrollView, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.each_unit_sale_activity, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EachUnitSaleActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; the error path after the block reads it to name the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, and only a full pass reaches the
    // return. Lookups run in this order, from addHeaderLevelFieldId to testLayout, so a layout
    // missing both loadMore and saveBtn reports loadMore.
    missingId: {
      id = R.id.addHeaderLevelFieldId;
      // findChildViewById returns its result typed to the variable it is assigned to. A view of
      // the wrong class under this ID therefore fails with ClassCastException rather than reaching
      // the missing-ID path.
      Button addHeaderLevelFieldId = ViewBindings.findChildViewById(rootView, id);
      if (addHeaderLevelFieldId == null) {
        break missingId;
      }

      id = R.id.brandTextLabel;
      TextView brandTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandTextLabel == null) {
        break missingId;
      }

      id = R.id.btn_select_store;
      Button btnSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectStore == null) {
        break missingId;
      }

      id = R.id.categoryTextLabel;
      TextView categoryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextLabel == null) {
        break missingId;
      }

      id = R.id.eachUnitSaleMainLayout;
      RelativeLayout eachUnitSaleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (eachUnitSaleMainLayout == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_focused_sku;
      LinearLayout llFocusedSku = ViewBindings.findChildViewById(rootView, id);
      if (llFocusedSku == null) {
        break missingId;
      }

      id = R.id.loadMore;
      Button loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.productTextLabel;
      TextView productTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (productTextLabel == null) {
        break missingId;
      }

      id = R.id.salesDoneToggleBtn;
      CheckBox salesDoneToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (salesDoneToggleBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root itself becomes scroll1 without a lookup. The cast throws ClassCastException if
      // the layout root is not a ScrollView, and it runs only after the twelve earlier lookups
      // succeed.
      ScrollView scroll1 = (ScrollView) rootView;

      id = R.id.selectBrandBtn;
      Button selectBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandBtn == null) {
        break missingId;
      }

      id = R.id.selectProductBtn;
      Button selectProductBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectProductBtn == null) {
        break missingId;
      }

      id = R.id.selectProductCatBtn;
      Button selectProductCatBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectProductCatBtn == null) {
        break missingId;
      }

      id = R.id.serialNoText;
      EditText serialNoText = ViewBindings.findChildViewById(rootView, id);
      if (serialNoText == null) {
        break missingId;
      }

      id = R.id.skuListContainer;
      LinearLayout skuListContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuListContainer == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      // The root is cast once more for the private field, so getRoot and scroll1 return the same
      // ScrollView.
      return new EachUnitSaleActivityBinding((ScrollView) rootView, addHeaderLevelFieldId,
          brandTextLabel, btnSelectStore, categoryTextLabel, eachUnitSaleMainLayout,
          emptyListMessage, labelLayout, llFocusedSku, loadMore, productTextLabel,
          salesDoneToggleBtn, saveBtn, scroll1, selectBrandBtn, selectProductBtn,
          selectProductCatBtn, serialNoText, skuListContainer, testLayout);
    }
    // Example: if only serialNoText is missing, id holds R.id.serialNoText here. getResourceName
    // gives a package:id/serialNoText style name, which follows "Missing required view with ID: "
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
