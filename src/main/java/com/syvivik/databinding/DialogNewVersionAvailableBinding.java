/*
 * Wraps the dialog_new_version_available layout, a LinearLayout root holding a title, a text view
 * and two buttons, in one object with a typed field for each child. inflate builds the tree and
 * passes the root to bind, which builds the object only when all four children are found.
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

public final class DialogNewVersionAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button remindButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button updateButton;

  private DialogNewVersionAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull Button remindButton, @NonNull TextView text,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.remindButton = remindButton;
    this.text = text;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when attachToParent is true, which needs
   * a non-null parent.
   */
  @NonNull
  public static DialogNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_version_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order dialog_title, remind_button, text, update_button. The first absent
    // one breaks out with id set to it, and that is the id reported.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.remind_button;
      // The result is assigned as a Button, so a view with this id whose type is not a Button
      // throws ClassCastException here.
      Button remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new DialogNewVersionAvailableBinding((LinearLayout) rootView, dialogTitle, remindButton,
          text, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
