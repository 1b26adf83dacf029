/*
 * Holds typed references to every view of the attendance screen layout, rooted in a
 * RelativeLayout: a scrolling section, a random attendance section, several buttons, a remarks
 * list and input, a date and time text, a preview TextView and an image. The inflate overloads
 * create the tree from R.layout.attendance_activity and pass its root to bind, which resolves
 * sixteen children by id and constructs the binding only when all are present. Callers place
 * getRoot in a window or container and use the public fields directly. Nothing is cached apart
 * from these final references, so a fresh inflate gives a fresh set.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class AttendanceActivityBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView attendanceLayout;

  @NonNull
  public final Button attendanceStatusButton;

  @NonNull
  public final Button btnMarkAttendance;

  @NonNull
  public final Button clickImageBtn;

  @NonNull
  public final Button locationInMap;

  @NonNull
  public final EditText othersRemark;

  /**
   * This is declared and looked up as a TextView whatever its name suggests, so code that uses it
   * can only call TextView methods on it.
   */
  @NonNull
  public final TextView previewImage;

  @NonNull
  public final LinearLayout randomButton;

  @NonNull
  public final RelativeLayout randomLayout;

  @NonNull
  public final RecyclerView remarksRecyclerView;

  @NonNull
  public final LinearLayout remarksSection;

  @NonNull
  public final RecyclerView rlvRandomAttendance;

  @NonNull
  public final Button selectAttendanceRemarks;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final ImageView userOfficeImage;

  /**
   * The constructor is private, so instances come only from bind, which ensures each argument was
   * found in the same tree under rootView.
   */
  private AttendanceActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView attendanceLayout, @NonNull Button attendanceStatusButton,
      @NonNull Button btnMarkAttendance, @NonNull Button clickImageBtn,
      @NonNull Button locationInMap, @NonNull EditText othersRemark, @NonNull TextView previewImage,
      @NonNull LinearLayout randomButton, @NonNull RelativeLayout randomLayout,
      @NonNull RecyclerView remarksRecyclerView, @NonNull LinearLayout remarksSection,
      @NonNull RecyclerView rlvRandomAttendance, @NonNull Button selectAttendanceRemarks,
      @NonNull Button submitButton, @NonNull TextView tvDateTime,
      @NonNull ImageView userOfficeImage) {
    this.rootView = rootView;
    this.attendanceLayout = attendanceLayout;
    this.attendanceStatusButton = attendanceStatusButton;
    this.btnMarkAttendance = btnMarkAttendance;
    this.clickImageBtn = clickImageBtn;
    this.locationInMap = locationInMap;
    this.othersRemark = othersRemark;
    this.previewImage = previewImage;
    this.randomButton = randomButton;
    this.randomLayout = randomLayout;
    this.remarksRecyclerView = remarksRecyclerView;
    this.remarksSection = remarksSection;
    this.rlvRandomAttendance = rlvRandomAttendance;
    this.selectAttendanceRemarks = selectAttendanceRemarks;
    this.submitButton = submitButton;
    this.tvDateTime = tvDateTime;
    this.userOfficeImage = userOfficeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params of the root. The root is added to it in the next
    // step when attachToParent is true, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.attendance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup so that a break leaves the failing id behind. The
    // lookups follow the alphabetical order of the fields, and the first absent view stops the
    // rest. For instance, a layout lacking tv_date_time passes fourteen checks, breaks at the
    // fifteenth with id equal to R.id.tv_date_time, and userOfficeImage is never looked up.
    missingId: {
      id = R.id.attendance_layout;
      // findChildViewById searches the views below the root, so an id placed on the root itself
      // would not be found here.
      ScrollView attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }

      id = R.id.attendance_status_button;
      Button attendanceStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (attendanceStatusButton == null) {
        break missingId;
      }

      id = R.id.btn_mark_attendance;
      Button btnMarkAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAttendance == null) {
        break missingId;
      }

      id = R.id.click_image_btn;
      Button clickImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickImageBtn == null) {
        break missingId;
      }

      id = R.id.location_in_map;
      Button locationInMap = ViewBindings.findChildViewById(rootView, id);
      if (locationInMap == null) {
        break missingId;
      }

      id = R.id.others_remark;
      EditText othersRemark = ViewBindings.findChildViewById(rootView, id);
      if (othersRemark == null) {
        break missingId;
      }

      id = R.id.previewImage;
      TextView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.random_button;
      LinearLayout randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      id = R.id.random_layout;
      RelativeLayout randomLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomLayout == null) {
        break missingId;
      }

      id = R.id.remarks_recycler_view;
      RecyclerView remarksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (remarksRecyclerView == null) {
        break missingId;
      }

      id = R.id.remarks_section;
      LinearLayout remarksSection = ViewBindings.findChildViewById(rootView, id);
      if (remarksSection == null) {
        break missingId;
      }

      id = R.id.rlv_random_attendance;
      RecyclerView rlvRandomAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rlvRandomAttendance == null) {
        break missingId;
      }

      id = R.id.select_attendance_remarks;
      Button selectAttendanceRemarks = ViewBindings.findChildViewById(rootView, id);
      if (selectAttendanceRemarks == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.userOfficeImage;
      ImageView userOfficeImage = ViewBindings.findChildViewById(rootView, id);
      if (userOfficeImage == null) {
        break missingId;
      }

      // Both section layouts and both RecyclerViews arrive here non-null, so callers can set
      // adapters or visibility without null checks. The root cast throws ClassCastException if the
      // top view is not a RelativeLayout.
      return new AttendanceActivityBinding((RelativeLayout) rootView, attendanceLayout,
          attendanceStatusButton, btnMarkAttendance, clickImageBtn, locationInMap, othersRemark,
          previewImage, randomButton, randomLayout, remarksRecyclerView, remarksSection,
          rlvRandomAttendance, selectAttendanceRemarks, submitButton, tvDateTime, userOfficeImage);
    }
    // The name is resolved only on this failure path, so a successful bind does no resource
    // lookups. The NullPointerException carries the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
