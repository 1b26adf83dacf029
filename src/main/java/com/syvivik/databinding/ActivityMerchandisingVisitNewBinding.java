/*
 * Binds the activity_merchandising_visit_new layout, exposing its root LinearLayout and one
 * FrameLayout child. With only one view to find, bind checks it directly instead of using a
 * labelled block, and throws naming the id when it is absent.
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

public final class ActivityMerchandisingVisitNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout merchandisingLayout;

  private ActivityMerchandisingVisitNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout merchandisingLayout) {
    this.rootView = rootView;
    this.merchandisingLayout = merchandisingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchandisingVisitNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchandisingVisitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_merchandising_visit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchandisingVisitNewBinding bind(@NonNull View rootView) {
      int id = R.id.merchandising_layout;
      // The search covers only the descendants of rootView, so a root that itself carries this id
      // does not satisfy the check.
      FrameLayout merchandisingLayout = ViewBindings.findChildViewById(rootView, id);
      if (merchandisingLayout == null) {
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMerchandisingVisitNewBinding((LinearLayout) rootView, merchandisingLayout);
  }
}
