/*
 * Gives typed access to the views of the activity_sales_return layout, so callers never look them
 * up themselves. Both inflate overloads build the tree from that layout and hand its root to bind.
 * bind finds sixteen child views by id and passes them, with the root cast to ScrollView, to the
 * private constructor. A binding exists only when every one of those views was found; otherwise
 * bind throws and no instance is made. All references are final, so a binding stays tied to the
 * single tree it was built from.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySalesReturnBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and reached only through getRoot; its ScrollView type lets
   * getRoot return that class instead of a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addHeaderLevelFieldId;

  @NonNull
  public final TextView brandTextLabel;

  @NonNull
  public final TextView categoryTextLabel;

  @NonNull
  public final RelativeLayout eachUnitSaleMainLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final Button loadMore;

  @NonNull
  public final TextView productTextLabel;

  @NonNull
  public final Button selectBrandBtn;

  @NonNull
  public final Button selectDistributer;

  @NonNull
  public final Button selectProductBtn;

  @NonNull
  public final Button selectProductCatBtn;

  @NonNull
  public final Button selectReasonButton;

  @NonNull
  public final Button selectStoreBtn;

  @NonNull
  public final LinearLayout skuListContainer;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Private, so instances come only from bind after each reference has been checked non-null; the
   * constructor itself stores its arguments with no checks.
   */
  private ActivitySalesReturnBinding(@NonNull ScrollView rootView,
      @NonNull Button addHeaderLevelFieldId, @NonNull TextView brandTextLabel,
      @NonNull TextView categoryTextLabel, @NonNull RelativeLayout eachUnitSaleMainLayout,
      @NonNull TextView emptyListMessage, @NonNull LinearLayout labelLayout,
      @NonNull Button loadMore, @NonNull TextView productTextLabel,
      @NonNull Button selectBrandBtn, @NonNull Button selectDistributer,
      @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
      @NonNull Button selectReasonButton, @NonNull Button selectStoreBtn,
      @NonNull LinearLayout skuListContainer, @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.addHeaderLevelFieldId = addHeaderLevelFieldId;
    this.brandTextLabel = brandTextLabel;
    this.categoryTextLabel = categoryTextLabel;
    this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
    this.emptyListMessage = emptyListMessage;
    this.labelLayout = labelLayout;
    this.loadMore = loadMore;
    this.productTextLabel = productTextLabel;
    this.selectBrandBtn = selectBrandBtn;
    this.selectDistributer = selectDistributer;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.selectReasonButton = selectReasonButton;
    this.selectStoreBtn = selectStoreBtn;
    this.skuListContainer = skuListContainer;
    this.testLayout = testLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySalesReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout parameters are built for that
   * container. Attaching is done here with addView rather than by the inflater, so attachToParent
   * true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ActivitySalesReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sales_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. The lookups search beneath rootView in
   * alphabetical field order, from addHeaderLevelFieldId to testLayout, and the first failure ends
   * the search, so only one id is reported: with loadMore and testLayout both absent, the message
   * names loadMore. rootView itself must be a ScrollView, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySalesReturnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addHeaderLevelFieldId;
      // findChildViewById's result is cast to the declared type at this assignment, so a view with
      // this id but another class fails with ClassCastException instead of breaking out.
      Button addHeaderLevelFieldId = ViewBindings.findChildViewById(rootView, id);
      if (addHeaderLevelFieldId == null) {
        break missingId;
      }

      id = R.id.brandTextLabel;
      TextView brandTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandTextLabel == null) {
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

      // Snake-case ids such as empty_list_message still map to camel-case fields; the lookup needs
      // the exact resource name.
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

      id = R.id.selectBrandBtn;
      Button selectBrandBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBrandBtn == null) {
        break missingId;
      }

      id = R.id.selectDistributer;
      Button selectDistributer = ViewBindings.findChildViewById(rootView, id);
      if (selectDistributer == null) {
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

      // Reached only when all sixteen lookups found a view.
      return new ActivitySalesReturnBinding((ScrollView) rootView, addHeaderLevelFieldId,
          brandTextLabel, categoryTextLabel, eachUnitSaleMainLayout, emptyListMessage, labelLayout,
          loadMore, productTextLabel, selectBrandBtn, selectDistributer, selectProductBtn,
          selectProductCatBtn, selectReasonButton, selectStoreBtn, skuListContainer, testLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/loadMore, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
