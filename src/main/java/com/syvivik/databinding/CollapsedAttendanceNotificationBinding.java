/*
 * Binds collapsed_attendance_notification, a LinearLayout holding an info text and a title text.
 * inflate delegates to bind, which requires both texts by ID and throws with the first absent
 * one's resource name.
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

public final class CollapsedAttendanceNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoBar;

  @NonNull
  public final TextView notiTitle;

  private CollapsedAttendanceNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoBar, @NonNull TextView notiTitle) {
    this.rootView = rootView;
    this.infoBar = infoBar;
    this.notiTitle = notiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsedAttendanceNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Root stays detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsedAttendanceNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params without the view being added. addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.collapsed_attendance_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsedAttendanceNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // info_bar is checked before noti_title. A layout lacking both reports only info_bar.
    missingId: {
      id = R.id.info_bar;
      TextView infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.noti_title;
      TextView notiTitle = ViewBindings.findChildViewById(rootView, id);
      if (notiTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new CollapsedAttendanceNotificationBinding((LinearLayout) rootView, infoBar,
          notiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
