/*
 * Wraps the fragment_outlet_category layout, whose root is a FrameLayout, and binds no child
 * views. inflate hands the inflated root to bind, which only checks it and casts it, and getRoot
 * is the only accessor.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class FragmentOutletCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentOutletCategoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutletCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutletCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the FrameLayout itself; any attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_outlet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only failures are a null rootView, reported as NullPointerException
   * with message rootView, and a root that is not a FrameLayout, which fails the cast.
   */
  @NonNull
  public static FragmentOutletCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOutletCategoryBinding((FrameLayout) rootView);
  }
}
