/*
 * Wraps older_expanded_attendance_notification: a RelativeLayout root with an icon ImageView and
 * four TextViews, one of which is loActionButton. Either inflate overload builds the layout and
 * forwards the root to bind. bind looks up all five children under it and calls the private
 * constructor only if each exists. The absence of any child ends in a NullPointerException
 * carrying that child's resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OlderExpandedAttendanceNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exIconImage;

  @NonNull
  public final TextView exNotiTimestamp;

  /**
   * bind accepts any TextView subclass here, since the lookup result is cast to TextView.
   */
  @NonNull
  public final TextView loActionButton;

  @NonNull
  public final TextView loExNotiInfo;

  @NonNull
  public final TextView loExNotiTitle;

  private OlderExpandedAttendanceNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView exIconImage, @NonNull TextView exNotiTimestamp,
      @NonNull TextView loActionButton, @NonNull TextView loExNotiInfo,
      @NonNull TextView loExNotiTitle) {
    this.rootView = rootView;
    this.exIconImage = exIconImage;
    this.exNotiTimestamp = exNotiTimestamp;
    this.loActionButton = loActionButton;
    this.loExNotiInfo = loExNotiInfo;
    this.loExNotiTitle = loExNotiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OlderExpandedAttendanceNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OlderExpandedAttendanceNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root, which bind then casts.
    View root = inflater.inflate(R.layout.older_expanded_attendance_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlderExpandedAttendanceNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Falling out of this block leaves id at the ID whose lookup returned null. For example, it is
    // R.id.lo_action_button when the icon and timestamp were found but the action view was not.
    missingId: {
      id = R.id.ex_icon_image;
      ImageView exIconImage = ViewBindings.findChildViewById(rootView, id);
      if (exIconImage == null) {
        break missingId;
      }

      id = R.id.ex_noti_timestamp;
      TextView exNotiTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (exNotiTimestamp == null) {
        break missingId;
      }

      id = R.id.lo_action_button;
      TextView loActionButton = ViewBindings.findChildViewById(rootView, id);
      if (loActionButton == null) {
        break missingId;
      }

      id = R.id.lo_ex_noti_info;
      TextView loExNotiInfo = ViewBindings.findChildViewById(rootView, id);
      if (loExNotiInfo == null) {
        break missingId;
      }

      id = R.id.lo_ex_noti_title;
      TextView loExNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (loExNotiTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      return new OlderExpandedAttendanceNotificationBinding((RelativeLayout) rootView, exIconImage,
          exNotiTimestamp, loActionButton, loExNotiInfo, loExNotiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
