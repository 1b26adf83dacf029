/*
 * Wraps older_collapsed_attendance_notification, a RelativeLayout holding an icon ImageView and
 * three TextViews for title, info bar and timestamp. Creation always goes through bind, called
 * either directly on an existing view or from inflate after the layout is built. bind returns only
 * when all four children exist; otherwise it throws NullPointerException with the missing child's
 * resource name.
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

public final class OlderCollapsedAttendanceNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView loInfoBar;

  @NonNull
  public final TextView loNotiTitle;

  @NonNull
  public final TextView notiTimestamp;

  /**
   * Private; bind is the only caller and passes four views already checked for null.
   */
  private OlderCollapsedAttendanceNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView loInfoBar, @NonNull TextView loNotiTitle,
      @NonNull TextView notiTimestamp) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.loInfoBar = loInfoBar;
    this.loNotiTitle = loNotiTitle;
    this.notiTimestamp = notiTimestamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OlderCollapsedAttendanceNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OlderCollapsedAttendanceNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the return value is the notification root and not the
    // parent.
    View root = inflater.inflate(R.layout.older_collapsed_attendance_notification, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlderCollapsedAttendanceNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // This order decides which ID is reported when several are absent. With both icon_image and
    // noti_timestamp missing, only icon_image is named, because the first break ends the search.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.lo_info_bar;
      TextView loInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (loInfoBar == null) {
        break missingId;
      }

      id = R.id.lo_noti_title;
      TextView loNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (loNotiTitle == null) {
        break missingId;
      }

      id = R.id.noti_timestamp;
      TextView notiTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (notiTimestamp == null) {
        break missingId;
      }

      return new OlderCollapsedAttendanceNotificationBinding((RelativeLayout) rootView, iconImage,
          loInfoBar, loNotiTitle, notiTimestamp);
    }
    // getResourceName yields the full package:type/entry name for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
