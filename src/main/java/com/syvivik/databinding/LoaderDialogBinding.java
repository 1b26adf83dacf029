/*
 * Binds the loader_dialog layout, a LinearLayout holding the dialog_msg TextView and a
 * TashieLoader view, to typed fields. inflate builds the view tree. bind looks up both children by
 * id, returns a binding only when both exist and throws otherwise. Callers reach the views through
 * the public fields and the whole tree through getRoot.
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

import com.agrawalsuneet.dotsloader.loaders.TashieLoader;
import com.syvivik.R;

public final class LoaderDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  /**
   * Resolved through the same generic lookup as the TextView, so the view at R.id.loader must be a
   * TashieLoader or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TashieLoader loader;

  private LoaderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogMsg,
      @NonNull TashieLoader loader) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_dialog, parent, false);
    // Attaching is a separate addView call so that inflate above always returns the new root; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.loader;
      TashieLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new LoaderDialogBinding((LinearLayout) rootView, dialogMsg, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
