/*
 * Binds the question-review layout under a RelativeLayout root: five buttons, a bottom bar, a
 * category title, a NestedScrollView and a LinearLayout container. inflate passes the inflated
 * root to bind, which finds all nine views in a fixed order before building the instance, so every
 * public field is non-null once construction succeeds. The first missing view ends the search with
 * a NullPointerException that names its resource. The class sets no listeners and no content
 * itself.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityViewWqfQtnBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind receives, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actViewWqfApproveBtn;

  @NonNull
  public final RelativeLayout actViewWqfBottomLayout;

  @NonNull
  public final Button actViewWqfCloseBtn;

  @NonNull
  public final Button actViewWqfNextBtn;

  @NonNull
  public final Button actViewWqfPrevBtn;

  @NonNull
  public final TextView actViewWqfQuestionCategoryNameTv;

  @NonNull
  public final Button actViewWqfRejectBtn;

  @NonNull
  public final LinearLayout dynamicContainer;

  /**
   * The field is typed NestedScrollView, so the view under question_container must be one, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView questionContainer;

  private ActivityViewWqfQtnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actViewWqfApproveBtn, @NonNull RelativeLayout actViewWqfBottomLayout,
      @NonNull Button actViewWqfCloseBtn, @NonNull Button actViewWqfNextBtn,
      @NonNull Button actViewWqfPrevBtn, @NonNull TextView actViewWqfQuestionCategoryNameTv,
      @NonNull Button actViewWqfRejectBtn, @NonNull LinearLayout dynamicContainer,
      @NonNull NestedScrollView questionContainer) {
    this.rootView = rootView;
    this.actViewWqfApproveBtn = actViewWqfApproveBtn;
    this.actViewWqfBottomLayout = actViewWqfBottomLayout;
    this.actViewWqfCloseBtn = actViewWqfCloseBtn;
    this.actViewWqfNextBtn = actViewWqfNextBtn;
    this.actViewWqfPrevBtn = actViewWqfPrevBtn;
    this.actViewWqfQuestionCategoryNameTv = actViewWqfQuestionCategoryNameTv;
    this.actViewWqfRejectBtn = actViewWqfRejectBtn;
    this.dynamicContainer = dynamicContainer;
    this.questionContainer = questionContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewWqfQtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the result is detached and the root's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewWqfQtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the layout root for bind; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_view_wqf_qtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewWqfQtnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // The order below decides which ID is reported when more than one view is missing: the
      // earliest one, starting with act_view_wqf_approve_btn.
      id = R.id.act_view_wqf_approve_btn;
      Button actViewWqfApproveBtn = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfApproveBtn == null) {
        break missingId;
      }

      id = R.id.act_view_wqf_bottom_layout;
      RelativeLayout actViewWqfBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfBottomLayout == null) {
        break missingId;
      }

      id = R.id.act_view_wqf_close_btn;
      Button actViewWqfCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfCloseBtn == null) {
        break missingId;
      }

      id = R.id.act_view_wqf_next_btn;
      Button actViewWqfNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfNextBtn == null) {
        break missingId;
      }

      id = R.id.act_view_wqf_prev_btn;
      Button actViewWqfPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfPrevBtn == null) {
        break missingId;
      }

      id = R.id.act_view_wqf_question_category_name_tv;
      TextView actViewWqfQuestionCategoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfQuestionCategoryNameTv == null) {
        break missingId;
      }

      id = R.id.act_view_wqf_reject_btn;
      Button actViewWqfRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (actViewWqfRejectBtn == null) {
        break missingId;
      }

      id = R.id.dynamic_container;
      LinearLayout dynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = R.id.question_container;
      NestedScrollView questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      // All nine lookups have succeeded here; the RelativeLayout cast throws a ClassCastException
      // if the root has another type.
      return new ActivityViewWqfQtnBinding((RelativeLayout) rootView, actViewWqfApproveBtn,
          actViewWqfBottomLayout, actViewWqfCloseBtn, actViewWqfNextBtn, actViewWqfPrevBtn,
          actViewWqfQuestionCategoryNameTv, actViewWqfRejectBtn, dynamicContainer,
          questionContainer);
    }
    // id still holds the failed lookup's ID. For example, if the first six views are present and
    // act_view_wqf_reject_btn is absent, the exception names the full resource name of
    // R.id.act_view_wqf_reject_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
