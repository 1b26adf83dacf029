/*
 * Binds checkbox_question_layout, whose root is itself a CheckBox. No child views are looked up;
 * the binding holds that CheckBox and returns it from getRoot.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class CheckboxQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private CheckboxQuestionLayoutBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; it is added separately below when asked.
    View root = inflater.inflate(R.layout.checkbox_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxQuestionLayoutBinding bind(@NonNull View rootView) {
    // There is no child lookup here that would fail on a null root, so the null root is rejected
    // by this explicit check. A root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CheckboxQuestionLayoutBinding((CheckBox) rootView);
  }
}
