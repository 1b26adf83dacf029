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

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * A view binding over the layout {@code layout_customer_details_parijat.xml}.
 */
public final class LayoutCustomerDetailsParijatBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that shows the available credit limit. */
  @NonNull public final TextView availableCrLimit;

  /** The view that displays a circular progress bar. */
  @NonNull public final CircularProgressBar circularProgressBar;

  /** The view that contains the 0 to 15 days column. */
  @NonNull public final LinearLayout col0to15;

  /** The view that provides the download action. */
  @NonNull public final TextView downloadAction;

  /** The view that holds additional information. */
  @NonNull public final LinearLayout llInfo;

  /** The view that confirms the OK action. */
  @NonNull public final TextView okAction;

  /** The view that displays text for 0 to 30 days overdue. */
  @NonNull public final TextView text030Overdue;

  /** The view that displays text for 0 days overdue. */
  @NonNull public final TextView text0Overdue;

  /** The view that displays text for 121 to 150 days overdue. */
  @NonNull public final TextView text121150Overdue;

  /** The view that displays text for 151 to 180 days overdue. */
  @NonNull public final TextView text151180Overdue;

  /** The view that displays text for 180 days overdue. */
  @NonNull public final TextView text180Overdue;

  /** The view that displays text for 31 to 60 days overdue. */
  @NonNull public final TextView text3160Overdue;

  /** The view that displays text for 61 to 90 days overdue. */
  @NonNull public final TextView text6190Overdue;

  /** The view that displays text for 91 to 120 days overdue. */
  @NonNull public final TextView text91120Overdue;

  /** The view that displays the title. */
  @NonNull public final TextView title;

  /** The view that shows the total credit limit. */
  @NonNull public final TextView totalCrLimit;

  /** The view that shows the total outstanding amount. */
  @NonNull public final TextView totalOutstanding;

  /**
   * Private so that every instance comes from bind, which has already found all seventeen views.
   */
  private LayoutCustomerDetailsParijatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableCrLimit, @NonNull CircularProgressBar circularProgressBar,
      @NonNull LinearLayout col0to15, @NonNull TextView downloadAction,
      @NonNull LinearLayout llInfo, @NonNull TextView okAction, @NonNull TextView text030Overdue,
      @NonNull TextView text0Overdue, @NonNull TextView text121150Overdue,
      @NonNull TextView text151180Overdue, @NonNull TextView text180Overdue,
      @NonNull TextView text3160Overdue, @NonNull TextView text6190Overdue,
      @NonNull TextView text91120Overdue, @NonNull TextView title, @NonNull TextView totalCrLimit,
      @NonNull TextView totalOutstanding) {
    this.rootView = rootView;
    this.availableCrLimit = availableCrLimit;
    this.circularProgressBar = circularProgressBar;
    this.col0to15 = col0to15;
    this.downloadAction = downloadAction;
    this.llInfo = llInfo;
    this.okAction = okAction;
    this.text030Overdue = text030Overdue;
    this.text0Overdue = text0Overdue;
    this.text121150Overdue = text121150Overdue;
    this.text151180Overdue = text151180Overdue;
    this.text180Overdue = text180Overdue;
    this.text3160Overdue = text3160Overdue;
    this.text6190Overdue = text6190Overdue;
    this.text91120Overdue = text91120Overdue;
    this.title = title;
    this.totalCrLimit = totalCrLimit;
    this.totalOutstanding = totalOutstanding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerDetailsParijatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater turns none of the root's layout_ attributes into
    // LayoutParams. A caller that adds the root to a container itself gets that container's
    // default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerDetailsParijatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Adding happens next,
    // and only on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_customer_details_parijat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerDetailsParijatBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen views are required and are checked one at a time. Only the first missing ID is
    // reported. If two views are absent, the message names the earlier one in this order, and the
    // next call names the other.
    missingId: {
      id = R.id.available_cr_limit;
      TextView availableCrLimit = ViewBindings.findChildViewById(rootView, id);
      if (availableCrLimit == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      // findChildViewById returns whatever view has this ID. If the layout puts a different view
      // type under circular_progress_bar, the assignment throws ClassCastException, not the
      // missing-view error.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.col0to15;
      LinearLayout col0to15 = ViewBindings.findChildViewById(rootView, id);
      if (col0to15 == null) {
        break missingId;
      }

      id = R.id.download_action;
      TextView downloadAction = ViewBindings.findChildViewById(rootView, id);
      if (downloadAction == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ok_action;
      TextView okAction = ViewBindings.findChildViewById(rootView, id);
      if (okAction == null) {
        break missingId;
      }

      id = R.id.text_0_30_overdue;
      TextView text030Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text030Overdue == null) {
        break missingId;
      }

      id = R.id.text_0_overdue;
      TextView text0Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text0Overdue == null) {
        break missingId;
      }

      id = R.id.text_121_150_overdue;
      TextView text121150Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text121150Overdue == null) {
        break missingId;
      }

      id = R.id.text_151_180_overdue;
      TextView text151180Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text151180Overdue == null) {
        break missingId;
      }

      id = R.id.text_180_overdue;
      TextView text180Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text180Overdue == null) {
        break missingId;
      }

      id = R.id.text_31_60_overdue;
      TextView text3160Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text3160Overdue == null) {
        break missingId;
      }

      id = R.id.text_61_90_overdue;
      TextView text6190Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text6190Overdue == null) {
        break missingId;
      }

      id = R.id.text_91_120_overdue;
      TextView text91120Overdue = ViewBindings.findChildViewById(rootView, id);
      if (text91120Overdue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_cr_limit;
      TextView totalCrLimit = ViewBindings.findChildViewById(rootView, id);
      if (totalCrLimit == null) {
        break missingId;
      }

      id = R.id.total_outstanding;
      TextView totalOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (totalOutstanding == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a LinearLayout. An
      // inflated view of any other type fails here even when every child was found.
      return new LayoutCustomerDetailsParijatBinding((LinearLayout) rootView, availableCrLimit,
          circularProgressBar, col0to15, downloadAction, llInfo, okAction, text030Overdue,
          text0Overdue, text121150Overdue, text151180Overdue, text180Overdue, text3160Overdue,
          text6190Overdue, text91120Overdue, title, totalCrLimit, totalOutstanding);
    }
    // id still holds the ID that failed. getResourceName gives it in package:type/entry form, so
    // the message reads like "Missing required view with ID: ...:id/total_outstanding".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
