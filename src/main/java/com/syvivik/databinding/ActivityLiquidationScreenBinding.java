/*
 * Binds ten child views of the activity_liquidation_screen layout to typed final fields under a
 * RelativeLayout root. Both inflate overloads inflate that layout and pass the root to bind, which
 * also accepts a root inflated elsewhere. bind resolves each view by id in a fixed order and
 * builds the binding only when all ten are present. Otherwise it throws with the name of the first
 * missing id. Once built, the binding keeps its references and does no more lookups.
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

public final class ActivityLiquidationScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout rel;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RecyclerView rvLiquidationData;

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

  private ActivityLiquidationScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout rel, @NonNull RelativeLayout relBottom,
      @NonNull RecyclerView rvLiquidationData, @NonNull RelativeLayout topRel,
      @NonNull TextView tvCancel, @NonNull TextView tvMonth, @NonNull TextView tvSave,
      @NonNull TextView tvStatus, @NonNull TextView tvTerritory) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rel = rel;
    this.relBottom = relBottom;
    this.rvLiquidationData = rvLiquidationData;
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
  public static ActivityLiquidationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root gets no parent-derived layout params and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiquidationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. Inflating
    // against parent with false lets the inflater choose layout params without the view being
    // added twice.
    View root = inflater.inflate(R.layout.activity_liquidation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiquidationScreenBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.et_search;
      // The ids here are checked in the same relative order as the matching ids in
      // ActivityLiquidationASOBinding, but this binding has no card view, so et_search comes
      // first.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.rv_liquidation_data;
      RecyclerView rvLiquidationData = ViewBindings.findChildViewById(rootView, id);
      if (rvLiquidationData == null) {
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

      // Reached only when all ten views were found. The arguments must follow the constructor's
      // order, since swapping two same-typed views compiles but binds them to the wrong fields.
      return new ActivityLiquidationScreenBinding((RelativeLayout) rootView, etSearch, rel,
          relBottom, rvLiquidationData, topRel, tvCancel, tvMonth, tvSave, tvStatus, tvTerritory);
    }
    // Example: with tv_month and tv_status both absent, the block breaks at tv_month, so only that
    // id is reported and tv_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
