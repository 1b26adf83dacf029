/*
 * Binds the new_dialog_filter_activity layout, whose RelativeLayout root holds two RecyclerViews,
 * two EditTexts, three TextViews, two LinearLayouts, a nested RelativeLayout and a plain View.
 * bind resolves all eleven in a fixed order and builds the holder only once every one is present.
 * inflate creates the tree and routes its root through the same bind. The references are final, so
 * a holder describes one inflated tree for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NewDialogFilterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actCustPerfSumTv1;

  /**
   * Typed as a plain View, so any widget carrying the border id satisfies bind.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final EditText etOutlet;

  @NonNull
  public final LinearLayout filterBottom;

  @NonNull
  public final RelativeLayout filterHeader;

  @NonNull
  public final RecyclerView masterList;

  @NonNull
  public final TextView resetAllBtn;

  @NonNull
  public final EditText searchFilter;

  @NonNull
  public final RecyclerView valueList;

  private NewDialogFilterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actCustPerfSumTv1, @NonNull View border, @NonNull TextView btnSearch,
      @NonNull TextView closeBtn, @NonNull EditText etOutlet, @NonNull LinearLayout filterBottom,
      @NonNull RelativeLayout filterHeader, @NonNull RecyclerView masterList,
      @NonNull TextView resetAllBtn, @NonNull EditText searchFilter,
      @NonNull RecyclerView valueList) {
    this.rootView = rootView;
    this.actCustPerfSumTv1 = actCustPerfSumTv1;
    this.border = border;
    this.btnSearch = btnSearch;
    this.closeBtn = closeBtn;
    this.etOutlet = etOutlet;
    this.filterBottom = filterBottom;
    this.filterHeader = filterHeader;
    this.masterList = masterList;
    this.resetAllBtn = resetAllBtn;
    this.searchFilter = searchFilter;
    this.valueList = valueList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the caller must place getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that inflate returns the layout root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.new_dialog_filter_activity, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogFilterActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, so if both close_btn and value_list are missing, only
    // close_btn is reported.
    missingId: {
      id = R.id.act_cust_perf_sum_tv_1;
      // findChildViewById returns its result without a type check. A view of the wrong class under
      // this id therefore fails with ClassCastException on assignment rather than returning null.
      LinearLayout actCustPerfSumTv1 = ViewBindings.findChildViewById(rootView, id);
      if (actCustPerfSumTv1 == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.et_outlet;
      EditText etOutlet = ViewBindings.findChildViewById(rootView, id);
      if (etOutlet == null) {
        break missingId;
      }

      id = R.id.filter_bottom;
      LinearLayout filterBottom = ViewBindings.findChildViewById(rootView, id);
      if (filterBottom == null) {
        break missingId;
      }

      id = R.id.filter_header;
      RelativeLayout filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.master_list;
      RecyclerView masterList = ViewBindings.findChildViewById(rootView, id);
      if (masterList == null) {
        break missingId;
      }

      id = R.id.reset_all_btn;
      TextView resetAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetAllBtn == null) {
        break missingId;
      }

      id = R.id.search_filter;
      EditText searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.value_list;
      RecyclerView valueList = ViewBindings.findChildViewById(rootView, id);
      if (valueList == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a root of another type throws here after all
      // eleven lookups succeed.
      return new NewDialogFilterActivityBinding((RelativeLayout) rootView, actCustPerfSumTv1,
          border, btnSearch, closeBtn, etOutlet, filterBottom, filterHeader, masterList,
          resetAllBtn, searchFilter, valueList);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
