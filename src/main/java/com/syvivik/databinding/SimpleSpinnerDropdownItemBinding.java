/*
 * Binds the simple_spinner_dropdown_item layout, a FrameLayout root holding one TextView, to a
 * binding object. With only one child, bind skips the labeled-block pattern and checks that one
 * lookup directly.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text1;

  private SimpleSpinnerDropdownItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // The child uses the framework id android.R.id.text1 rather than an app id, so both the lookup
    // and the error message use android.R.
    TextView text1 = ViewBindings.findChildViewById(rootView, android.R.id.text1);
    if (text1 == null) {
      // A missing text1 is reported by its resource name, the same way the multi-child bindings
      // report theirs.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(android.R.id.text1)));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SimpleSpinnerDropdownItemBinding((FrameLayout) rootView, text1);
  }
}
