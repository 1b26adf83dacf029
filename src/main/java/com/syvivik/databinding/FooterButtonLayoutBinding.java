/*
 * Wraps the footer_button_layout view tree. inflate builds the tree and hands its root to bind,
 * which checks that the loadMore button exists and returns a binding holding typed references.
 * Callers then reach the views through the public fields and the whole tree through getRoot.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class FooterButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes the root itself for this field instead
   * of looking up a child.
   */
  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final Button loadMore;

  private FooterButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerSection, @NonNull Button loadMore) {
    this.rootView = rootView;
    this.footerSection = footerSection;
    this.loadMore = loadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the root.
    // Attaching is done by hand on the next lines, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.footer_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterButtonLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than the missing-view message.
    LinearLayout footerSection = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.loadMore;
      Button loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      return new FooterButtonLayoutBinding((LinearLayout) rootView, footerSection, loadMore);
    }
    // Reached only by the break, with id still set to R.id.loadMore, so the message carries that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
