/*
 * Binds the view_claim_policy_single_row_layout card to typed fields: a distance-slab container
 * and three text views for expense name, policy description and policy type. Both inflate methods
 * feed the inflated root into bind. bind finds the four children in order and builds the binding,
 * or throws naming the first child it did not find.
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

public final class ViewClaimPolicySingleRowLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as cardView, because both are taken from rootView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llDistanceSlabs;

  @NonNull
  public final TextView textExpenseName;

  @NonNull
  public final TextView textPolicyDescription;

  @NonNull
  public final TextView textPolicyType;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ViewClaimPolicySingleRowLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull LinearLayout llDistanceSlabs,
      @NonNull TextView textExpenseName, @NonNull TextView textPolicyDescription,
      @NonNull TextView textPolicyType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llDistanceSlabs = llDistanceSlabs;
    this.textExpenseName = textExpenseName;
    this.textPolicyDescription = textPolicyDescription;
    this.textPolicyType = textPolicyType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClaimPolicySingleRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClaimPolicySingleRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent itself, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_claim_policy_single_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClaimPolicySingleRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as cardView. This cast throws ClassCastException before any child lookup
      // if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.ll_distance_slabs;
      LinearLayout llDistanceSlabs = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceSlabs == null) {
        break missingId;
      }

      id = R.id.text_expense_name;
      TextView textExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseName == null) {
        break missingId;
      }

      id = R.id.text_policy_description;
      TextView textPolicyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPolicyDescription == null) {
        break missingId;
      }

      id = R.id.text_policy_type;
      TextView textPolicyType = ViewBindings.findChildViewById(rootView, id);
      if (textPolicyType == null) {
        break missingId;
      }

      // The second cast repeats the first one on the same object, so rootView and cardView end up
      // identical.
      return new ViewClaimPolicySingleRowLayoutBinding((CardView) rootView, cardView, llDistanceSlabs,
          textExpenseName, textPolicyDescription, textPolicyType);
    }
    // If text_policy_type is the only absent view, id equals R.id.text_policy_type here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
