/*
 * Binds one ui_loading_dialog layout: the FrameLayout root, also exposed as background, with a
 * LinearLayout frame and title and message TextViews. It also holds a FloatingActionButton from
 * the com.github.clans.fab library and a SmoothProgressBar. inflate inflates detached, attaches on
 * request, and passes the root to bind. bind casts the root, then looks up five children in a
 * fixed order. It returns a binding only when all five exist, else throws naming the first absent
 * id.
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class UiLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final LinearLayout dialogFrame;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  /**
   * A clans FloatingActionButton, not the Material one, so its API follows that library.
   */
  @NonNull
  public final FloatingActionButton pos;

  /**
   * Typed as SmoothProgressBar from the castorflex library, so the layout must declare that exact
   * class under progress_bar for the cast to hold.
   */
  @NonNull
  public final SmoothProgressBar progressBar;

  private UiLoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull LinearLayout dialogFrame, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull FloatingActionButton pos,
      @NonNull SmoothProgressBar progressBar) {
    this.rootView = rootView;
    this.background = background;
    this.dialogFrame = dialogFrame;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.pos = pos;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoadingDialogBinding bind(@NonNull View rootView) {
    // The root is cast first and stored as background, so a wrong root type fails before any child
    // is checked.
    FrameLayout background = (FrameLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order is dialogFrame, dialog_message, dialog_title, pos, progress_bar. For example, if
      // only pos and progress_bar are missing, the error names pos.
      id = R.id.dialogFrame;
      LinearLayout dialogFrame = ViewBindings.findChildViewById(rootView, id);
      if (dialogFrame == null) {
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

      // The lookup result is assigned straight to the library type. A view with this id of another
      // class fails with ClassCastException, not with the missing-id message.
      id = R.id.pos;
      FloatingActionButton pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SmoothProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as background.
      return new UiLoadingDialogBinding((FrameLayout) rootView, background, dialogFrame,
          dialogMessage, dialogTitle, pos, progressBar);
    }
    // Converts the last attempted id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
