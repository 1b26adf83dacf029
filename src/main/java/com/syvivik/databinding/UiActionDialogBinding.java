/*
 * Binds one ui_action_dialog layout: the FrameLayout root, also exposed as background, plus a
 * LinearLayout frame, title and description TextViews, and a ListView. inflate creates the tree
 * detached, adds it to a parent when asked, then passes it to bind. bind casts the root and then
 * checks four children in a fixed order. It returns the binding only when all four are found;
 * otherwise it throws with the first missing id's resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class UiActionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final LinearLayout dialogFrame;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ListView listView;

  private UiActionDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull TextView dialogDescription, @NonNull LinearLayout dialogFrame,
      @NonNull TextView dialogTitle, @NonNull ListView listView) {
    this.rootView = rootView;
    this.background = background;
    this.dialogDescription = dialogDescription;
    this.dialogFrame = dialogFrame;
    this.dialogTitle = dialogTitle;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActionDialogBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a non-FrameLayout root throws ClassCastException regardless of
    // which children exist.
    FrameLayout background = (FrameLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order dialog_description, dialogFrame, dialog_title, listView. For example,
      // with both the title and the list missing, the message names dialog_title.
      id = R.id.dialog_description;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogFrame;
      LinearLayout dialogFrame = ViewBindings.findChildViewById(rootView, id);
      if (dialogFrame == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // background and rootView here are the same FrameLayout, passed once per field.
      return new UiActionDialogBinding((FrameLayout) rootView, background, dialogDescription,
          dialogFrame, dialogTitle, listView);
    }
    // id is the resource of the lookup that broke out of the block, so exactly one id appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
