/*
 * Binds the row_outlet_kpi layout, whose root is a RelativeLayout, to final fields: two
 * LinearLayout containers, a CardView, three TextViews, another LinearLayout and two ImageViews.
 * Both inflate overloads end in bind. bind looks up each of the nine required children in a fixed
 * sequence and throws a NullPointerException naming the first one absent. A returned instance
 * therefore always has every field set.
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

public final class RowOutletKpiBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, and unlike the LinearLayout rows there is no llRoot alias
   * for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final CardView cardViewNew;

  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final TextView kpiDetails;

  @NonNull
  public final TextView kpiName;

  @NonNull
  public final LinearLayout msgLevelFeedback;

  @NonNull
  public final LinearLayout outletKpiActionMsg;

  /**
   * Both thumb views are looked up as ImageView. A layout that gives these ids another view type
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView thumbsDown;

  @NonNull
  public final ImageView thumbsUp;

  private RowOutletKpiBinding(@NonNull RelativeLayout rootView, @NonNull TextView additionalInfo,
      @NonNull CardView cardViewNew, @NonNull LinearLayout containerLinear,
      @NonNull TextView kpiDetails, @NonNull TextView kpiName,
      @NonNull LinearLayout msgLevelFeedback, @NonNull LinearLayout outletKpiActionMsg,
      @NonNull ImageView thumbsDown, @NonNull ImageView thumbsUp) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.cardViewNew = cardViewNew;
    this.containerLinear = containerLinear;
    this.kpiDetails = kpiDetails;
    this.kpiName = kpiName;
    this.msgLevelFeedback = msgLevelFeedback;
    this.outletKpiActionMsg = outletKpiActionMsg;
    this.thumbsDown = thumbsDown;
    this.thumbsUp = thumbsUp;
  }

  /**
   * Returns the root already typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOutletKpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches manually after inflating, and only when attachToParent is true, which then needs a
   * non-null parent. bind runs after attaching, so a bind failure leaves the view already added to
   * parent.
   */
  @NonNull
  public static RowOutletKpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_outlet_kpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOutletKpiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the missing view
    // for the message below.
    missingId: {
      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.card_view_new;
      CardView cardViewNew = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNew == null) {
        break missingId;
      }

      id = R.id.container_linear;
      LinearLayout containerLinear = ViewBindings.findChildViewById(rootView, id);
      if (containerLinear == null) {
        break missingId;
      }

      id = R.id.kpi_details;
      TextView kpiDetails = ViewBindings.findChildViewById(rootView, id);
      if (kpiDetails == null) {
        break missingId;
      }

      id = R.id.kpi_name;
      TextView kpiName = ViewBindings.findChildViewById(rootView, id);
      if (kpiName == null) {
        break missingId;
      }

      id = R.id.msg_level_feedback;
      LinearLayout msgLevelFeedback = ViewBindings.findChildViewById(rootView, id);
      if (msgLevelFeedback == null) {
        break missingId;
      }

      id = R.id.outlet_kpi_action_msg;
      LinearLayout outletKpiActionMsg = ViewBindings.findChildViewById(rootView, id);
      if (outletKpiActionMsg == null) {
        break missingId;
      }

      id = R.id.thumbs_down;
      ImageView thumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDown == null) {
        break missingId;
      }

      id = R.id.thumbs_up;
      ImageView thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A root of the wrong type shows up as
      // ClassCastException only once every child has been found.
      return new RowOutletKpiBinding((RelativeLayout) rootView, additionalInfo, cardViewNew,
          containerLinear, kpiDetails, kpiName, msgLevelFeedback, outletKpiActionMsg, thumbsDown,
          thumbsUp);
    }
    // For example, a layout with everything except thumbs_up passes eight checks and then reports
    // thumbs_up by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
