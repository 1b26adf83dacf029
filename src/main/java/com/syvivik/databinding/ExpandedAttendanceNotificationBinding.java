/*
 * Binds expanded_attendance_notification, a LinearLayout root with three TextView children.
 * inflate creates the tree and bind looks up each child by id, throwing on the first one missing.
 * The private constructor runs only with all three views found.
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

/**
 * The expanded_attendance_notification.xml layout inflater
 * class.
 */
public final class ExpandedAttendanceNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view declared under action_button must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView exNotiInfo;

  @NonNull
  public final TextView exNotiTitle;

  private ExpandedAttendanceNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView exNotiInfo, @NonNull TextView exNotiTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.exNotiInfo = exNotiInfo;
    this.exNotiTitle = exNotiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedAttendanceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedAttendanceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expanded_attendance_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedAttendanceNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order action_button, ex_noti_info, ex_noti_title. If several views are
      // missing, the message names the first one in that order.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ex_noti_info;
      TextView exNotiInfo = ViewBindings.findChildViewById(rootView, id);
      if (exNotiInfo == null) {
        break missingId;
      }

      id = R.id.ex_noti_title;
      TextView exNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (exNotiTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast to LinearLayout for the
      // rootView field.
      return new ExpandedAttendanceNotificationBinding((LinearLayout) rootView, actionButton,
          exNotiInfo, exNotiTitle);
    }
    // The failing id is turned into its full resource name, so the exception says which of the
    // three views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
