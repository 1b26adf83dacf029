/*
 * Binds dialog_edit_view, a CardView dialog with a title, a TextView named dialogEdit, an EditText
 * for input, and cancel and submit text views. inflate builds the tree and calls bind. bind
 * resolves five ids in order and builds the binding only when all are found; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DialogEditViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionSubmit;

  /**
   * A TextView under its own id, dialog_edit, separate from the EditText held in dialogEditText.
   */
  @NonNull
  public final TextView dialogEdit;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final TextView dialogTitle;

  private DialogEditViewBinding(@NonNull CardView rootView, @NonNull TextView actionCancel,
      @NonNull TextView actionSubmit, @NonNull TextView dialogEdit,
      @NonNull EditText dialogEditText, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionSubmit = actionSubmit;
    this.dialogEdit = dialogEdit;
    this.dialogEditText = dialogEditText;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the explicit addView does the attaching. It
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_submit;
      TextView actionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (actionSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      TextView dialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_edit_text;
      // Typed as EditText. A widget under dialog_edit_text that is not an EditText fails the
      // lookup's cast with ClassCastException.
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only with all five views found. The cast requires the root to be a CardView.
      return new DialogEditViewBinding((CardView) rootView, actionCancel, actionSubmit, dialogEdit,
          dialogEditText, dialogTitle);
    }
    // If, for example, dialog_title was the missing view, id still equals R.id.dialog_title, and
    // the message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
