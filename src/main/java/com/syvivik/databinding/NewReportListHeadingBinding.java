/*
 * Binds the new_report_list_heading layout, a LinearLayout holding three TextViews named column1
 * to column3. inflate creates the tree and bind looks up each column. A holder exists only when
 * all three are present; otherwise a NullPointerException names the first missing id.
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

public final class NewReportListHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column3;

  private NewReportListHeadingBinding(@NonNull LinearLayout rootView, @NonNull TextView column1,
      @NonNull TextView column2, @NonNull TextView column3) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
    this.column3 = column3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, for adding to a hierarchy or setting as
    // content.
    return rootView;
  }

  @NonNull
  public static NewReportListHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReportListHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens separately so that bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.new_report_list_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReportListHeadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Columns are checked in the order 1, 2, 3, so with column2 and column3 both absent, the
      // error reports column2.
      id = R.id.column1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.column3;
      TextView column3 = ViewBindings.findChildViewById(rootView, id);
      if (column3 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new NewReportListHeadingBinding((LinearLayout) rootView, column1, column2, column3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
