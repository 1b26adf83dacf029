/*
 * Wraps a layout whose root is itself a FrameLayout and exposes that one view twice, as the root
 * and as the container field, without any child lookups. inflate builds the tree and hands it to
 * bind, which only checks for null and casts.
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

public final class ActivityProjectDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityProjectDocumentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing resolves the root's layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_project_document, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectDocumentBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding whose fields are null could be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root view itself, not a child, so getRoot() and container return the same
    // object.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityProjectDocumentBinding((FrameLayout) rootView, container);
  }
}
