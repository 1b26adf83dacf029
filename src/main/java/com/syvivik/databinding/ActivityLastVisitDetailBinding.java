/*
 * Binds the activity_last_visit_detail layout, whose root is a ScrollView. bind first takes the
 * root itself as llRoot, then looks up progressBar and rlv_last_visit_detail. It throws a
 * NullPointerException naming the first absent id. Because llRoot is the root, llRoot and
 * getRoot() refer to the same ScrollView.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityLastVisitDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView llRoot;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A LinearLayout, so the view with id rlv_last_visit_detail must be one for bind to succeed.
   */
  @NonNull
  public final LinearLayout rlvLastVisitDetail;

  private ActivityLastVisitDetailBinding(@NonNull ScrollView rootView, @NonNull ScrollView llRoot,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rlvLastVisitDetail) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.progressBar = progressBar;
    this.rlvLastVisitDetail = rlvLastVisitDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastVisitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params go unused and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastVisitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_last_visit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastVisitDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is assigned; if the root is not a ScrollView,
      // ClassCastException is thrown instead of the missing-view error.
      ScrollView llRoot = (ScrollView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlv_last_visit_detail;
      LinearLayout rlvLastVisitDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlvLastVisitDetail == null) {
        break missingId;
      }

      // Only reached when both lookups succeed; rootView is passed twice, as the root and as
      // llRoot.
      return new ActivityLastVisitDetailBinding((ScrollView) rootView, llRoot, progressBar,
          rlvLastVisitDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
