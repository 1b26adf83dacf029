/*
 * Ties the views of the ui_simple_dialog layout to typed fields: a dialog frame, a circular image,
 * a title, a message and three floating action buttons. Both inflate methods end in bind. A caller
 * that already has an inflated root can call bind directly. bind looks up each required child in a
 * fixed order and either returns a fully populated instance or throws, so a returned binding has
 * no null fields.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.syvivik.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UiSimpleDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same FrameLayout object that is stored in background.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final LinearLayout dialogFrame;

  @NonNull
  public final CircleImageView dialogImageView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FloatingActionButton natural;

  @NonNull
  public final FloatingActionButton neg;

  @NonNull
  public final FloatingActionButton pos;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private UiSimpleDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull LinearLayout dialogFrame, @NonNull CircleImageView dialogImageView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull FloatingActionButton natural, @NonNull FloatingActionButton neg,
      @NonNull FloatingActionButton pos) {
    this.rootView = rootView;
    this.background = background;
    this.dialogFrame = dialogFrame;
    this.dialogImageView = dialogImageView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.natural = natural;
    this.neg = neg;
    this.pos = pos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so root is the layout's own root
    // view and not the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSimpleDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // The root is reused as background. This cast throws ClassCastException before any child
      // lookup if the layout's root is not a FrameLayout.
      FrameLayout background = (FrameLayout) rootView;

      id = R.id.dialogFrame;
      LinearLayout dialogFrame = ViewBindings.findChildViewById(rootView, id);
      if (dialogFrame == null) {
        break missingId;
      }

      id = R.id.dialog_imageView;
      CircleImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.natural;
      FloatingActionButton natural = ViewBindings.findChildViewById(rootView, id);
      if (natural == null) {
        break missingId;
      }

      id = R.id.neg;
      FloatingActionButton neg = ViewBindings.findChildViewById(rootView, id);
      if (neg == null) {
        break missingId;
      }

      id = R.id.pos;
      FloatingActionButton pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      return new UiSimpleDialogBinding((FrameLayout) rootView, background, dialogFrame,
          dialogImageView, dialogMessage, dialogTitle, natural, neg, pos);
    }
    // Reached only by a break. If dialog_message is absent, id equals R.id.dialog_message here and
    // the message carries that resource name. When several views are missing, only the first one
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
