/*
 * Binds one tv_items_cust_perf_row_header layout: a RelativeLayout root, also exposed as the
 * public field root, holding a LinearLayout container and a TextView. inflate creates the tree
 * detached, attaches it on request, then calls bind. bind finds both children in order and builds
 * the binding only when both exist, otherwise naming the first missing id.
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

public final class TvItemsCustPerfRowHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView. It is the public-field form of what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout rowHeaderContainer;

  @NonNull
  public final TextView rowHeaderTextview;

  private TvItemsCustPerfRowHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull LinearLayout rowHeaderContainer,
      @NonNull TextView rowHeaderTextview) {
    this.rootView = rootView;
    this.root = root;
    this.rowHeaderContainer = rowHeaderContainer;
    this.rowHeaderTextview = rowHeaderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemsCustPerfRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemsCustPerfRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_items_cust_perf_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemsCustPerfRowHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Sits inside the labelled block but runs before id is first assigned. A failing cast throws
      // ClassCastException and never reaches the missing-id path.
      RelativeLayout root = (RelativeLayout) rootView;

      // Container first, then text view; when both are missing, the error reports
      // row_header_container.
      id = R.id.row_header_container;
      LinearLayout rowHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderContainer == null) {
        break missingId;
      }

      id = R.id.row_header_textview;
      TextView rowHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaderTextview == null) {
        break missingId;
      }

      // The cast rootView and root are the same instance, passed twice.
      return new TvItemsCustPerfRowHeaderBinding((RelativeLayout) rootView, root, rowHeaderContainer,
          rowHeaderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
