/*
 * Gives typed access to the 28 child views of the fragment_merchandising_pop layout, whose root is
 * a NestedScrollView. inflate creates the tree and passes the root to bind. bind looks up every
 * child by ID in one fixed sequence and throws at the first that is absent; otherwise it hands all
 * 28 to the private constructor. On a returned instance the public final fields are never null.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

public final class FragmentMerchandisingPopBinding implements ViewBinding {
  /**
   * The scroll view itself is not among the looked-up children, since bind obtains it by casting
   * the view it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView assetConditionLabel;

  @NonNull
  public final LinearLayout assetDetailsLayout;

  @NonNull
  public final Button btnSaveAndAdd;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView conditionLabel;

  @NonNull
  public final TextView merchMaxQuantity;

  @NonNull
  public final Button merchStep2SaveContinue;

  @NonNull
  public final RecyclerView multipleImageRecycleView;

  @NonNull
  public final RecyclerView multipleVideoRecycleView;

  @NonNull
  public final LinearLayout newAssetLayout;

  @NonNull
  public final RecyclerView newAssetsRecyclerView;

  @NonNull
  public final EditText popQuantity;

  @NonNull
  public final TextView popReason;

  @NonNull
  public final EditText popReasonText;

  /**
   * A Material TextInputLayout; popReasonText is found by its own ID, so the two are bound
   * independently of each other.
   */
  @NonNull
  public final TextInputLayout popReasonTextInput;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final RecyclerView reasonRecycleView;

  @NonNull
  public final TextView referenceLinkTv;

  @NonNull
  public final TextView shutterButtonPop;

  @NonNull
  public final TextView tvActualAssetCount;

  @NonNull
  public final TextView tvAssetType;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvCurrentAssetCount;

  @NonNull
  public final TextView tvNewAssetCondition;

  @NonNull
  public final TextView tvNewAssetCount;

  @NonNull
  public final TextView videoButtonPop;

  /**
   * Takes the root followed by the 28 views in the same order bind looks them up. Being private,
   * it is reachable only after bind has checked each one for null.
   */
  private FragmentMerchandisingPopBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView assetConditionLabel, @NonNull LinearLayout assetDetailsLayout,
      @NonNull Button btnSaveAndAdd, @NonNull TextView comment, @NonNull LinearLayout commentLayout,
      @NonNull TextView conditionLabel, @NonNull TextView merchMaxQuantity,
      @NonNull Button merchStep2SaveContinue, @NonNull RecyclerView multipleImageRecycleView,
      @NonNull RecyclerView multipleVideoRecycleView, @NonNull LinearLayout newAssetLayout,
      @NonNull RecyclerView newAssetsRecyclerView, @NonNull EditText popQuantity,
      @NonNull TextView popReason, @NonNull EditText popReasonText,
      @NonNull TextInputLayout popReasonTextInput, @NonNull LinearLayout quantityLayout,
      @NonNull RecyclerView reasonRecycleView, @NonNull TextView referenceLinkTv,
      @NonNull TextView shutterButtonPop, @NonNull TextView tvActualAssetCount,
      @NonNull TextView tvAssetType, @NonNull TextView tvBrand, @NonNull TextView tvCondition,
      @NonNull TextView tvCurrentAssetCount, @NonNull TextView tvNewAssetCondition,
      @NonNull TextView tvNewAssetCount, @NonNull TextView videoButtonPop) {
    this.rootView = rootView;
    this.assetConditionLabel = assetConditionLabel;
    this.assetDetailsLayout = assetDetailsLayout;
    this.btnSaveAndAdd = btnSaveAndAdd;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.conditionLabel = conditionLabel;
    this.merchMaxQuantity = merchMaxQuantity;
    this.merchStep2SaveContinue = merchStep2SaveContinue;
    this.multipleImageRecycleView = multipleImageRecycleView;
    this.multipleVideoRecycleView = multipleVideoRecycleView;
    this.newAssetLayout = newAssetLayout;
    this.newAssetsRecyclerView = newAssetsRecyclerView;
    this.popQuantity = popQuantity;
    this.popReason = popReason;
    this.popReasonText = popReasonText;
    this.popReasonTextInput = popReasonTextInput;
    this.quantityLayout = quantityLayout;
    this.reasonRecycleView = reasonRecycleView;
    this.referenceLinkTv = referenceLinkTv;
    this.shutterButtonPop = shutterButtonPop;
    this.tvActualAssetCount = tvActualAssetCount;
    this.tvAssetType = tvAssetType;
    this.tvBrand = tvBrand;
    this.tvCondition = tvCondition;
    this.tvCurrentAssetCount = tvCurrentAssetCount;
    this.tvNewAssetCondition = tvNewAssetCondition;
    this.tvNewAssetCount = tvNewAssetCount;
    this.videoButtonPop = videoButtonPop;
  }

  /**
   * Returns the NestedScrollView type rather than a plain View, so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout params declared on the root in XML are not applied and the view is
   * left unattached.
   */
  @NonNull
  public static FragmentMerchandisingPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchandisingPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the scroll view rather than parent. bind relies on
    // that, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_merchandising_pop, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchandisingPopBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path after the block can name the view that was
    // missing.
    int id;
    // Lookups run in the order written, from asset_condition_label to video_button_pop; the first
    // null result breaks out and the rest are skipped.
    missingId: {
      id = R.id.asset_condition_label;
      // findChildViewById searches below the root at any depth, so views inside nested containers
      // are found too. The result is assigned to a TextView, so a view of an unrelated class under
      // this ID throws ClassCastException here instead of returning null.
      TextView assetConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (assetConditionLabel == null) {
        break missingId;
      }

      id = R.id.asset_details_layout;
      LinearLayout assetDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (assetDetailsLayout == null) {
        break missingId;
      }

      id = R.id.btn_save_and_add;
      Button btnSaveAndAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAndAdd == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.condition_label;
      TextView conditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (conditionLabel == null) {
        break missingId;
      }

      id = R.id.merch_max_quantity;
      TextView merchMaxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (merchMaxQuantity == null) {
        break missingId;
      }

      // The ID merch_step2_save_continue maps to the field merchStep2SaveContinue, and the lookup
      // must use the resource name exactly as declared.
      id = R.id.merch_step2_save_continue;
      Button merchStep2SaveContinue = ViewBindings.findChildViewById(rootView, id);
      if (merchStep2SaveContinue == null) {
        break missingId;
      }

      // IDs are referenced through R, so removing this one from every layout breaks compilation.
      // Removing it only from this layout compiles but fails at runtime here.
      id = R.id.multipleImageRecycleView;
      RecyclerView multipleImageRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleImageRecycleView == null) {
        break missingId;
      }

      id = R.id.multipleVideoRecycleView;
      RecyclerView multipleVideoRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (multipleVideoRecycleView == null) {
        break missingId;
      }

      id = R.id.new_asset_layout;
      LinearLayout newAssetLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAssetLayout == null) {
        break missingId;
      }

      id = R.id.new_assets_recyclerView;
      RecyclerView newAssetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newAssetsRecyclerView == null) {
        break missingId;
      }

      // pop_quantity is bound as an EditText, so the layout's view must be an EditText or a
      // subclass of it. A plain TextView there would throw ClassCastException.
      id = R.id.pop_quantity;
      EditText popQuantity = ViewBindings.findChildViewById(rootView, id);
      if (popQuantity == null) {
        break missingId;
      }

      id = R.id.pop_reason;
      TextView popReason = ViewBindings.findChildViewById(rootView, id);
      if (popReason == null) {
        break missingId;
      }

      id = R.id.pop_reason_text;
      EditText popReasonText = ViewBindings.findChildViewById(rootView, id);
      if (popReasonText == null) {
        break missingId;
      }

      id = R.id.pop_reason_text_input;
      TextInputLayout popReasonTextInput = ViewBindings.findChildViewById(rootView, id);
      if (popReasonTextInput == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.reasonRecycleView;
      RecyclerView reasonRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecycleView == null) {
        break missingId;
      }

      id = R.id.reference_link_tv;
      TextView referenceLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceLinkTv == null) {
        break missingId;
      }

      // shutter_button_pop and video_button_pop are both bound as TextView, so any TextView
      // subclass in the layout, such as Button, satisfies these lookups.
      id = R.id.shutter_button_pop;
      TextView shutterButtonPop = ViewBindings.findChildViewById(rootView, id);
      if (shutterButtonPop == null) {
        break missingId;
      }

      id = R.id.tv_actual_asset_count;
      TextView tvActualAssetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAssetCount == null) {
        break missingId;
      }

      id = R.id.tv_asset_type;
      TextView tvAssetType = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetType == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_current_asset_count;
      TextView tvCurrentAssetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAssetCount == null) {
        break missingId;
      }

      id = R.id.tv_new_asset_condition;
      TextView tvNewAssetCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvNewAssetCondition == null) {
        break missingId;
      }

      id = R.id.tv_new_asset_count;
      TextView tvNewAssetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewAssetCount == null) {
        break missingId;
      }

      id = R.id.video_button_pop;
      TextView videoButtonPop = ViewBindings.findChildViewById(rootView, id);
      if (videoButtonPop == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; a different root type throws ClassCastException even
      // though every child was found.
      return new FragmentMerchandisingPopBinding((NestedScrollView) rootView, assetConditionLabel,
          assetDetailsLayout, btnSaveAndAdd, comment, commentLayout, conditionLabel,
          merchMaxQuantity, merchStep2SaveContinue, multipleImageRecycleView,
          multipleVideoRecycleView, newAssetLayout, newAssetsRecyclerView, popQuantity, popReason,
          popReasonText, popReasonTextInput, quantityLayout, reasonRecycleView, referenceLinkTv,
          shutterButtonPop, tvActualAssetCount, tvAssetType, tvBrand, tvCondition,
          tvCurrentAssetCount, tvNewAssetCondition, tvNewAssetCount, videoButtonPop);
    }
    // For example, a layout lacking only tv_brand passes the first 22 lookups and breaks on the
    // 23rd, so id is R.id.tv_brand, the message ends with id/tv_brand, and the last five lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only one name, so a layout missing several views reveals them one per
    // failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
