/*
 * Holds direct references to the views of the row_task_details layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload builds the layout and
 * hands its root to bind. bind finds the fourteen required children by id, fails fast if any is
 * absent, and passes them with the root to the private constructor. Every field is final and set
 * once, so an instance reflects one inflated view tree for its whole life, and getRoot returns the
 * LinearLayout the row is built on.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.blogc.android.views.ExpandableTextView;

import com.syvivik.R;

public final class RowTaskDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the given view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ExpandableTextView expandableTvComment;

  @NonNull
  public final RelativeLayout lnrContainer;

  @NonNull
  public final LinearLayout lnrMain;

  @NonNull
  public final LinearLayout lnrNewAndNext;

  @NonNull
  public final LinearLayout lnrRight;

  @NonNull
  public final TextView tvAssigneeName;

  @NonNull
  public final TextView tvBucketType;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final TextView tvOverdueBy;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private RowTaskDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ExpandableTextView expandableTvComment, @NonNull RelativeLayout lnrContainer,
      @NonNull LinearLayout lnrMain, @NonNull LinearLayout lnrNewAndNext,
      @NonNull LinearLayout lnrRight, @NonNull TextView tvAssigneeName,
      @NonNull TextView tvBucketType, @NonNull TextView tvDateTime, @NonNull TextView tvDistrict,
      @NonNull TextView tvMobile, @NonNull TextView tvNewTag, @NonNull TextView tvOverdueBy,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expandableTvComment = expandableTvComment;
    this.lnrContainer = lnrContainer;
    this.lnrMain = lnrMain;
    this.lnrNewAndNext = lnrNewAndNext;
    this.lnrRight = lnrRight;
    this.tvAssigneeName = tvAssigneeName;
    this.tvBucketType = tvBucketType;
    this.tvDateTime = tvDateTime;
    this.tvDistrict = tvDistrict;
    this.tvMobile = tvMobile;
    this.tvNewTag = tvNewTag;
    this.tvOverdueBy = tvOverdueBy;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent only lets the inflater build layout params
    // for the root. Attaching is done by hand below so that bind receives the inflated root rather
    // than the parent, which inflate returns when told to attach.
    View root = inflater.inflate(R.layout.row_task_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this labeled block
    // therefore leaves id naming the first required view that was not found, and later views are
    // not checked.
    missingId: {
      id = R.id.card_view;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. It
      // yields null when the id is absent or when rootView is not a ViewGroup.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.expandableTv_comment;
      ExpandableTextView expandableTvComment = ViewBindings.findChildViewById(rootView, id);
      if (expandableTvComment == null) {
        break missingId;
      }

      id = R.id.lnr_container;
      RelativeLayout lnrContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnrContainer == null) {
        break missingId;
      }

      id = R.id.lnr_main;
      LinearLayout lnrMain = ViewBindings.findChildViewById(rootView, id);
      if (lnrMain == null) {
        break missingId;
      }

      id = R.id.lnr_new_and_next;
      LinearLayout lnrNewAndNext = ViewBindings.findChildViewById(rootView, id);
      if (lnrNewAndNext == null) {
        break missingId;
      }

      id = R.id.lnr_right;
      LinearLayout lnrRight = ViewBindings.findChildViewById(rootView, id);
      if (lnrRight == null) {
        break missingId;
      }

      id = R.id.tv_assignee_name;
      TextView tvAssigneeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssigneeName == null) {
        break missingId;
      }

      id = R.id.tv_bucket_type;
      TextView tvBucketType = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketType == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_district;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_newTag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.tv_overdue_by;
      TextView tvOverdueBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueBy == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child id was found.
      return new RowTaskDetailsBinding((LinearLayout) rootView, cardView, expandableTvComment,
          lnrContainer, lnrMain, lnrNewAndNext, lnrRight, tvAssigneeName, tvBucketType, tvDateTime,
          tvDistrict, tvMobile, tvNewTag, tvOverdueBy, tvStatus);
    }
    // Only reached through a break. For example, if lnr_main were absent, the three earlier
    // lookups succeed, id holds R.id.lnr_main, and getResourceName turns it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding keeps every field declared NonNull from
    // ever being null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
