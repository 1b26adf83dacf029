/*
 * Wraps the inflated new_secondary_sale_activity layout in an object holding a typed, final
 * reference to each of thirty-one child views plus the LinearLayout root. Every instance is
 * created through bind. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks each view up by id, stops at the first one it cannot find and throws. Otherwise it passes
 * every view to the private constructor, so callers get either a binding with all fields filled in
 * or an exception naming the missing id, never a partly filled binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.syvivik.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class NewSecondarySaleActivityBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activitySecSalesOrderInfoAvP3mAchTv;

  @NonNull
  public final TextView activitySecSalesOrderInfoAvP3mTarTv;

  @NonNull
  public final TextView activitySecSalesOrderInfoCrLtTv;

  @NonNull
  public final TextView activitySecSalesOrderInfoCrOverdueOsTv;

  @NonNull
  public final TextView activitySecSalesOrderInfoMtdAchTv;

  @NonNull
  public final TextView activitySecSalesOrderInfoOsTv;

  @NonNull
  public final LinearLayout activitySecSalesOrderInfoParentLl;

  @NonNull
  public final TextView activitySecSalesOrderInfoTargetTv;

  @NonNull
  public final Button addHeaderLevelFieldId;

  @NonNull
  public final TextView brandTextLabel;

  /**
   * Declared as a TextView, not a Button, so code using it gets only TextView methods without a
   * cast, and any TextView subclass under btn_save satisfies the lookup.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView categoryTextLabel;

  /**
   * Typed as the CircularProgressBar class from the fr.castorflex library imported above, so the
   * view under circular_progress_bar must be that class or a subclass.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final RelativeLayout eachUnitSaleMainLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout llFocusedSku;

  @NonNull
  public final Button loadMore;

  @NonNull
  public final TextView productTextLabel;

  /**
   * A CheckBox, so its on/off state is read with isChecked and changed with setChecked like any
   * CompoundButton.
   */
  @NonNull
  public final CheckBox salesDoneToggleBtn;

  /**
   * Typed as StickyScrollView from the StickyScrollViewItems package; a plain ScrollView under
   * scroll1 would not satisfy this type.
   */
  @NonNull
  public final StickyScrollView scroll1;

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

  /**
   * Not the root: this CoordinatorLayout is found as a descendant of the LinearLayout root like
   * every other field.
   */
  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final LinearLayout testLayout;

  private NewSecondarySaleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activitySecSalesOrderInfoAvP3mAchTv,
      @NonNull TextView activitySecSalesOrderInfoAvP3mTarTv,
      @NonNull TextView activitySecSalesOrderInfoCrLtTv,
      @NonNull TextView activitySecSalesOrderInfoCrOverdueOsTv,
      @NonNull TextView activitySecSalesOrderInfoMtdAchTv,
      @NonNull TextView activitySecSalesOrderInfoOsTv,
      @NonNull LinearLayout activitySecSalesOrderInfoParentLl,
      @NonNull TextView activitySecSalesOrderInfoTargetTv, @NonNull Button addHeaderLevelFieldId,
      @NonNull TextView brandTextLabel, @NonNull TextView btnSave,
      @NonNull TextView categoryTextLabel, @NonNull CircularProgressBar circularProgressBar,
      @NonNull RelativeLayout eachUnitSaleMainLayout, @NonNull TextView emptyListMessage,
      @NonNull LinearLayout header, @NonNull LinearLayout labelLayout,
      @NonNull LinearLayout llFocusedSku, @NonNull Button loadMore,
      @NonNull TextView productTextLabel, @NonNull CheckBox salesDoneToggleBtn,
      @NonNull StickyScrollView scroll1, @NonNull Button selectBrandBtn,
      @NonNull Button selectDistributer, @NonNull Button selectProductBtn,
      @NonNull Button selectProductCatBtn, @NonNull Button selectReasonButton,
      @NonNull Button selectStoreBtn, @NonNull LinearLayout skuListContainer,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull LinearLayout testLayout) {
    // Plain field copies in declaration order; no lookups or checks happen here because bind has
    // already confirmed each view exists.
    this.rootView = rootView;
    this.activitySecSalesOrderInfoAvP3mAchTv = activitySecSalesOrderInfoAvP3mAchTv;
    this.activitySecSalesOrderInfoAvP3mTarTv = activitySecSalesOrderInfoAvP3mTarTv;
    this.activitySecSalesOrderInfoCrLtTv = activitySecSalesOrderInfoCrLtTv;
    this.activitySecSalesOrderInfoCrOverdueOsTv = activitySecSalesOrderInfoCrOverdueOsTv;
    this.activitySecSalesOrderInfoMtdAchTv = activitySecSalesOrderInfoMtdAchTv;
    this.activitySecSalesOrderInfoOsTv = activitySecSalesOrderInfoOsTv;
    this.activitySecSalesOrderInfoParentLl = activitySecSalesOrderInfoParentLl;
    this.activitySecSalesOrderInfoTargetTv = activitySecSalesOrderInfoTargetTv;
    this.addHeaderLevelFieldId = addHeaderLevelFieldId;
    this.brandTextLabel = brandTextLabel;
    this.btnSave = btnSave;
    this.categoryTextLabel = categoryTextLabel;
    this.circularProgressBar = circularProgressBar;
    this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
    this.emptyListMessage = emptyListMessage;
    this.header = header;
    this.labelLayout = labelLayout;
    this.llFocusedSku = llFocusedSku;
    this.loadMore = loadMore;
    this.productTextLabel = productTextLabel;
    this.salesDoneToggleBtn = salesDoneToggleBtn;
    this.scroll1 = scroll1;
    this.selectBrandBtn = selectBrandBtn;
    this.selectDistributer = selectDistributer;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
    this.selectReasonButton = selectReasonButton;
    this.selectStoreBtn = selectStoreBtn;
    this.skuListContainer = skuListContainer;
    this.snackbarPosition = snackbarPosition;
    this.testLayout = testLayout;
  }

  /**
   * Returns the same view that bind received, so adding getRoot() to a window or container shows
   * the whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from and the root's
   * layout_ attributes are not turned into LayoutParams; whatever container later receives the
   * root supplies its own defaults.
   */
  @NonNull
  public static NewSecondarySaleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater read the root's layout_ attributes into LayoutParams
   * of the parent's type; attachToParent decides only whether the root is also added to it.
   */
  @NonNull
  public static NewSecondarySaleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; passing true would make it return
    // parent, and bind would then look up ids and cast starting from the wrong view.
    View root = inflater.inflate(R.layout.new_secondary_sale_activity, parent, false);
    // Adding the root by hand after inflation lets addView reuse the LayoutParams the inflater
    // already built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups and the not-found check live in bind, so inflating and binding an existing
    // view go through the same validation.
    return bind(root);
  }

  /**
   * Each lookup repeats one pattern: store the id, find the view, leave the labelled block if it
   * is null. Lookups follow field declaration order, so when several views are missing the
   * exception names the first, e.g. activity_sec_sales_order_info_av_p3m_ach_tv before btn_save.
   */
  @NonNull
  public static NewSecondarySaleActivityBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break; after a failed lookup it
    // holds exactly the id that was not found.
    int id;
    // A labelled block, not a loop: break missingId jumps straight past the return to the error
    // path below, with no flag or nested ifs.
    missingId: {
      id = R.id.activity_sec_sales_order_info_av_p3m_ach_tv;
      // findChildViewById is generic in its return type, so the result is cast to TextView at this
      // assignment; a view of another type under this id raises ClassCastException here instead of
      // being reported as missing.
      TextView activitySecSalesOrderInfoAvP3mAchTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoAvP3mAchTv == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_av_p3m_tar_tv;
      TextView activitySecSalesOrderInfoAvP3mTarTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoAvP3mTarTv == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_cr_lt_tv;
      TextView activitySecSalesOrderInfoCrLtTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoCrLtTv == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_cr_overdue_os_tv;
      TextView activitySecSalesOrderInfoCrOverdueOsTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoCrOverdueOsTv == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_mtd_ach_tv;
      TextView activitySecSalesOrderInfoMtdAchTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoMtdAchTv == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_os_tv;
      TextView activitySecSalesOrderInfoOsTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoOsTv == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_parent_ll;
      LinearLayout activitySecSalesOrderInfoParentLl = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoParentLl == null) {
        break missingId;
      }

      id = R.id.activity_sec_sales_order_info_target_tv;
      TextView activitySecSalesOrderInfoTargetTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySecSalesOrderInfoTargetTv == null) {
        break missingId;
      }

      id = R.id.addHeaderLevelFieldId;
      Button addHeaderLevelFieldId = ViewBindings.findChildViewById(rootView, id);
      if (addHeaderLevelFieldId == null) {
        break missingId;
      }

      id = R.id.brandTextLabel;
      TextView brandTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandTextLabel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.categoryTextLabel;
      TextView categoryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextLabel == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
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

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      id = R.id.scroll1;
      StickyScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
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

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.testLayout;
      LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the LinearLayout cast throws
      // ClassCastException if bind was called on a root of another class.
      return new NewSecondarySaleActivityBinding((LinearLayout) rootView,
          activitySecSalesOrderInfoAvP3mAchTv, activitySecSalesOrderInfoAvP3mTarTv,
          activitySecSalesOrderInfoCrLtTv, activitySecSalesOrderInfoCrOverdueOsTv,
          activitySecSalesOrderInfoMtdAchTv, activitySecSalesOrderInfoOsTv,
          activitySecSalesOrderInfoParentLl, activitySecSalesOrderInfoTargetTv,
          addHeaderLevelFieldId, brandTextLabel, btnSave, categoryTextLabel, circularProgressBar,
          eachUnitSaleMainLayout, emptyListMessage, header, labelLayout, llFocusedSku, loadMore,
          productTextLabel, salesDoneToggleBtn, scroll1, selectBrandBtn, selectDistributer,
          selectProductBtn, selectProductCatBtn, selectReasonButton, selectStoreBtn,
          skuListContainer, snackbarPosition, testLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g. one ending in
    // :id/header when header was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a layout that lacks or
    // renames one of these ids fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
