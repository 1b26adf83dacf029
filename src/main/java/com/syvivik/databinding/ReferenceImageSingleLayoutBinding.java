/*
 * Holds typed references to the six child views of the reference_image_single_layout layout, whose
 * root is a LinearLayout. The children are a button, an image, a Material
 * CircularProgressIndicator, two icon ImageViews and a document TextView. The inflate overloads
 * create the view tree and pass it to bind. bind looks each child up in a fixed order. It builds
 * the holder only when all six are found; otherwise it throws an exception naming the first
 * missing resource.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.syvivik.R;

public final class ReferenceImageSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewImage;

  @NonNull
  public final ImageView imageViewRefImg;

  @NonNull
  public final CircularProgressIndicator progressBarIndicator;

  @NonNull
  public final ImageView referenceAdapterDownloadButton;

  @NonNull
  public final ImageView referenceAdapterPlayButton;

  @NonNull
  public final TextView textViewRefDoc;

  private ReferenceImageSingleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnViewImage, @NonNull ImageView imageViewRefImg,
      @NonNull CircularProgressIndicator progressBarIndicator,
      @NonNull ImageView referenceAdapterDownloadButton,
      @NonNull ImageView referenceAdapterPlayButton, @NonNull TextView textViewRefDoc) {
    this.rootView = rootView;
    this.btnViewImage = btnViewImage;
    this.imageViewRefImg = imageViewRefImg;
    this.progressBarIndicator = progressBarIndicator;
    this.referenceAdapterDownloadButton = referenceAdapterDownloadButton;
    this.referenceAdapterPlayButton = referenceAdapterPlayButton;
    this.textViewRefDoc = textViewRefDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceImageSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceImageSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a parent only supplies layout params. The explicit
    // addView call below does the attaching.
    View root = inflater.inflate(R.layout.reference_image_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceImageSingleLayoutBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after any break, it still holds the resource of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_view_image;
      Button btnViewImage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewImage == null) {
        break missingId;
      }

      id = R.id.image_view_ref_img;
      ImageView imageViewRefImg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefImg == null) {
        break missingId;
      }

      id = R.id.progress_bar_indicator;
      // The progress indicator comes from the Material Components library, so the view declared
      // under this id must be that type for the assignment to succeed.
      CircularProgressIndicator progressBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndicator == null) {
        break missingId;
      }

      id = R.id.reference_adapter_download_button;
      // The download and play icons are both ImageViews, told apart only by their ids. If the
      // download icon is found but the play icon is not, id holds
      // R.id.reference_adapter_play_button at the break.
      ImageView referenceAdapterDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (referenceAdapterDownloadButton == null) {
        break missingId;
      }

      id = R.id.reference_adapter_play_button;
      ImageView referenceAdapterPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (referenceAdapterPlayButton == null) {
        break missingId;
      }

      id = R.id.text_view_ref_doc;
      TextView textViewRefDoc = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefDoc == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all six children were found.
      return new ReferenceImageSingleLayoutBinding((LinearLayout) rootView, btnViewImage,
          imageViewRefImg, progressBarIndicator, referenceAdapterDownloadButton,
          referenceAdapterPlayButton, textViewRefDoc);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into a
    // readable package:type/name string, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
