/*
 * Binds the demo_activity_new layout, whose root is a ScrollView, to fifteen typed view
 * references. inflate builds the tree, adds it to a parent only on request, and passes the root to
 * bind. bind looks up fourteen children by id in a fixed order and takes scroll1 directly from the
 * root instead of searching for it. It builds the instance only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DemoActivityNewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView; bind casts the given root to this type.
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
   * Same object as rootView, since bind fills both from the one root; it is never searched for by
   * id.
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
  public final Button selectStoreBtn;

  @NonNull
  public final LinearLayout skuListContainer;

  @NonNull
  public final LinearLayout testLayout;

  /**
   * Private; bind passes the root twice, once as rootView and once as scroll1.
   */
  private DemoActivityNewBinding(@NonNull ScrollView rootView,
      @NonNull Button addHeaderLevelFieldId, @NonNull TextView brandTextLabel,
      @NonNull TextView categoryTextLabel, @NonNull TextView emptyListMessage,
      @NonNull LinearLayout labelLayout, @NonNull LinearLayout llFocusedSku,
      @NonNull Button loadMore, @NonNull TextView productTextLabel, @NonNull ScrollView scroll1,
      @NonNull Button selectBrandBtn, @NonNull Button selectProductBtn,
      @NonNull Button selectProductCatBtn, @NonNull Button selectStoreBtn,
      @NonNull LinearLayout skuListContainer, @NonNull LinearLayout testLayout) {
    this.rootView = rootView;
    this.addHeaderLevelFieldId = addHeaderLevelFieldId;
    this.brandTextLabel = brandTextLabel;
    this.categoryTextLabel = categoryTextLabel;
    this.emptyListMessage = emptyListMessage;
    this.labelLayout = labelLayout;
    this.llFocusedSku = llFocusedSku;
    this.loadMore = loadMore;
    this.productTextLabel = productTextLabel;
    this.scroll1 = scroll1;
    this.selectBrandBtn = selectBrandBtn;
    this.selectProductBtn = selectProductBtn;
    this.selectProductCatBtn = selectProductCatBtn;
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
  public static DemoActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the returned view is the ScrollView root itself; addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.demo_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoActivityNewBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before every lookup so that a break reports the view that failed; with several
      // absent, the earliest in this order (addHeaderLevelFieldId first, testLayout last) is
      // named.
      id = R.id.addHeaderLevelFieldId;
      // The lookup's result is cast to Button on assignment, so a view of another type under this
      // id throws ClassCastException instead of the missing-view error.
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

      // No id is assigned and no break is possible here, so a root that is not a ScrollView throws
      // ClassCastException at this cast, after the first eight lookups have already passed.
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

      // The root is cast to ScrollView again here; the earlier cast for scroll1 has already
      // ensured that this one succeeds.
      return new DemoActivityNewBinding((ScrollView) rootView, addHeaderLevelFieldId, brandTextLabel,
          categoryTextLabel, emptyListMessage, labelLayout, llFocusedSku, loadMore,
          productTextLabel, scroll1, selectBrandBtn, selectProductBtn, selectProductCatBtn,
          selectStoreBtn, skuListContainer, testLayout);
    }
    // Example: if only skuListContainer is absent, twelve lookups pass, id holds
    // R.id.skuListContainer, testLayout is never searched, and the message names skuListContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
