/*
 * Binds the notification_in_dialog_layout view: a LinearLayout root with a header text, a message
 * text and an okay button. inflate creates the view and hands it to bind, and bind can also be
 * called on a view already inflated elsewhere. Lookups run in field order and stop at the first
 * absent ID, which is reported in a NullPointerException.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NotificationInDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationHeader;

  @NonNull
  public final TextView notificationMsg;

  @NonNull
  public final Button okayButton;

  /**
   * Reached only from bind, once all three children have been found.
   */
  private NotificationInDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationHeader, @NonNull TextView notificationMsg,
      @NonNull Button okayButton) {
    this.rootView = rootView;
    this.notificationHeader = notificationHeader;
    this.notificationMsg = notificationMsg;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays detached and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_in_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.notification_header;
      TextView notificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notification_msg;
      TextView notificationMsg = ViewBindings.findChildViewById(rootView, id);
      if (notificationMsg == null) {
        break missingId;
      }

      id = R.id.okay_button;
      // The typed local inserts a cast, so a view with this ID that is not a Button raises
      // ClassCastException.
      Button okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      return new NotificationInDialogLayoutBinding((LinearLayout) rootView, notificationHeader,
          notificationMsg, okayButton);
    }
    // id is the ID from the failed lookup; for example, a layout missing okay_button yields a
    // message naming R.id.okay_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
