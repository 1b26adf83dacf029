/*
 * Binds thirteen child views of the activity_liquidation_a_s_o layout to typed final fields under
 * a RelativeLayout root. These include a search field, month and territory text and image views, a
 * RecyclerView, and save and cancel text views. Both inflate methods end in bind, and bind can
 * also wrap a root inflated elsewhere. bind checks every view in a fixed order and constructs the
 * binding only when all thirteen exist, otherwise throwing with the resource name of the first
 * missing one. Compared with ActivityLiquidationScreenBinding, it also requires a card view and
 * two image views, and it looks up its list by a different id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityLiquidationASOBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivMonth;

  @NonNull
  public final ImageView ivTerritory;

  @NonNull
  public final LinearLayout rel;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RecyclerView rvLiquidationAsoData;

  @NonNull
  public final RelativeLayout topRel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTerritory;

  private ActivityLiquidationASOBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView1, @NonNull EditText etSearch, @NonNull ImageView ivMonth,
      @NonNull ImageView ivTerritory, @NonNull LinearLayout rel, @NonNull RelativeLayout relBottom,
      @NonNull RecyclerView rvLiquidationAsoData, @NonNull RelativeLayout topRel,
      @NonNull TextView tvCancel, @NonNull TextView tvMonth, @NonNull TextView tvSave,
      @NonNull TextView tvStatus, @NonNull TextView tvTerritory) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.etSearch = etSearch;
    this.ivMonth = ivMonth;
    this.ivTerritory = ivTerritory;
    this.rel = rel;
    this.relBottom = relBottom;
    this.rvLiquidationAsoData = rvLiquidationAsoData;
    this.topRel = topRel;
    this.tvCancel = tvCancel;
    this.tvMonth = tvMonth;
    this.tvSave = tvSave;
    this.tvStatus = tvStatus;
    this.tvTerritory = tvTerritory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiquidationASOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiquidationASOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for addView below, which needs a
    // non-null parent when attachToParent is true. Inflating with true here as well as calling
    // addView would give the view two parents, which addView rejects.
    View root = inflater.inflate(R.layout.activity_liquidation_a_s_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiquidationASOBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.card_view1;
      // findChildViewById is generic, so the found view is cast to the declared variable type on
      // assignment. A view with this id but of another class throws a ClassCastException instead
      // of breaking out with a readable message.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_month;
      ImageView ivMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth == null) {
        break missingId;
      }

      id = R.id.iv_territory;
      ImageView ivTerritory = ViewBindings.findChildViewById(rootView, id);
      if (ivTerritory == null) {
        break missingId;
      }

      id = R.id.rel;
      LinearLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      // This list is looked up by rv_liquidation_aso_data, not by the rv_liquidation_data id that
      // ActivityLiquidationScreenBinding uses.
      id = R.id.rv_liquidation_aso_data;
      RecyclerView rvLiquidationAsoData = ViewBindings.findChildViewById(rootView, id);
      if (rvLiquidationAsoData == null) {
        break missingId;
      }

      id = R.id.top_rel;
      RelativeLayout topRel = ViewBindings.findChildViewById(rootView, id);
      if (topRel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_territory;
      TextView tvTerritory = ViewBindings.findChildViewById(rootView, id);
      if (tvTerritory == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The arguments must match the
      // constructor's parameter order, because several share a type, and swapping two TextViews or
      // two RelativeLayouts would compile but bind the wrong views.
      return new ActivityLiquidationASOBinding((RelativeLayout) rootView, cardView1, etSearch,
          ivMonth, ivTerritory, rel, relBottom, rvLiquidationAsoData, topRel, tvCancel, tvMonth,
          tvSave, tvStatus, tvTerritory);
    }
    // Example: if tv_save alone is absent, the ten lookups before it pass and id is R.id.tv_save.
    // The message then ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
