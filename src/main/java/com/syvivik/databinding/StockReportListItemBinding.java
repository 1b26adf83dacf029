/*
 * Binds the stock_report_list_item layout, a LinearLayout row with two TextViews named column1 and
 * column2. bind finds column1 first and then column2, and throws with the resource name of
 * whichever is absent first. Both inflate overloads end in bind, so every instance has passed the
 * same checks.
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

public final class StockReportListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  private StockReportListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView column1,
      @NonNull TextView column2) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the row's XML layout parameters are not applied against any
   * container. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static StockReportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockReportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.stock_report_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockReportListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.column1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      // Runs only after column1 was found. If column2 is missing, id holds R.id.column2 at the
      // throw.
      id = R.id.column2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups and fails with ClassCastException for any
      // other root type.
      return new StockReportListItemBinding((LinearLayout) rootView, column1, column2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
