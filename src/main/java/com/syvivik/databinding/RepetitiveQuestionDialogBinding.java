/*
 * Holds typed references to the root RelativeLayout of the repetitive_question_dialog layout and
 * to seven of its descendants, two LinearLayouts and five TextViews. Both inflate overloads end in
 * bind, and a view that is already inflated can be passed to bind directly. bind resolves every id
 * before the private constructor runs, so an instance it returns never holds a null field. A
 * layout that lacks any of the ids throws instead of producing a binding.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RepetitiveQuestionDialogBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveMore;

  @NonNull
  public final TextView tvTitle;

  private RepetitiveQuestionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvSave, @NonNull TextView tvSaveMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.llContainer = llContainer;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
    this.tvSaveMore = tvSaveMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepetitiveQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepetitiveQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root the inflated view itself.
    // Inflating with true would return parent, and bind would then search under the wrong view.
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.repetitive_question_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepetitiveQuestionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_more;
      TextView tvSaveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all seven
      // children were found.
      return new RepetitiveQuestionDialogBinding((RelativeLayout) rootView, llBtn, llContainer,
          tvCancel, tvDelete, tvSave, tvSaveMore, tvTitle);
    }
    // Reached only by a break, with id holding the first id that was not found; ids after it are
    // never looked up. getResourceName turns the int into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
