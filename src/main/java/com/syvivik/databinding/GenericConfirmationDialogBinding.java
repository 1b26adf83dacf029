/*
 * Gives typed access to the views of the generic_confirmation_dialog layout: two image buttons, a
 * nested RelativeLayout, a title text view, and the yes and no buttons. inflate creates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind resolves all six
 * children by id and either returns a fully populated binding or throws naming the first id it
 * could not find. The binding keeps no state beyond these final view references.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class GenericConfirmationDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as RelativeLayout, so callers get the concrete root type without casting;
   * bind requires the passed root to be exactly assignable to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * A RelativeLayout looked up by its own id under the root, distinct from rootView; bind treats
   * it as required like every other field.
   */
  @NonNull
  public final RelativeLayout closeButtonParent;

  @NonNull
  public final TextView dialogTitle1;

  @NonNull
  public final Button noButton;

  @NonNull
  public final ImageButton warningIcon;

  @NonNull
  public final Button yesButton;

  private GenericConfirmationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RelativeLayout closeButtonParent,
      @NonNull TextView dialogTitle1, @NonNull Button noButton, @NonNull ImageButton warningIcon,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeButtonParent = closeButtonParent;
    this.dialogTitle1 = dialogTitle1;
    this.noButton = noButton;
    this.warningIcon = warningIcon;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created without layout params
    // from any parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind runs on the inflated root itself; attaching
    // is done separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.generic_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericConfirmationDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups in this order; for example, when close_button is absent the method exits at
      // once and never checks the later ids, even if they are also missing.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_button_parent;
      RelativeLayout closeButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonParent == null) {
        break missingId;
      }

      id = R.id.dialog_title_1;
      TextView dialogTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle1 == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageButton warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new GenericConfirmationDialogBinding((RelativeLayout) rootView, closeButton,
          closeButtonParent, dialogTitle1, noButton, warningIcon, yesButton);
    }
    // getResourceName yields the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/no_button" for whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
