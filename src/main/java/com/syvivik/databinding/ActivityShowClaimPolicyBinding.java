/*
 * Holds typed references to five views of the activity_show_claim_policy layout, whose root is a
 * NestedScrollView. inflate builds the tree and optionally attaches it. bind then collects each
 * view by id and throws on the first missing one, before the constructor stores them.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityShowClaimPolicyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as NestedScrollView to match the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutPolicy;

  @NonNull
  public final RecyclerView recyclerViewExpenseList;

  @NonNull
  public final TextView textApproverName;

  @NonNull
  public final TextView textNoPolicy;

  @NonNull
  public final TextView textPolicyName;

  private ActivityShowClaimPolicyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutPolicy, @NonNull RecyclerView recyclerViewExpenseList,
      @NonNull TextView textApproverName, @NonNull TextView textNoPolicy,
      @NonNull TextView textPolicyName) {
    this.rootView = rootView;
    this.layoutPolicy = layoutPolicy;
    this.recyclerViewExpenseList = recyclerViewExpenseList;
    this.textApproverName = textApproverName;
    this.textNoPolicy = textNoPolicy;
    this.textPolicyName = textPolicyName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowClaimPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowClaimPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout_ attributes become params
    // suited to parent without adding the root to it. The addView below does the attaching, and
    // only on request.
    View root = inflater.inflate(R.layout.activity_show_claim_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowClaimPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a forward jump: any break skips construction and lands on the
    // error path, with id pointing at the lookup that failed.
    missingId: {
      id = R.id.layout_policy;
      LinearLayout layoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicy == null) {
        break missingId;
      }

      id = R.id.recycler_view_expense_list;
      RecyclerView recyclerViewExpenseList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExpenseList == null) {
        break missingId;
      }

      id = R.id.text_approver_name;
      TextView textApproverName = ViewBindings.findChildViewById(rootView, id);
      if (textApproverName == null) {
        break missingId;
      }

      id = R.id.text_no_policy;
      TextView textNoPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textNoPolicy == null) {
        break missingId;
      }

      id = R.id.text_policy_name;
      TextView textPolicyName = ViewBindings.findChildViewById(rootView, id);
      if (textPolicyName == null) {
        break missingId;
      }

      // If rootView is not a NestedScrollView, this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ActivityShowClaimPolicyBinding((NestedScrollView) rootView, layoutPolicy,
          recyclerViewExpenseList, textApproverName, textNoPolicy, textPolicyName);
    }
    // Example: a tree lacking text_no_policy passes layout_policy, recycler_view_expense_list and
    // text_approver_name, then leaves with id set to R.id.text_no_policy, which is the name this
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
