/*
 * Binds filter_layout, a RelativeLayout root with ten required children: two RecyclerViews, an
 * EditText, several TextViews and containers, and a plain View. inflate creates the view tree and
 * passes its root to bind. bind finds each child by id and throws on the first one absent. Only a
 * complete set of views reaches the private constructor. The binding only holds references;
 * adapters, text and listeners are left to the caller.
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

/**
 * The filter_layout.xml layout inflater class.
 */
public final class FilterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The resource name is act_cust_perf_sum_tv_1, and the view must be a LinearLayout for the
   * assignment in bind to hold.
   */
  @NonNull
  public final LinearLayout actCustPerfSumTv1;

  @NonNull
  public final TextView applyBtn;

  /**
   * Typed as plain View, so any view class declared under the border id is accepted.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final LinearLayout filterBottom;

  @NonNull
  public final RelativeLayout filterHeader;

  /**
   * One of two RecyclerViews, along with valueList. The binding sets no adapter or layout manager
   * on either, so the caller must do so before items appear.
   */
  @NonNull
  public final RecyclerView masterList;

  @NonNull
  public final TextView resetAllBtn;

  /**
   * Exposed as an EditText, so callers can read and watch its text directly.
   */
  @NonNull
  public final EditText searchFilter;

  @NonNull
  public final RecyclerView valueList;

  /**
   * Private and called only from bind after every lookup succeeds. Arguments follow field order,
   * so the call in bind must match this signature.
   */
  private FilterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actCustPerfSumTv1, @NonNull TextView applyBtn, @NonNull View border,
      @NonNull TextView closeBtn, @NonNull LinearLayout filterBottom,
      @NonNull RelativeLayout filterHeader, @NonNull RecyclerView masterList,
      @NonNull TextView resetAllBtn, @NonNull EditText searchFilter,
      @NonNull RecyclerView valueList) {
    this.rootView = rootView;
    this.actCustPerfSumTv1 = actCustPerfSumTv1;
    this.applyBtn = applyBtn;
    this.border = border;
    this.closeBtn = closeBtn;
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
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching is done explicitly below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup exits this block to the throw, and id then holds the id that
    // could not be found.
    missingId: {
      id = R.id.act_cust_perf_sum_tv_1;
      LinearLayout actCustPerfSumTv1 = ViewBindings.findChildViewById(rootView, id);
      if (actCustPerfSumTv1 == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      // Reached only after all ten lookups found views. The root is cast to RelativeLayout here,
      // so a different root class throws ClassCastException.
      return new FilterLayoutBinding((RelativeLayout) rootView, actCustPerfSumTv1, applyBtn, border,
          closeBtn, filterBottom, filterHeader, masterList, resetAllBtn, searchFilter, valueList);
    }
    // The message names the failing id. For example, if only value_list is absent, the nine
    // lookups before it succeed and the message names value_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
