/*
 * Binds seven views of the activity_sell_in_sale layout to public final fields, so callers read
 * them without doing their own lookups. inflate creates the tree, adds it to a parent if asked,
 * and hands it to bind. bind walks a fixed list of ids and throws at the first one not found.
 * Otherwise it builds the binding around the root cast to RelativeLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySellInSaleBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null in any instance, since bind throws instead of constructing
   * when a view is absent.
   */
  @NonNull
  public final LinearLayout llSumValues;

  @NonNull
  public final RecyclerView recyclerViewSkuList;

  @NonNull
  public final TextView textMtdAchievement;

  @NonNull
  public final TextView textOutletName;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTarget;

  @NonNull
  public final TextView textTieUp;

  /**
   * Arguments arrive in the same order as bind's lookups, and the constructor stores them without
   * further checks.
   */
  private ActivitySellInSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSumValues, @NonNull RecyclerView recyclerViewSkuList,
      @NonNull TextView textMtdAchievement, @NonNull TextView textOutletName,
      @NonNull TextView textSave, @NonNull TextView textTarget, @NonNull TextView textTieUp) {
    this.rootView = rootView;
    this.llSumValues = llSumValues;
    this.recyclerViewSkuList = recyclerViewSkuList;
    this.textMtdAchievement = textMtdAchievement;
    this.textOutletName = textOutletName;
    this.textSave = textSave;
    this.textTarget = textTarget;
    this.textTieUp = textTieUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellInSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySellInSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If this layout's root were not a RelativeLayout, bind would throw ClassCastException after
    // all its lookups succeed.
    View root = inflater.inflate(R.layout.activity_sell_in_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellInSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches only beneath rootView, so these ids must belong to descendants.
    // If rootView is not a ViewGroup, nothing is found and the first check already throws.
    missingId: {
      id = R.id.ll_sum_values;
      LinearLayout llSumValues = ViewBindings.findChildViewById(rootView, id);
      if (llSumValues == null) {
        break missingId;
      }

      id = R.id.recycler_view_sku_list;
      RecyclerView recyclerViewSkuList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSkuList == null) {
        break missingId;
      }

      id = R.id.text_mtd_achievement;
      TextView textMtdAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textMtdAchievement == null) {
        break missingId;
      }

      id = R.id.text_outlet_name;
      TextView textOutletName = ViewBindings.findChildViewById(rootView, id);
      if (textOutletName == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_target;
      TextView textTarget = ViewBindings.findChildViewById(rootView, id);
      if (textTarget == null) {
        break missingId;
      }

      id = R.id.text_tie_up;
      TextView textTieUp = ViewBindings.findChildViewById(rootView, id);
      if (textTieUp == null) {
        break missingId;
      }

      return new ActivitySellInSaleBinding((RelativeLayout) rootView, llSumValues,
          recyclerViewSkuList, textMtdAchievement, textOutletName, textSave, textTarget, textTieUp);
    }
    // Example: if every view but text_tie_up is found, the checks run to the last step, id holds
    // R.id.text_tie_up, and getResourceName turns it into a name ending in id/text_tie_up for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
