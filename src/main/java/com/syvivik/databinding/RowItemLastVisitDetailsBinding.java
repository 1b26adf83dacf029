/*
 * Binds R.layout.row_item_last_visit_details to typed fields: a title, a date and a no-item
 * TextView, two RecyclerViews, and a LinearLayout container. Both inflate overloads end in bind,
 * which resolves six children under the root and passes them to the private constructor. The root
 * LinearLayout is also handed over as llMainRow. The binding only holds references; no adapters,
 * layout managers or visibility states are set here.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemLastVisitDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the root view itself, not to a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llMainRow;

  /**
   * Returned exactly as found; the caller must give it a layout manager and an adapter before any
   * items appear.
   */
  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final LinearLayout rvList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoItem;

  @NonNull
  public final TextView tvTitle;

  private RowItemLastVisitDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull RecyclerView rvGrid,
      @NonNull RecyclerView rvImages, @NonNull LinearLayout rvList, @NonNull TextView tvDate,
      @NonNull TextView tvNoItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.rvGrid = rvGrid;
    this.rvImages = rvImages;
    this.rvList = rvList;
    this.tvDate = tvDate;
    this.tvNoItem = tvNoItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemLastVisitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLastVisitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_last_visit_details, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemLastVisitDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The cast sits inside the labeled block but before any lookup, so a root of the wrong type
      // throws ClassCastException before any missing-ID check runs.
      LinearLayout llMainRow = (LinearLayout) rootView;

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_list;
      LinearLayout rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_no_item;
      TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and llMainRow arguments are the same
      // LinearLayout.
      return new RowItemLastVisitDetailsBinding((LinearLayout) rootView, llMainRow, rvGrid,
          rvImages, rvList, tvDate, tvNoItem, tvTitle);
    }
    // For example, if rv_grid and rv_images exist but rv_list does not, id holds R.id.rv_list
    // here, and tv_date, tv_no_item and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
