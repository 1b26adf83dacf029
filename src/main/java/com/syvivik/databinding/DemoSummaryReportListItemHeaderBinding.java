/*
 * Wraps the demo_summary_report_list_item_header layout and exposes only its root LinearLayout.
 * inflate builds the view, adds it to the parent when asked, and hands it to bind.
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

public final class DemoSummaryReportListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DemoSummaryReportListItemHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoSummaryReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoSummaryReportListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true and a null parent, the
    // addView below fails.
    View root = inflater.inflate(R.layout.demo_summary_report_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoSummaryReportListItemHeaderBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so this check is what rejects a null view. Without it,
    // the cast below would accept null and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DemoSummaryReportListItemHeaderBinding((LinearLayout) rootView);
  }
}
