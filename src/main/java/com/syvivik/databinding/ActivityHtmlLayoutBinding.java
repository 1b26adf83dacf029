/*
 * Binds the activity_html_layout layout, whose LinearLayout root must contain an AdvancedWebView
 * with id activity_html_layout_wv. inflate builds the tree and calls bind, which looks up that
 * single view. bind either returns a binding holding the root and the web view, or throws a
 * NullPointerException naming the id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

import im.delight.android.webview.AdvancedWebView;

public final class ActivityHtmlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AdvancedWebView library class, so the view with this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AdvancedWebView activityHtmlLayoutWv;

  private ActivityHtmlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedWebView activityHtmlLayoutWv) {
    this.rootView = rootView;
    this.activityHtmlLayoutWv = activityHtmlLayoutWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_html_layout, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break out of this block always means activity_html_layout_wv was not
    // found.
    missingId: {
      id = R.id.activity_html_layout_wv;
      AdvancedWebView activityHtmlLayoutWv = ViewBindings.findChildViewById(rootView, id);
      if (activityHtmlLayoutWv == null) {
        break missingId;
      }

      return new ActivityHtmlLayoutBinding((LinearLayout) rootView, activityHtmlLayoutWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
