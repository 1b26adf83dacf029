/*
 * Holds typed references to the views of the activity_question layout, so callers read fields
 * instead of looking views up by ID. A caller gets an instance from one of the inflate methods,
 * which build the view tree and pass its root to bind, or calls bind directly on a tree inflated
 * elsewhere. bind looks up each of the twelve required child IDs and returns a binding only when
 * every one is found. Otherwise it throws, so a layout that lacks any of them fails when the
 * binding is created rather than when a field is first used. The fields are final and are set only
 * by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.CustomNestedScrollView;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actQuestionCategoryNameTv;

  @NonNull
  public final RelativeLayout actQuestionNavParentRl;

  @NonNull
  public final TextView actQuestionNextBtn;

  @NonNull
  public final TextView actQuestionPrevBtn;

  @NonNull
  public final RelativeLayout approveRejectRl;

  @NonNull
  public final TextView approveTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout dynamicContainer;

  @NonNull
  public final CustomNestedScrollView questionContainer;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final TextView rejectTv;

  @NonNull
  public final TextView submit;

  /**
   * Kept private so that bind is the only way to build an instance, which is what lets every field
   * keep its non-null promise.
   */
  private ActivityQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actQuestionCategoryNameTv, @NonNull RelativeLayout actQuestionNavParentRl,
      @NonNull TextView actQuestionNextBtn, @NonNull TextView actQuestionPrevBtn,
      @NonNull RelativeLayout approveRejectRl, @NonNull TextView approveTv,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout dynamicContainer,
      @NonNull CustomNestedScrollView questionContainer, @NonNull TextView rejectButton,
      @NonNull TextView rejectTv, @NonNull TextView submit) {
    this.rootView = rootView;
    this.actQuestionCategoryNameTv = actQuestionCategoryNameTv;
    this.actQuestionNavParentRl = actQuestionNavParentRl;
    this.actQuestionNextBtn = actQuestionNextBtn;
    this.actQuestionPrevBtn = actQuestionPrevBtn;
    this.approveRejectRl = approveRejectRl;
    this.approveTv = approveTv;
    this.bottomLayout = bottomLayout;
    this.dynamicContainer = dynamicContainer;
    this.questionContainer = questionContainer;
    this.rejectButton = rejectButton;
    this.rejectTv = rejectTv;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped; use the three-argument form when the root will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is passed only so the root's layout
    // parameters are generated from it. Because attaching happens separately below, the returned
    // View is the layout root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      // attachToParent may be true only with a non-null parent; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.act_question_category_name_tv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. A view of a different class under this ID makes the assignment
      // throw ClassCastException.
      TextView actQuestionCategoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (actQuestionCategoryNameTv == null) {
        break missingId;
      }

      id = R.id.act_question_nav_parent_rl;
      RelativeLayout actQuestionNavParentRl = ViewBindings.findChildViewById(rootView, id);
      if (actQuestionNavParentRl == null) {
        break missingId;
      }

      id = R.id.act_question_next_btn;
      TextView actQuestionNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (actQuestionNextBtn == null) {
        break missingId;
      }

      id = R.id.act_question_prev_btn;
      TextView actQuestionPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (actQuestionPrevBtn == null) {
        break missingId;
      }

      id = R.id.approve_reject_rl;
      RelativeLayout approveRejectRl = ViewBindings.findChildViewById(rootView, id);
      if (approveRejectRl == null) {
        break missingId;
      }

      id = R.id.approve_tv;
      TextView approveTv = ViewBindings.findChildViewById(rootView, id);
      if (approveTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_container;
      LinearLayout dynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = R.id.question_container;
      CustomNestedScrollView questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.reject_button;
      TextView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.reject_tv;
      TextView rejectTv = ViewBindings.findChildViewById(rootView, id);
      if (rejectTv == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a RelativeLayout, so bind on any other root
      // type throws ClassCastException even when every child was found.
      return new ActivityQuestionBinding((RelativeLayout) rootView, actQuestionCategoryNameTv,
          actQuestionNavParentRl, actQuestionNextBtn, actQuestionPrevBtn, approveRejectRl,
          approveTv, bottomLayout, dynamicContainer, questionContainer, rejectButton, rejectTv,
          submit);
    }
    // Turns the numeric ID into a readable name for the message, e.g. com.syvivik:id/submit.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups run in field order and stop at the first gap, so when several views are missing
    // only the earliest one in that order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
