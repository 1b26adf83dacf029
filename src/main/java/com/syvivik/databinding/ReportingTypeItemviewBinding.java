/*
 * Binds the reporting_type_itemview layout, a RelativeLayout with an image frame and two text
 * views, to typed fields. Control runs from inflate through bind to the private constructor. bind
 * checks every child ID first and builds the binding only after all are found. The first ID that
 * cannot be found is reported in a NullPointerException instead.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ReportingTypeItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview1;

  @NonNull
  public final FrameLayout imageviewParent;

  /**
   * Refers to the root RelativeLayout itself, so it and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout itemParent;

  @NonNull
  public final TextView textLastDateSubmission;

  @NonNull
  public final TextView textView1;

  private ReportingTypeItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview1, @NonNull FrameLayout imageviewParent,
      @NonNull RelativeLayout itemParent, @NonNull TextView textLastDateSubmission,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageview1 = imageview1;
    this.imageviewParent = imageviewParent;
    this.itemParent = itemParent;
    this.textLastDateSubmission = textLastDateSubmission;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportingTypeItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportingTypeItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the root gets LayoutParams for that parent;
    // attaching waits for the flag check below.
    View root = inflater.inflate(R.layout.reporting_type_itemview, parent, false);
    // Adding the view by hand only when asked lets list adapters pass false, so the RecyclerView
    // or ListView can attach the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportingTypeItemviewBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    // id always holds the ID being searched, so after a break the error names exactly the view
    // that was missing.
    missingId: {
      id = R.id.imageview1;
      ImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.imageview_parent;
      FrameLayout imageviewParent = ViewBindings.findChildViewById(rootView, id);
      if (imageviewParent == null) {
        break missingId;
      }

      // No lookup is needed because the item parent is the root; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemParent = (RelativeLayout) rootView;

      id = R.id.text_last_date_submission;
      TextView textLastDateSubmission = ViewBindings.findChildViewById(rootView, id);
      if (textLastDateSubmission == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new ReportingTypeItemviewBinding((RelativeLayout) rootView, imageview1, imageviewParent,
          itemParent, textLastDateSubmission, textView1);
    }
    // The failing ID is resolved to its resource name, such as a name ending in ":id/textView1"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
