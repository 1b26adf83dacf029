/*
 * Binds the each_unit_sale_activity_new layout to typed fields so callers get its views without
 * their own findViewById calls. inflate builds the view tree from the layout resource and hands
 * the root to bind. bind looks up each required child by id, in a fixed order, and stops at the
 * first one that is missing. Only when every lookup succeeds does it call the private constructor,
 * so an instance never exists with a null field. The root must be a ScrollView, because bind casts
 * it to one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * The each_unit_sale_activity_new.xml layout inflater
 * class.
 */
public final class EachUnitSaleActivityNewBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot. bind passes the same object here and to scroll1, so
   * the two fields always refer to one view.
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
  public final RelativeLayout dynamicComponentHolder;

  @NonNull
  public final RelativeLayout eachUnitSaleMainLayout;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final Button hiddenComponent;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final Button loadMore;

  @NonNull
  public final TextView productTextLabel;

  @NonNull
  public final CheckBox salesDoneToggleBtn;

  @NonNull
  public final Button saveBtn;

  /**
   * Not found by id. bind fills it by casting the root itself, so changing scroll1's padding or
   * scroll position changes the root too.
   */
  @NonNull
  public final ScrollView scroll1;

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
  public final LinearLayout skuListContainer;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned a
   * non-null view. Arguments follow field order; adding a view means changing this signature, the
   * assignments and the call in bind together.
   */
  private EachUnitSaleActivityNewBinding(@NonNull ScrollView rootView,
      @NonNull Button addHeaderLevelFieldId, @NonNull TextView brandTextLabel,
      @NonNull TextView categoryTextLabel, @NonNull RelativeLayout dynamicComponentHolder,
      @NonNull RelativeLayout eachUnitSaleMainLayout, @NonNull TextView emptyListMessage,
      @NonNull Button hiddenComponent, @NonNull LinearLayout labelLayout, @NonNull Button loadMore,
      @NonNull TextView productTextLabel, @NonNull CheckBox salesDoneToggleBtn,
      @NonNull Button saveBtn, @NonNull ScrollView scroll1, @NonNull Button selectBrandBtn,
      @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
      @NonNull Button selectReasonButton, @NonNull Button selectStoreBtn,
      @NonNull LinearLayout skuListContainer, @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.addHeaderLevelFieldId = addHeaderLevelFieldId;
    this.brandTextLabel = brandTextLabel;
    this.categoryTextLabel = categoryTextLabel;
    this.dynamicComponentHolder = dynamicComponentHolder;
    this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
    this.emptyListMessage = emptyListMessage;
    this.hiddenComponent = hiddenComponent;
    this.labelLayout = labelLayout;
    this.loadMore = loadMore;
    this.productTextLabel = productTextLabel;
    this.salesDoneToggleBtn = salesDoneToggleBtn;
    this.saveBtn = saveBtn;
    this.scroll1 = scroll1;
    this.selectBrandBtn = selectBrandBtn;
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

  @NonNull
  public static EachUnitSaleActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot() somewhere itself. With
    // a null parent, LayoutInflater has no container to build layout params from, so the root's
    // own layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EachUnitSaleActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view. The parent is only used to
    // build layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.each_unit_sale_activity_new, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, otherwise this call
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EachUnitSaleActivityNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, with id still holding the
    // id that failed. A full pass returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.addHeaderLevelFieldId;
      // ViewBindings.findChildViewById searches the views under the root, not the root itself, and
      // returns null when nothing there has this id.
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

      id = R.id.dynamicComponentHolder;
      RelativeLayout dynamicComponentHolder = ViewBindings.findChildViewById(rootView, id);
      if (dynamicComponentHolder == null) {
        break missingId;
      }

      id = R.id.eachUnitSaleMainLayout;
      RelativeLayout eachUnitSaleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (eachUnitSaleMainLayout == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase. The XML must declare the
      // resource name, empty_list_message, for this lookup to succeed.
      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.hiddenComponent;
      Button hiddenComponent = ViewBindings.findChildViewById(rootView, id);
      if (hiddenComponent == null) {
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

      // No lookup and no null check here. If the root is not a ScrollView, this cast throws
      // ClassCastException instead of the missing-view exception.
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

      // Another underscore resource name, select_reason_button, mapped to a camelCase field.
      // Renaming the XML id requires changing this line.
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

      // Reached only after all nineteen id lookups returned views. The root is cast again for the
      // rootView field, and scroll1 refers to that same object.
      return new EachUnitSaleActivityNewBinding((ScrollView) rootView, addHeaderLevelFieldId,
          brandTextLabel, categoryTextLabel, dynamicComponentHolder, eachUnitSaleMainLayout,
          emptyListMessage, hiddenComponent, labelLayout, loadMore, productTextLabel,
          salesDoneToggleBtn, saveBtn, scroll1, selectBrandBtn, selectProductBtn,
          selectProductCatBtn, selectReasonButton, selectStoreBtn, skuListContainer, testLayout);
    }
    // Turns the failing id into its full resource name for the message. For example, if only
    // testLayout is absent, every earlier check passes, id holds R.id.testLayout, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that names the view, raised at bind
    // time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
