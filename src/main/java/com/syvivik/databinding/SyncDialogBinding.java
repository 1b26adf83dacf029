/*
 * Holds typed references to the fourteen child views of the sync_dialog layout, whose root is a
 * RelativeLayout, so callers use fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up every child by id in a fixed order and calls
 * the private constructor only after all of them are found, so each public field is set once and
 * is non-null. If any lookup fails, bind throws a NullPointerException naming the first missing id
 * and returns no partial binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SyncDialogBinding implements ViewBinding {
  /**
   * The same object that bind received; getRoot returns it, and every child lookup searches
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View lowerBorder;

  @NonNull
  public final ImageView message1Icon;

  @NonNull
  public final RelativeLayout message1Parent;

  @NonNull
  public final ImageView message2Icon;

  @NonNull
  public final RelativeLayout message2Parent;

  @NonNull
  public final ImageButton syncButton;

  @NonNull
  public final RelativeLayout syncButtonParent;

  @NonNull
  public final TextView taskButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments without checks
   * because bind has already rejected every null.
   */
  private SyncDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RelativeLayout closeButtonParent, @NonNull TextView dialogTitle,
      @NonNull View lowerBorder, @NonNull ImageView message1Icon,
      @NonNull RelativeLayout message1Parent, @NonNull ImageView message2Icon,
      @NonNull RelativeLayout message2Parent, @NonNull ImageButton syncButton,
      @NonNull RelativeLayout syncButtonParent, @NonNull TextView taskButton,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonParent = closeButtonParent;
    this.dialogTitle = dialogTitle;
    this.lowerBorder = lowerBorder;
    this.message1Icon = message1Icon;
    this.message1Parent = message1Parent;
    this.message2Icon = message2Icon;
    this.message2Parent = message2Parent;
    this.syncButton = syncButton;
    this.syncButtonParent = syncButtonParent;
    this.taskButton = taskButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  /**
   * Returns the concrete RelativeLayout type, so callers need no cast to reach the root that has
   * to be handed to whatever hosts this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes that need a parent's LayoutParams are not
   * resolved, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SyncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs; parent only supplies LayoutParams here, and the add is
    // done explicitly below.
    View root = inflater.inflate(R.layout.sync_dialog, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing, the root is already attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of a sync_dialog tree; the cast to RelativeLayout comes last, so a
   * root of another type fails with ClassCastException only after every child lookup has
   * succeeded.
   */
  @NonNull
  public static SyncDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: if close_button and dialog_title
      // are both absent, id still holds close_button when the block is left, so only that id is
      // named.
      id = R.id.close_button;
      // findChildViewById returns null for an absent id instead of throwing; a view of another
      // class under this id fails the implicit cast to ImageButton with ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.lower_border;
      View lowerBorder = ViewBindings.findChildViewById(rootView, id);
      if (lowerBorder == null) {
        break missingId;
      }

      id = R.id.message1_icon;
      ImageView message1Icon = ViewBindings.findChildViewById(rootView, id);
      if (message1Icon == null) {
        break missingId;
      }

      id = R.id.message1_parent;
      RelativeLayout message1Parent = ViewBindings.findChildViewById(rootView, id);
      if (message1Parent == null) {
        break missingId;
      }

      id = R.id.message2_icon;
      ImageView message2Icon = ViewBindings.findChildViewById(rootView, id);
      if (message2Icon == null) {
        break missingId;
      }

      id = R.id.message2_parent;
      RelativeLayout message2Parent = ViewBindings.findChildViewById(rootView, id);
      if (message2Parent == null) {
        break missingId;
      }

      id = R.id.sync_button;
      ImageButton syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.sync_button_parent;
      RelativeLayout syncButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (syncButtonParent == null) {
        break missingId;
      }

      id = R.id.task_button;
      TextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so every constructor argument is
      // non-null.
      return new SyncDialogBinding((RelativeLayout) rootView, closeButton, closeButtonParent,
          dialogTitle, lowerBorder, message1Icon, message1Parent, message2Icon, message2Parent,
          syncButton, syncButtonParent, taskButton, textView1, textView2, textView3);
    }
    // Reports the resource name, such as "com.syvivik:id/close_button", instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
