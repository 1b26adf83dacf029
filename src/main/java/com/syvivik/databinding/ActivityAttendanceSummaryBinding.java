/*
 * Binds layout activity_attendance_summary, collecting labels, date fields, a button image, a
 * bottom bar and a custom calendar into final fields. bind checks the children one id at a time in
 * declaration order, and the first one missing stops it with a NullPointerException that names its
 * id. The root is used twice: it is returned by getRoot and also stored as parentView. inflate is
 * only a front end that builds the tree before calling bind.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.CalendarView;

public final class ActivityAttendanceSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attendanceLabel;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView fromDate;

  /**
   * Same object as rootView: bind fills it from the root cast, not from a child lookup, so both
   * references always point at one view.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView requestLabel;

  @NonNull
  public final ImageView showBtn;

  @NonNull
  public final TextView toDate;

  private ActivityAttendanceSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attendanceLabel, @NonNull LinearLayout bottomLayout,
      @NonNull CalendarView calendarView, @NonNull RelativeLayout dateLayout,
      @NonNull TextView fromDate, @NonNull RelativeLayout parentView,
      @NonNull TextView requestLabel, @NonNull ImageView showBtn, @NonNull TextView toDate) {
    this.rootView = rootView;
    this.attendanceLabel = attendanceLabel;
    this.bottomLayout = bottomLayout;
    this.calendarView = calendarView;
    this.dateLayout = dateLayout;
    this.fromDate = fromDate;
    this.parentView = parentView;
    this.requestLabel = requestLabel;
    this.showBtn = showBtn;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching, when asked, happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.activity_attendance_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that the error path can report it. With
      // attendance_label absent, the message names it, and none of the other children are
      // searched.
      id = R.id.attendance_label;
      TextView attendanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLabel == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // CalendarView here is the class from com.syvivik.util. A view of another class under
      // this id makes the assignment throw ClassCastException.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_layout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      // The root layout itself is the parent_view
      RelativeLayout parentView = (RelativeLayout) rootView;

      // The parentView cast on the line above runs before this lookup. A root that is not a
      // RelativeLayout therefore throws ClassCastException before request_label, show_btn or
      // to_date are checked.
      id = R.id.request_label;
      TextView requestLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestLabel == null) {
        break missingId;
      }

      id = R.id.show_btn;
      ImageView showBtn = ViewBindings.findChildViewById(rootView, id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // Nine children are passed here, each confirmed non-null, together with the root.
      return new ActivityAttendanceSummaryBinding((RelativeLayout) rootView, attendanceLabel,
          bottomLayout, calendarView, dateLayout, fromDate, parentView, requestLabel, showBtn,
          toDate);
    }
    // Reached only through a break, so id always holds the last id searched, which is the one not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
