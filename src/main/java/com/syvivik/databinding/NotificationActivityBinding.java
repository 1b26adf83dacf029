/*
 * Binds notification_activity, whose RelativeLayout root holds a RecyclerView for the notification
 * option list. Either inflate overload ends in bind. bind looks up that list and builds the
 * binding, or throws NullPointerException naming the ID if the list is absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NotificationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView notificationOptionList;

  /**
   * Only bind calls this, so notificationOptionList is always a found, non-null view.
   */
  private NotificationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView notificationOptionList) {
    this.rootView = rootView;
    this.notificationOptionList = notificationOptionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; the parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.notification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationActivityBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, this breaks out with its ID.
    int id;
    missingId: {
      id = R.id.notificationOptionList;
      // A view with this ID that is not a RecyclerView fails with ClassCastException at this
      // assignment rather than with the missing-view error.
      RecyclerView notificationOptionList = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptionList == null) {
        break missingId;
      }

      return new NotificationActivityBinding((RelativeLayout) rootView, notificationOptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
