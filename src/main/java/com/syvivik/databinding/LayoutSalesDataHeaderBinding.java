/*
 * Binds a LinearLayout root holding four TextViews and hands them out as final fields. Inflating
 * calls bind, which looks up the four children in a fixed order and throws on the first one
 * absent, so only a complete binding reaches the private constructor and the caller.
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

/**
 * A view binding over the layout {@code layout_sales_data_header.xml}.
 */
public final class LayoutSalesDataHeaderBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final LinearLayout rootView;

  /** The view that displays the action. */
  @NonNull public final TextView tvAction;

  /** The view that shows the sales value. */
  @NonNull public final TextView tvSalesValue;

  /** The view that shows the sales volume. */
  @NonNull public final TextView tvSalesVol;

  /** The view that indicates the segment. */
  @NonNull public final TextView tvSegment;

  /**
   * Only stores the references; presence was already checked in bind.
   */
  private LayoutSalesDataHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAction,
      @NonNull TextView tvSalesValue, @NonNull TextView tvSalesVol, @NonNull TextView tvSegment) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvSalesValue = tvSalesValue;
    this.tvSalesVol = tvSalesVol;
    this.tvSegment = tvSegment;
  }

  /**
   * Returns the root given to bind, unchanged, for the caller to display or attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent, so nothing is attached and no parent layout
   * params apply.
   */
  @NonNull
  public static LayoutSalesDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSalesDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only gives the root matching layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_sales_data_header, parent, false);
    // true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are checked after any attach, so on failure the root stays in parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutSalesDataHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Example: with tv_sales_vol and tv_segment both missing, tv_sales_vol is reported because
      // it is checked first, and tv_segment is never looked up.
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_sales_value;
      TextView tvSalesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesValue == null) {
        break missingId;
      }

      id = R.id.tv_sales_vol;
      TextView tvSalesVol = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesVol == null) {
        break missingId;
      }

      id = R.id.tv_segment;
      TextView tvSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvSegment == null) {
        break missingId;
      }

      // Every view is non-null here; the cast needs a LinearLayout root or it throws
      // ClassCastException.
      return new LayoutSalesDataHeaderBinding((LinearLayout) rootView, tvAction, tvSalesValue,
          tvSalesVol, tvSegment);
    }
    // Resolves id to its resource name so the NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
