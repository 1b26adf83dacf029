/*
 * Holds typed references to the reference_image_layout views: an empty-list message, a
 * RecyclerView and the root LinearLayout. The inflate overloads create the view tree and pass it
 * to bind. bind resolves the two children by id and throws at the first one that is missing.
 * llReferenceImageLayout is the root itself rather than a looked-up child.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ReferenceImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout llReferenceImageLayout;

  @NonNull
  public final RecyclerView recyclerViewReferenceImages;

  private ReferenceImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListMessage, @NonNull LinearLayout llReferenceImageLayout,
      @NonNull RecyclerView recyclerViewReferenceImages) {
    this.rootView = rootView;
    this.emptyListMessage = emptyListMessage;
    this.llReferenceImageLayout = llReferenceImageLayout;
    this.recyclerViewReferenceImages = recyclerViewReferenceImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent contributes only layout params. addView below
    // attaches the view when requested.
    View root = inflater.inflate(R.layout.reference_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs first, so if both children are missing, the message names
      // empty_list_message.
      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      // This is the root cast, so llReferenceImageLayout and getRoot return the same object. A
      // root that is not a LinearLayout throws here, after the first lookup has already succeeded.
      LinearLayout llReferenceImageLayout = (LinearLayout) rootView;

      // If empty_list_message was found but this RecyclerView is absent, id holds
      // R.id.recycler_view_reference_images at the break, and the exception names it.
      id = R.id.recycler_view_reference_images;
      RecyclerView recyclerViewReferenceImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReferenceImages == null) {
        break missingId;
      }

      return new ReferenceImageLayoutBinding((LinearLayout) rootView, emptyListMessage,
          llReferenceImageLayout, recyclerViewReferenceImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
