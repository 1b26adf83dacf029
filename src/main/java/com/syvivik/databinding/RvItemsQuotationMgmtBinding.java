/*
 * Wraps one inflated row layout that holds five text views and gives callers typed, final
 * references to them. A caller can inflate the layout with either inflate method or pass an
 * already inflated view to bind. Both paths end in bind, which looks up every child by id and is
 * the only place an instance is built. Binding stops at the first view it cannot find and throws,
 * so a returned object always has all five references non-null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsQuotationMgmtBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the layout's top view to LinearLayout, so any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rvItemsQuotationMgmtCompanyTv;

  @NonNull
  public final TextView rvItemsQuotationMgmtDateTv;

  @NonNull
  public final TextView rvItemsQuotationMgmtQtnNoTv;

  @NonNull
  public final TextView rvItemsQuotationMgmtToTv;

  @NonNull
  public final TextView rvItemsQuotationMgmtViewTv;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded.
   */
  private RvItemsQuotationMgmtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rvItemsQuotationMgmtCompanyTv, @NonNull TextView rvItemsQuotationMgmtDateTv,
      @NonNull TextView rvItemsQuotationMgmtQtnNoTv, @NonNull TextView rvItemsQuotationMgmtToTv,
      @NonNull TextView rvItemsQuotationMgmtViewTv) {
    this.rootView = rootView;
    this.rvItemsQuotationMgmtCompanyTv = rvItemsQuotationMgmtCompanyTv;
    this.rvItemsQuotationMgmtDateTv = rvItemsQuotationMgmtDateTv;
    this.rvItemsQuotationMgmtQtnNoTv = rvItemsQuotationMgmtQtnNoTv;
    this.rvItemsQuotationMgmtToTv = rvItemsQuotationMgmtToTv;
    this.rvItemsQuotationMgmtViewTv = rvItemsQuotationMgmtViewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemsQuotationMgmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that its layout parameters apply to the row, and the
   * inflater itself never attaches; attachment is done by addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static RvItemsQuotationMgmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_items_quotation_mgmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemsQuotationMgmtBinding bind(@NonNull View rootView) {
    // Holds the most recently requested id, so the code after the block can name the view that was
    // not found.
    int id;
    // Each break leaves the block at the first null lookup and skips the rest; for example, if the
    // date view is absent, id still holds R.id.rv_items_quotation_mgmt_date_tv and the company
    // view found before it is discarded.
    missingId: {
      id = R.id.rv_items_quotation_mgmt_company_tv;
      TextView rvItemsQuotationMgmtCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsQuotationMgmtCompanyTv == null) {
        break missingId;
      }

      id = R.id.rv_items_quotation_mgmt_date_tv;
      TextView rvItemsQuotationMgmtDateTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsQuotationMgmtDateTv == null) {
        break missingId;
      }

      id = R.id.rv_items_quotation_mgmt_qtn_no_tv;
      TextView rvItemsQuotationMgmtQtnNoTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsQuotationMgmtQtnNoTv == null) {
        break missingId;
      }

      id = R.id.rv_items_quotation_mgmt_to_tv;
      TextView rvItemsQuotationMgmtToTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsQuotationMgmtToTv == null) {
        break missingId;
      }

      id = R.id.rv_items_quotation_mgmt_view_tv;
      TextView rvItemsQuotationMgmtViewTv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsQuotationMgmtViewTv == null) {
        break missingId;
      }

      return new RvItemsQuotationMgmtBinding((LinearLayout) rootView, rvItemsQuotationMgmtCompanyTv,
          rvItemsQuotationMgmtDateTv, rvItemsQuotationMgmtQtnNoTv, rvItemsQuotationMgmtToTv,
          rvItemsQuotationMgmtViewTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
