/*
 * Binds the row_team_task layout: inflate builds the view tree, and bind looks up its eight
 * required children by id. The private constructor stores them with the root in final fields.
 * Callers read the public fields to fill a row and use getRoot to obtain the LinearLayout to
 * display.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowTeamTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout lnr;

  @NonNull
  public final RelativeLayout lnrContainer;

  @NonNull
  public final TextView tvLastTaskUpdateDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvTotal;

  private RowTeamTaskBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivNext, @NonNull LinearLayout lnr, @NonNull RelativeLayout lnrContainer,
      @NonNull TextView tvLastTaskUpdateDate, @NonNull TextView tvName, @NonNull TextView tvOverdue,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivNext = ivNext;
    this.lnr = lnr;
    this.lnrContainer = lnrContainer;
    this.tvLastTaskUpdateDate = tvLastTaskUpdateDate;
    this.tvName = tvName;
    this.tvOverdue = tvOverdue;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done manually so that bind receives
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.row_team_task, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump to the error path with id still holding the id that
    // failed. For example, if iv_next is absent, id is R.id.iv_next and the six views after it are
    // never searched.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.lnr;
      LinearLayout lnr = ViewBindings.findChildViewById(rootView, id);
      if (lnr == null) {
        break missingId;
      }

      id = R.id.lnr_container;
      RelativeLayout lnrContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnrContainer == null) {
        break missingId;
      }

      id = R.id.tv_last_task_update_date;
      TextView tvLastTaskUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTaskUpdateDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView must itself be a LinearLayout or
      // the cast throws ClassCastException.
      return new RowTeamTaskBinding((LinearLayout) rootView, cardView, ivNext, lnr, lnrContainer,
          tvLastTaskUpdateDate, tvName, tvOverdue, tvTotal);
    }
    // Converts the failing id into its resource name so the exception message is readable rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
