/*
 * Binds the product expiry layout to typed fields: one reference for each of seventeen required
 * child views, plus the RelativeLayout root. Both inflate overloads build the view tree and end in
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up the ids
 * in a fixed order and stops at the first lookup that returns null, then throws with that id's
 * resource name. A binding therefore exists only when every field is set, and callers read the
 * final public fields directly.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityProductExpiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandTextLabel;

  @NonNull
  public final TextView categoryTextLabel;

  @NonNull
  public final ImageView clearSearchText;

  @NonNull
  public final RelativeLayout eachUnitSaleMainLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout llSearchBarMenus;

  @NonNull
  public final TextView productTextLabel;

  @NonNull
  public final CheckBox salesDoneToggleBtn;

  @NonNull
  public final EditText searchBarText;

  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  @NonNull
  public final Button selectReasonButton;

  @NonNull
  public final Button selectStoreBtn;

  @NonNull
  public final RecyclerView skuList;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityProductExpiryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTextLabel, @NonNull TextView categoryTextLabel,
      @NonNull ImageView clearSearchText, @NonNull RelativeLayout eachUnitSaleMainLayout,
      @NonNull TextView emptyListMessage, @NonNull LinearLayout labelLayout,
      @NonNull LinearLayout llSearchBarMenus, @NonNull TextView productTextLabel,
      @NonNull CheckBox salesDoneToggleBtn, @NonNull EditText searchBarText,
      @NonNull Button selectBrandBtn, @NonNull Button selectProductBtn,
      @NonNull Button selectProductCatBtn, @NonNull Button selectReasonButton,
      @NonNull Button selectStoreBtn, @NonNull RecyclerView skuList,
      @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.brandTextLabel = brandTextLabel;
    this.categoryTextLabel = categoryTextLabel;
    this.clearSearchText = clearSearchText;
    this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
    this.emptyListMessage = emptyListMessage;
    this.labelLayout = labelLayout;
    this.llSearchBarMenus = llSearchBarMenus;
    this.productTextLabel = productTextLabel;
    this.salesDoneToggleBtn = salesDoneToggleBtn;
    this.searchBarText = searchBarText;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.selectReasonButton = selectReasonButton;
    this.selectStoreBtn = selectStoreBtn;
    this.skuList = skuList;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view that was passed to bind, ready for the caller to hand to
    // setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityProductExpiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to resolve the root's layout
    // parameters against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductExpiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters suited to the
    // parent's type while still returning the inflated root. With true, LayoutInflater would
    // return the parent instead, and bind could not use it.
    View root = inflater.inflate(R.layout.activity_product_expiry, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductExpiryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so after a break id names the view that failed. For
    // example, if clear_search_text is absent, brandTextLabel and categoryTextLabel were found, id
    // holds R.id.clear_search_text, and the message carries its resource name.
    missingId: {
      id = R.id.brandTextLabel;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when no child carries the id.
      TextView brandTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandTextLabel == null) {
        break missingId;
      }

      id = R.id.categoryTextLabel;
      TextView categoryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextLabel == null) {
        break missingId;
      }

      id = R.id.clear_search_text;
      ImageView clearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchText == null) {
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

      id = R.id.llSearchBarMenus;
      LinearLayout llSearchBarMenus = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBarMenus == null) {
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

      id = R.id.search_bar_text;
      EditText searchBarText = ViewBindings.findChildViewById(rootView, id);
      if (searchBarText == null) {
        break missingId;
      }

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

      id = R.id.select_reason_button;
      Button selectReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonButton == null) {
        break missingId;
      }

      id = R.id.selectStoreBtn;
      Button selectStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreBtn == null) {
        break missingId;
      }

      id = R.id.skuList;
      RecyclerView skuList = ViewBindings.findChildViewById(rootView, id);
      if (skuList == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new ActivityProductExpiryBinding((RelativeLayout) rootView, brandTextLabel,
          categoryTextLabel, clearSearchText, eachUnitSaleMainLayout, emptyListMessage, labelLayout,
          llSearchBarMenus, productTextLabel, salesDoneToggleBtn, searchBarText, selectBrandBtn,
          selectProductBtn, selectProductCatBtn, selectReasonButton, selectStoreBtn, skuList,
          testLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
