/*
 * Binds the new_added_asset card layout. inflate creates the view tree, and bind resolves seven
 * required children (three LinearLayouts and four TextViews) before storing them with the CardView
 * root. Lookups run in a fixed order, and the first absent one ends binding with a
 * NullPointerException, so a partly built holder is never returned. The public fields are assigned
 * once in the private constructor, which is reached only through bind.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NewAddedAssetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout brandAssetDetails;

  @NonNull
  public final LinearLayout conditionDetails;

  @NonNull
  public final LinearLayout llDeleteButton;

  @NonNull
  public final TextView tvSelectedAssetName;

  @NonNull
  public final TextView tvSelectedBrand;

  @NonNull
  public final TextView tvSelectedCondition;

  @NonNull
  public final TextView tvSelectedCount;

  private NewAddedAssetBinding(@NonNull CardView rootView,
      @NonNull LinearLayout brandAssetDetails, @NonNull LinearLayout conditionDetails,
      @NonNull LinearLayout llDeleteButton, @NonNull TextView tvSelectedAssetName,
      @NonNull TextView tvSelectedBrand, @NonNull TextView tvSelectedCondition,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.brandAssetDetails = brandAssetDetails;
    this.conditionDetails = conditionDetails;
    this.llDeleteButton = llDeleteButton;
    this.tvSelectedAssetName = tvSelectedAssetName;
    this.tvSelectedBrand = tvSelectedBrand;
    this.tvSelectedCondition = tvSelectedCondition;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAddedAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the card's root layout
    // attributes are not turned into layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAddedAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by hand below so that bind
    // always receives the card root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.new_added_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAddedAssetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. The label and the
    // later local String share a name without clashing because labels have their own namespace.
    missingId: {
      id = R.id.brand_asset_details;
      // findChildViewById searches below rootView, so each id must sit on a descendant, not on the
      // card itself.
      LinearLayout brandAssetDetails = ViewBindings.findChildViewById(rootView, id);
      if (brandAssetDetails == null) {
        break missingId;
      }

      id = R.id.condition_details;
      LinearLayout conditionDetails = ViewBindings.findChildViewById(rootView, id);
      if (conditionDetails == null) {
        break missingId;
      }

      id = R.id.ll_delete_button;
      LinearLayout llDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteButton == null) {
        break missingId;
      }

      id = R.id.tv_selected_assetName;
      TextView tvSelectedAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAssetName == null) {
        break missingId;
      }

      id = R.id.tv_selected_brand;
      TextView tvSelectedBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBrand == null) {
        break missingId;
      }

      id = R.id.tv_selected_condition;
      TextView tvSelectedCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCondition == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout's root is another type, but only
      // after all seven children were found.
      return new NewAddedAssetBinding((CardView) rootView, brandAssetDetails, conditionDetails,
          llDeleteButton, tvSelectedAssetName, tvSelectedBrand, tvSelectedCondition,
          tvSelectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
