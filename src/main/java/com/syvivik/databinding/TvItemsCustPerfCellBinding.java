/*
 * Holds the views of one tv_items_cust_perf_cell layout: its LinearLayout root, exposed twice as
 * rootView and cellContainer, and the single required TextView cell_data. inflate creates the
 * tree, optionally adds it to a parent, and hands the root to bind. bind fails with a
 * NullPointerException that names the missing id when cell_data is not found.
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

public final class TvItemsCustPerfCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final TextView cellData;

  private TvItemsCustPerfCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellContainer, @NonNull TextView cellData) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.cellData = cellData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemsCustPerfCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemsCustPerfCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_items_cust_perf_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemsCustPerfCellBinding bind(@NonNull View rootView) {
    // The root is the container itself, so this cast runs before any lookup. A root that is not a
    // LinearLayout throws ClassCastException even when cell_data is present.
    LinearLayout cellContainer = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_data;
      TextView cellData = ViewBindings.findChildViewById(rootView, id);
      if (cellData == null) {
        break missingId;
      }

      // rootView and cellContainer receive the same object, so getRoot() and cellContainer are
      // interchangeable.
      return new TvItemsCustPerfCellBinding((LinearLayout) rootView, cellContainer, cellData);
    }
    // Only cell_data can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
