/*
 * Binds the reference-image layout, exposing a Button and a RecyclerView under a RelativeLayout
 * root. bind finds the button first and then the list, and builds the binding only when both
 * exist, so neither field is null afterwards. Otherwise it throws a NullPointerException that
 * names the absent view's resource.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityViewReferenceImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNew;

  /**
   * This class sets no adapter, so screen code must attach one before any items show.
   */
  @NonNull
  public final RecyclerView referenceImages;

  private ActivityViewReferenceImageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addNew, @NonNull RecyclerView referenceImages) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.referenceImages = referenceImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewReferenceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root; addView then attaches when asked,
    // and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_view_reference_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewReferenceImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.add_new;
      Button addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.reference_images;
      RecyclerView referenceImages = ViewBindings.findChildViewById(rootView, id);
      if (referenceImages == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, after both lookups, so a wrong root type throws a
      // ClassCastException.
      return new ActivityViewReferenceImageBinding((RelativeLayout) rootView, addNew,
          referenceImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
