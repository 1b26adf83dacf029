/*
 * Binds the dispatch layout, a LinearLayout root holding one frame container, to typed fields.
 * Both inflate methods end in bind, which finds the container among the root's descendants or
 * throws a NullPointerException naming the missing ID.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityDispatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dispatchContainer;

  /**
   * Private; bind is the only caller and has already checked the container for null.
   */
  private ActivityDispatchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dispatchContainer) {
    this.rootView = rootView;
    this.dispatchContainer = dispatchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the parent only supply layout parameters; attaching through
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchBinding bind(@NonNull View rootView) {
    // The lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // The only lookup breaks out on failure, and success returns from inside the block.
    missingId: {
      id = R.id.dispatch_container;
      FrameLayout dispatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (dispatchContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityDispatchBinding((LinearLayout) rootView, dispatchContainer);
    }
    // id still holds the container's ID, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
