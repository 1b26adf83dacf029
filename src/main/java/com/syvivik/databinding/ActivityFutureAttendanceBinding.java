/*
 * Binds the activity_future_attendance layout to six typed views under a RelativeLayout root: two
 * LinearLayouts, two TextViews and two Buttons. inflate produces the tree and delegates to bind.
 * bind searches the ids in declaration order and throws a NullPointerException with the resource
 * name of the first one it cannot find. A returned binding therefore always has all six fields
 * set, and getRoot gives back the same root view that bind received.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityFutureAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout datePanel;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final Button saveBtn;

  /**
   * Declared as Button, like saveBtn, so the view with id select_attendance_bt must be a Button
   * for bind to succeed.
   */
  @NonNull
  public final Button selectAttendanceBt;

  @NonNull
  public final LinearLayout tablePanel;

  @NonNull
  public final TextView toDate;

  /**
   * Only bind calls this private constructor, after all six lookups succeed.
   */
  private ActivityFutureAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout datePanel, @NonNull TextView fromDate, @NonNull Button saveBtn,
      @NonNull Button selectAttendanceBt, @NonNull LinearLayout tablePanel,
      @NonNull TextView toDate) {
    this.rootView = rootView;
    this.datePanel = datePanel;
    this.fromDate = fromDate;
    this.saveBtn = saveBtn;
    this.selectAttendanceBt = selectAttendanceBt;
    this.tablePanel = tablePanel;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching, when asked for, happens in the next
    // step with addView.
    View root = inflater.inflate(R.layout.activity_future_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureAttendanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if both date_panel and to_date are missing, the message
      // names date_panel because the search stops there.
      id = R.id.date_panel;
      LinearLayout datePanel = ViewBindings.findChildViewById(rootView, id);
      if (datePanel == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.select_attendance_bt;
      Button selectAttendanceBt = ViewBindings.findChildViewById(rootView, id);
      if (selectAttendanceBt == null) {
        break missingId;
      }

      id = R.id.table_panel;
      LinearLayout tablePanel = ViewBindings.findChildViewById(rootView, id);
      if (tablePanel == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityFutureAttendanceBinding((RelativeLayout) rootView, datePanel, fromDate,
          saveBtn, selectAttendanceBt, tablePanel, toDate);
    }
    // The message carries the full resource name, e.g. "com.syvivik:id/to_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
