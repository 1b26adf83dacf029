/*
 * Binds the attendance_activity_new layout. It either inflates the layout or takes an already
 * inflated root, finds each of its twenty-one named child views once, and keeps them as public
 * final fields so callers need not repeat lookups. Control runs from inflate(inflater) to
 * inflate(inflater, parent, attach) and then to bind, which is the only place that builds
 * instances, through the private constructor. A binding never changes after construction, and its
 * fields refer to the same view objects the hierarchy holds. If any required view is absent, bind
 * throws instead of returning a partial binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

/**
 * Instances exist only through bind, because the constructor is private, and each field refers to
 * a view in the tree under rootView.
 */
public final class AttendanceActivityNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed FrameLayout because bind casts the root to that type; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button attendanceStatusButton;

  @NonNull
  public final Button btnMarkAttendance;

  @NonNull
  public final ImageButton clickImageBtn;

  @NonNull
  public final RelativeLayout imageParentLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final TextView markedRemarks;

  @NonNull
  public final RelativeLayout markedRemarksParent;

  @NonNull
  public final LinearLayout modifyAttendance;

  @NonNull
  public final ImageButton modifyRemarkButton;

  @NonNull
  public final RelativeLayout modifyRemarkButtonParent;

  @NonNull
  public final RelativeLayout otherView;

  /**
   * A ScrollView found below the root, never rootView itself, because findChildViewById does not
   * match the view it is given.
   */
  @NonNull
  public final ScrollView parentScrollview;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView previewImageDemo;

  @NonNull
  public final RelativeLayout randomLayout;

  /**
   * The binding only locates this list and sets no adapter or layout manager on it; that setup is
   * left to the caller.
   */
  @NonNull
  public final RecyclerView rlvRandomAttendance;

  @NonNull
  public final Button selectAttendanceRemarks;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView viewYourLocation;

  /**
   * Stores views that are already checked: bind reaches this only after every lookup returned
   * non-null, so no field is ever null.
   */
  private AttendanceActivityNewBinding(@NonNull FrameLayout rootView,
      @NonNull Button attendanceStatusButton, @NonNull Button btnMarkAttendance,
      @NonNull ImageButton clickImageBtn, @NonNull RelativeLayout imageParentLayout,
      @NonNull FrameLayout mapLayout, @NonNull TextView markedRemarks,
      @NonNull RelativeLayout markedRemarksParent, @NonNull LinearLayout modifyAttendance,
      @NonNull ImageButton modifyRemarkButton, @NonNull RelativeLayout modifyRemarkButtonParent,
      @NonNull RelativeLayout otherView, @NonNull ScrollView parentScrollview,
      @NonNull ImageView previewImage, @NonNull ImageView previewImageDemo,
      @NonNull RelativeLayout randomLayout, @NonNull RecyclerView rlvRandomAttendance,
      @NonNull Button selectAttendanceRemarks, @NonNull Button signOutButton,
      @NonNull Button submitButton, @NonNull TextView tvDateTime, @NonNull TextView viewYourLocation) {
    this.rootView = rootView;
    this.attendanceStatusButton = attendanceStatusButton;
    this.btnMarkAttendance = btnMarkAttendance;
    this.clickImageBtn = clickImageBtn;
    this.imageParentLayout = imageParentLayout;
    this.mapLayout = mapLayout;
    this.markedRemarks = markedRemarks;
    this.markedRemarksParent = markedRemarksParent;
    this.modifyAttendance = modifyAttendance;
    this.modifyRemarkButton = modifyRemarkButton;
    this.modifyRemarkButtonParent = modifyRemarkButtonParent;
    this.otherView = otherView;
    this.parentScrollview = parentScrollview;
    this.previewImage = previewImage;
    this.previewImageDemo = previewImageDemo;
    this.randomLayout = randomLayout;
    this.rlvRandomAttendance = rlvRandomAttendance;
    this.selectAttendanceRemarks = selectAttendanceRemarks;
    this.signOutButton = signOutButton;
    this.submitButton = submitButton;
    this.tvDateTime = tvDateTime;
    this.viewYourLocation = viewYourLocation;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static AttendanceActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation; when attachToParent is true it must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static AttendanceActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not parent, which bind
    // needs in order to cast it and search below it; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.attendance_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so if a view is missing the exception comes from here while
    // root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose tree matches the layout, including one inflated elsewhere; rootView
   * must be a FrameLayout or the final cast throws ClassCastException, but only after all
   * twenty-one lookups succeed.
   */
  @NonNull
  public static AttendanceActivityNewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets a failed lookup jump past the return straight to the error path, with
    // id still holding the ID that failed.
    missingId: {
      id = R.id.attendance_status_button;
      // findChildViewById searches rootView's children and their descendants and yields null when
      // no view has the ID; because the result is typed by the assignment, a view of another class
      // under this ID fails with ClassCastException rather than null.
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
      ImageButton clickImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (clickImageBtn == null) {
        break missingId;
      }

      id = R.id.image_parent_layout;
      RelativeLayout imageParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageParentLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.marked_remarks;
      TextView markedRemarks = ViewBindings.findChildViewById(rootView, id);
      if (markedRemarks == null) {
        break missingId;
      }

      id = R.id.marked_remarks_parent;
      RelativeLayout markedRemarksParent = ViewBindings.findChildViewById(rootView, id);
      if (markedRemarksParent == null) {
        break missingId;
      }

      id = R.id.modify_attendance;
      LinearLayout modifyAttendance = ViewBindings.findChildViewById(rootView, id);
      if (modifyAttendance == null) {
        break missingId;
      }

      id = R.id.modify_remark_button;
      ImageButton modifyRemarkButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyRemarkButton == null) {
        break missingId;
      }

      id = R.id.modify_remark_button_parent;
      RelativeLayout modifyRemarkButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (modifyRemarkButtonParent == null) {
        break missingId;
      }

      id = R.id.other_view;
      RelativeLayout otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.parent_scrollview;
      ScrollView parentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollview == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewImageDemo;
      ImageView previewImageDemo = ViewBindings.findChildViewById(rootView, id);
      if (previewImageDemo == null) {
        break missingId;
      }

      id = R.id.random_layout;
      RelativeLayout randomLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomLayout == null) {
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

      id = R.id.sign_out_button;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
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

      id = R.id.view_your_location;
      TextView viewYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewYourLocation == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast ties getRoot's type to the layout's
      // root.
      return new AttendanceActivityNewBinding((FrameLayout) rootView, attendanceStatusButton,
          btnMarkAttendance, clickImageBtn, imageParentLayout, mapLayout, markedRemarks,
          markedRemarksParent, modifyAttendance, modifyRemarkButton, modifyRemarkButtonParent,
          otherView, parentScrollview, previewImage, previewImageDemo, randomLayout,
          rlvRandomAttendance, selectAttendanceRemarks, signOutButton, submitButton, tvDateTime,
          viewYourLocation);
    }
    // Converts the numeric ID into its resource name, so a missing tv_date_time reads as "Missing
    // required view with ID: <package>:id/tv_date_time" instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
