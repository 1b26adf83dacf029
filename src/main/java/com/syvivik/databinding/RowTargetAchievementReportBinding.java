/*
 * Binds a row_target_achievement_report layout. Its LinearLayout root is also exposed as llRoot,
 * alongside four text views and a plain view. bind casts the root to set llRoot, then finds the
 * five children by id in a fixed order. It builds the binding only when every child exists, and
 * otherwise throws naming the first one missing. Both inflate overloads end in bind, and llRoot
 * and getRoot() return the same object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowTargetAchievementReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind assigns the root itself here, so this is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTarget;

  /**
   * Typed as plain View, so any view type carrying the view_target id satisfies the lookup.
   */
  @NonNull
  public final View viewTarget;

  /**
   * Private; bind passes the root twice, as rootView and as llRoot, plus five checked children.
   */
  private RowTargetAchievementReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull TextView tvAchievement,
      @NonNull TextView tvPercentage, @NonNull TextView tvProduct, @NonNull TextView tvTarget,
      @NonNull View viewTarget) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvAchievement = tvAchievement;
    this.tvPercentage = tvPercentage;
    this.tvProduct = tvProduct;
    this.tvTarget = tvTarget;
    this.viewTarget = viewTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTargetAchievementReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTargetAchievementReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. A true attachToParent then adds
    // the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_target_achievement_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTargetAchievementReportBinding bind(@NonNull View rootView) {
    // Cast precedes the lookups, so a root that is not a LinearLayout throws ClassCastException
    // before any child is searched.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    // Order is tv_achievement, tv_percentage, tv_product, tv_target, view_target. Example: with
    // all text views present but view_target absent, four lookups succeed and the message names
    // view_target.
    missingId: {
      id = R.id.tv_achievement;
      TextView tvAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievement == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.view_target;
      View viewTarget = ViewBindings.findChildViewById(rootView, id);
      if (viewTarget == null) {
        break missingId;
      }

      return new RowTargetAchievementReportBinding((LinearLayout) rootView, llRoot, tvAchievement,
          tvPercentage, tvProduct, tvTarget, viewTarget);
    }
    // Only reached through a break; id holds the first child not found, and it is rendered as its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
