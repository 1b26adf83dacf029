/*
 * Binds the snakbar layout, a CoordinatorLayout root holding one FloatingActionButton, to typed
 * fields. bind casts the root and stores it both as the private root and as clayout, then looks up
 * fab_btn, which is the only child lookup that can fail. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then call bind.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvivik.R;

public final class SnakbarBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * Same object as rootView. It is public so callers can reach the coordinator layout as a field
   * as well as through getRoot.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout clayout;

  @NonNull
  public final FloatingActionButton fabBtn;

  private SnakbarBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout clayout,
      @NonNull FloatingActionButton fabBtn) {
    this.rootView = rootView;
    this.clayout = clayout;
    this.fabBtn = fabBtn;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnakbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnakbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the CoordinatorLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.snakbar, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnakbarBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // instead of the missing-view exception.
    androidx.coordinatorlayout.widget.CoordinatorLayout clayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The single required child. If it is absent, id still holds R.id.fab_btn when the block is
      // left.
      id = R.id.fab_btn;
      FloatingActionButton fabBtn = ViewBindings.findChildViewById(rootView, id);
      if (fabBtn == null) {
        break missingId;
      }

      return new SnakbarBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          clayout, fabBtn);
    }
    // Can only name fab_btn, since that is the only id assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
