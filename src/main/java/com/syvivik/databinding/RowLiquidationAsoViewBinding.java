/*
 * Gives typed access to a row rooted in a RelativeLayout: two CardViews, two EditTexts, a
 * LinearLayout, seven RelativeLayouts and fifteen TextViews, 27 children in all. inflate builds
 * the view tree from the layout and hands its root to bind. bind looks each child up by id in a
 * fixed sequence, then either builds the binding through the private constructor or throws naming
 * the first id it could not find. A binding only exists after all 27 lookups succeed, so callers
 * can use every public field without null checks.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowLiquidationAsoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CardView, so the view under this id must be a CardView or a subclass. Otherwise
   * the generic lookup's cast in bind fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  /**
   * The two EditText fields are the only editable widgets bound here. The binding registers no
   * listeners on them, so reading or watching their text is left entirely to callers.
   */
  @NonNull
  public final EditText etLiquidationQty;

  @NonNull
  public final EditText etOpeningInventoryQty;

  @NonNull
  public final LinearLayout lnrContainer;

  /**
   * Seven RelativeLayout containers are bound alongside the TextViews they may hold. This lets a
   * caller act on a whole group at once rather than on each child view separately.
   */
  @NonNull
  public final RelativeLayout relAnnualTargetQty;

  @NonNull
  public final RelativeLayout relLiquidationQty;

  @NonNull
  public final RelativeLayout relLiquidationTillMnth;

  @NonNull
  public final RelativeLayout relOpeningInventory;

  @NonNull
  public final RelativeLayout relOpeningInventoryNextMonth;

  @NonNull
  public final RelativeLayout relSalesQty;

  @NonNull
  public final RelativeLayout relYtmSalesQty;

  /**
   * Fifteen TextViews follow. Several come in label and value pairs, such as tvAnnualTargetQty and
   * tvAnnualTargetQtyValue, and each member of a pair is bound to its own id, so updating one
   * never touches the other.
   */
  @NonNull
  public final TextView tvAddCrop;

  @NonNull
  public final TextView tvAnnualTargetQty;

  @NonNull
  public final TextView tvAnnualTargetQtyValue;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvClosingInventory;

  @NonNull
  public final TextView tvClosingInventoryQty;

  @NonNull
  public final TextView tvLiquidationQty;

  @NonNull
  public final TextView tvLiquidationTillMnth;

  @NonNull
  public final TextView tvLiquidationTillMnthValue;

  @NonNull
  public final TextView tvMtdSalesQty;

  @NonNull
  public final TextView tvMtdSalesQtyValue;

  @NonNull
  public final TextView tvOpeningInventoryQty;

  @NonNull
  public final TextView tvOpeningInventoryValue;

  @NonNull
  public final TextView tvYtmSalesQty;

  @NonNull
  public final TextView tvYtmSalesQtyValue;

  /**
   * Takes one parameter per field, in declaration order, and bind passes its arguments by
   * position. Adding or reordering a field means changing the parameter list, the assignments and
   * the call in bind together. Otherwise two views of the same type could be swapped silently
   * without any compile error.
   */
  private RowLiquidationAsoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardView1, @NonNull EditText etLiquidationQty,
      @NonNull EditText etOpeningInventoryQty, @NonNull LinearLayout lnrContainer,
      @NonNull RelativeLayout relAnnualTargetQty, @NonNull RelativeLayout relLiquidationQty,
      @NonNull RelativeLayout relLiquidationTillMnth,
      @NonNull RelativeLayout relOpeningInventory,
      @NonNull RelativeLayout relOpeningInventoryNextMonth,
      @NonNull RelativeLayout relSalesQty, @NonNull RelativeLayout relYtmSalesQty,
      @NonNull TextView tvAddCrop, @NonNull TextView tvAnnualTargetQty,
      @NonNull TextView tvAnnualTargetQtyValue, @NonNull TextView tvBrandName,
      @NonNull TextView tvClosingInventory, @NonNull TextView tvClosingInventoryQty,
      @NonNull TextView tvLiquidationQty, @NonNull TextView tvLiquidationTillMnth,
      @NonNull TextView tvLiquidationTillMnthValue, @NonNull TextView tvMtdSalesQty,
      @NonNull TextView tvMtdSalesQtyValue, @NonNull TextView tvOpeningInventoryQty,
      @NonNull TextView tvOpeningInventoryValue, @NonNull TextView tvYtmSalesQty,
      @NonNull TextView tvYtmSalesQtyValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.etLiquidationQty = etLiquidationQty;
    this.etOpeningInventoryQty = etOpeningInventoryQty;
    this.lnrContainer = lnrContainer;
    this.relAnnualTargetQty = relAnnualTargetQty;
    this.relLiquidationQty = relLiquidationQty;
    this.relLiquidationTillMnth = relLiquidationTillMnth;
    this.relOpeningInventory = relOpeningInventory;
    this.relOpeningInventoryNextMonth = relOpeningInventoryNextMonth;
    this.relSalesQty = relSalesQty;
    this.relYtmSalesQty = relYtmSalesQty;
    this.tvAddCrop = tvAddCrop;
    this.tvAnnualTargetQty = tvAnnualTargetQty;
    this.tvAnnualTargetQtyValue = tvAnnualTargetQtyValue;
    this.tvBrandName = tvBrandName;
    this.tvClosingInventory = tvClosingInventory;
    this.tvClosingInventoryQty = tvClosingInventoryQty;
    this.tvLiquidationQty = tvLiquidationQty;
    this.tvLiquidationTillMnth = tvLiquidationTillMnth;
    this.tvLiquidationTillMnthValue = tvLiquidationTillMnthValue;
    this.tvMtdSalesQty = tvMtdSalesQty;
    this.tvMtdSalesQtyValue = tvMtdSalesQtyValue;
    this.tvOpeningInventoryQty = tvOpeningInventoryQty;
    this.tvOpeningInventoryValue = tvOpeningInventoryValue;
    this.tvYtmSalesQty = tvYtmSalesQty;
    this.tvYtmSalesQtyValue = tvYtmSalesQtyValue;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For use without a parent: the row then gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RowLiquidationAsoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLiquidationAsoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, even when attaching is requested, so that bind always
    // receives the row's own root. A LayoutInflater call that attached it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.row_liquidation_aso_view, parent, false);
    if (attachToParent) {
      // parent is annotated Nullable but is dereferenced here, so it must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLiquidationAsoViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still readable after a break reaches the throw
    // below.
    int id;
    // Every break leaves this block, skipping the return, and lands on the exception code. So the
    // block has exactly two exits: a built binding or a thrown error.
    missingId: {
      id = R.id.card_view;
      // The lookup's generic result is cast to the declared local type. A view of the wrong class
      // under this id throws at this assignment, unlike a missing view, which yields null and a
      // break.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.et_liquidation_qty;
      EditText etLiquidationQty = ViewBindings.findChildViewById(rootView, id);
      if (etLiquidationQty == null) {
        break missingId;
      }

      id = R.id.et_opening_inventory_qty;
      EditText etOpeningInventoryQty = ViewBindings.findChildViewById(rootView, id);
      if (etOpeningInventoryQty == null) {
        break missingId;
      }

      id = R.id.lnr_container;
      LinearLayout lnrContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnrContainer == null) {
        break missingId;
      }

      id = R.id.rel_annual_target_qty;
      RelativeLayout relAnnualTargetQty = ViewBindings.findChildViewById(rootView, id);
      if (relAnnualTargetQty == null) {
        break missingId;
      }

      id = R.id.rel_liquidation_qty;
      RelativeLayout relLiquidationQty = ViewBindings.findChildViewById(rootView, id);
      if (relLiquidationQty == null) {
        break missingId;
      }

      id = R.id.rel_liquidation_till_mnth;
      RelativeLayout relLiquidationTillMnth = ViewBindings.findChildViewById(rootView, id);
      if (relLiquidationTillMnth == null) {
        break missingId;
      }

      id = R.id.rel_opening_inventory;
      RelativeLayout relOpeningInventory = ViewBindings.findChildViewById(rootView, id);
      if (relOpeningInventory == null) {
        break missingId;
      }

      id = R.id.rel_opening_inventory_next_month;
      RelativeLayout relOpeningInventoryNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (relOpeningInventoryNextMonth == null) {
        break missingId;
      }

      // Worked case: if the layout lacks rel_sales_qty, the first ten lookups succeed, id becomes
      // R.id.rel_sales_qty, the search returns null and the break fires. The message then names
      // rel_sales_qty, and the sixteen later lookups never run.
      id = R.id.rel_sales_qty;
      RelativeLayout relSalesQty = ViewBindings.findChildViewById(rootView, id);
      if (relSalesQty == null) {
        break missingId;
      }

      id = R.id.rel_ytm_sales_qty;
      RelativeLayout relYtmSalesQty = ViewBindings.findChildViewById(rootView, id);
      if (relYtmSalesQty == null) {
        break missingId;
      }

      id = R.id.tv_add_crop;
      TextView tvAddCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCrop == null) {
        break missingId;
      }

      id = R.id.tv_annual_target_qty;
      TextView tvAnnualTargetQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualTargetQty == null) {
        break missingId;
      }

      id = R.id.tv_annual_target_qty_value;
      TextView tvAnnualTargetQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualTargetQtyValue == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_closing_inventory;
      TextView tvClosingInventory = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingInventory == null) {
        break missingId;
      }

      id = R.id.tv_closing_inventory_qty;
      TextView tvClosingInventoryQty = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingInventoryQty == null) {
        break missingId;
      }

      // tv_liquidation_qty is a separate id from et_liquidation_qty, so this TextView and the
      // EditText above are distinct views that callers update independently.
      id = R.id.tv_liquidation_qty;
      TextView tvLiquidationQty = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationQty == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_till_mnth;
      TextView tvLiquidationTillMnth = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationTillMnth == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_till_mnth_value;
      TextView tvLiquidationTillMnthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationTillMnthValue == null) {
        break missingId;
      }

      id = R.id.tv_mtd_sales_qty;
      TextView tvMtdSalesQty = ViewBindings.findChildViewById(rootView, id);
      if (tvMtdSalesQty == null) {
        break missingId;
      }

      id = R.id.tv_mtd_sales_qty_value;
      TextView tvMtdSalesQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMtdSalesQtyValue == null) {
        break missingId;
      }

      id = R.id.tv_opening_inventory_qty;
      TextView tvOpeningInventoryQty = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningInventoryQty == null) {
        break missingId;
      }

      id = R.id.tv_opening_inventory_value;
      TextView tvOpeningInventoryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningInventoryValue == null) {
        break missingId;
      }

      id = R.id.tv_ytm_sales_qty;
      TextView tvYtmSalesQty = ViewBindings.findChildViewById(rootView, id);
      if (tvYtmSalesQty == null) {
        break missingId;
      }

      id = R.id.tv_ytm_sales_qty_value;
      TextView tvYtmSalesQtyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYtmSalesQtyValue == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A layout missing an id therefore
      // reports that id, while a complete layout whose root is not a RelativeLayout fails with a
      // ClassCastException.
      return new RowLiquidationAsoViewBinding((RelativeLayout) rootView, cardView, cardView1,
          etLiquidationQty, etOpeningInventoryQty, lnrContainer, relAnnualTargetQty,
          relLiquidationQty, relLiquidationTillMnth, relOpeningInventory,
          relOpeningInventoryNextMonth, relSalesQty, relYtmSalesQty, tvAddCrop, tvAnnualTargetQty,
          tvAnnualTargetQtyValue, tvBrandName, tvClosingInventory, tvClosingInventoryQty,
          tvLiquidationQty, tvLiquidationTillMnth, tvLiquidationTillMnthValue, tvMtdSalesQty,
          tvMtdSalesQtyValue, tvOpeningInventoryQty, tvOpeningInventoryValue, tvYtmSalesQty,
          tvYtmSalesQtyValue);
    }
    // getResourceName resolves the stored id to its full resource name, which makes the message
    // identify the exact view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it. It
    // propagates through inflate to whoever created the row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
