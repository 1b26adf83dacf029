/*
 * Binds a header row layout whose root is a LinearLayout with no child views held, so bind only
 * casts the root and getRoot is the one way to reach it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class AttReportListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AttReportListItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.att_report_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttReportListItemHeaderBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null view is rejected here, before
    // the cast, with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new AttReportListItemHeaderBinding((LinearLayout) rootView);
  }
}
