/*
 * Wraps the radiobutton_question_layout layout, whose root is a single RadioButton with no child
 * views to resolve. The inflate overloads create the view and pass it to bind, which simply checks
 * and casts the root.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class RadiobuttonQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadiobuttonQuestionLayoutBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiobuttonQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiobuttonQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; addView below attaches the view only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.radiobutton_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiobuttonQuestionLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation here. A non-null view that is
    // not a RadioButton fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadiobuttonQuestionLayoutBinding((RadioButton) rootView);
  }
}
