/*
 * Gives typed access to the activity_sell_in layout: a LinearLayout root over eleven child views,
 * eight TextViews plus an ImageView, a Button and a RecyclerView. The inflate overloads build the
 * tree and hand its root to bind. bind finds each child in alphabetical field order and passes
 * them all to the private constructor. If any is absent, bind throws and names only the first
 * missing id, so no binding is ever partly filled.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivitySellInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView agreedCasesQuantity;

  @NonNull
  public final TextView agreedPoQuantity;

  /**
   * An ImageView despite its name: bind casts the view with id back_Button to ImageView, so
   * Button-specific methods do not apply to it.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView finalAgreedPoQuantity;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView parentName;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView targetCasesQuantity;

  @NonNull
  public final TextView targetPayoutQuantity;

  /**
   * Private, so the only way in is through bind, which has already checked all eleven arguments
   * for null.
   */
  private ActivitySellInBinding(@NonNull LinearLayout rootView, @NonNull TextView activityName,
      @NonNull TextView agreedCasesQuantity, @NonNull TextView agreedPoQuantity,
      @NonNull ImageView backButton, @NonNull TextView finalAgreedPoQuantity,
      @NonNull Button nextButton, @NonNull TextView parentName,
      @NonNull RecyclerView productRecyclerView, @NonNull TextView storeName,
      @NonNull TextView targetCasesQuantity, @NonNull TextView targetPayoutQuantity) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.agreedCasesQuantity = agreedCasesQuantity;
    this.agreedPoQuantity = agreedPoQuantity;
    this.backButton = backButton;
    this.finalAgreedPoQuantity = finalAgreedPoQuantity;
    this.nextButton = nextButton;
    this.parentName = parentName;
    this.productRecyclerView = productRecyclerView;
    this.storeName = storeName;
    this.targetCasesQuantity = targetCasesQuantity;
    this.targetPayoutQuantity = targetPayoutQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added by addView after inflation, so parent must not be
   * null in that case; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static ActivitySellInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sell_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eleven lookups in a row: with both store_name and next_button missing, id is left at
    // next_button because that check comes first.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.agreed_cases_quantity;
      TextView agreedCasesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (agreedCasesQuantity == null) {
        break missingId;
      }

      id = R.id.agreed_po_quantity;
      TextView agreedPoQuantity = ViewBindings.findChildViewById(rootView, id);
      if (agreedPoQuantity == null) {
        break missingId;
      }

      // This id has a capital B, back_Button, unlike the other snake-case ids; the lookup needs
      // that exact resource name.
      id = R.id.back_Button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.final_agreed_po_quantity;
      TextView finalAgreedPoQuantity = ViewBindings.findChildViewById(rootView, id);
      if (finalAgreedPoQuantity == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.parent_name;
      TextView parentName = ViewBindings.findChildViewById(rootView, id);
      if (parentName == null) {
        break missingId;
      }

      id = R.id.product_recycler_view;
      // findChildViewById's result is cast to RecyclerView at this assignment, so a view with this
      // id of another class throws ClassCastException rather than breaking out.
      RecyclerView productRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.target_cases_quantity;
      TextView targetCasesQuantity = ViewBindings.findChildViewById(rootView, id);
      if (targetCasesQuantity == null) {
        break missingId;
      }

      id = R.id.target_payout_quantity;
      TextView targetPayoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (targetPayoutQuantity == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root must be a LinearLayout for this
      // cast.
      return new ActivitySellInBinding((LinearLayout) rootView, activityName, agreedCasesQuantity,
          agreedPoQuantity, backButton, finalAgreedPoQuantity, nextButton, parentName,
          productRecyclerView, storeName, targetCasesQuantity, targetPayoutQuantity);
    }
    // For the back button, the resolved name ends in id/back_Button, matching the resource
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
