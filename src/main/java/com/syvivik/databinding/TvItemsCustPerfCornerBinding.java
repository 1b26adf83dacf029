/*
 * Wraps a tv_items_cust_perf_corner layout that exposes only its RelativeLayout root, with no
 * child views to look up. inflate creates the tree and optionally adds it to a parent, then bind
 * wraps the root. bind can fail only on a null or wrongly typed root.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class TvItemsCustPerfCornerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TvItemsCustPerfCornerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvItemsCustPerfCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvItemsCustPerfCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_items_cust_perf_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvItemsCustPerfCornerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this check is the only guard. A null
    // root fails here with a plain "rootView" message rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RelativeLayout.
    return new TvItemsCustPerfCornerBinding((RelativeLayout) rootView);
  }
}
