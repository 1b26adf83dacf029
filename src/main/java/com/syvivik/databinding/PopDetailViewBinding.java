/*
 * Binds the pop_detail_view layout, a ScrollView root holding text labels, two images and a
 * progress bar, into final public fields for callers that fill in the detail screen. Both inflate
 * overloads end in bind, which also accepts a root inflated elsewhere. bind resolves the ten
 * children in a fixed order and builds the binding only after all are found, throwing with the
 * first missing id otherwise. The images and their no_image labels are separate fields, so showing
 * one or the other is left to the caller.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class PopDetailViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView campaine;

  @NonNull
  public final TextView imageGuide;

  @NonNull
  public final TextView imagePreview;

  @NonNull
  public final TextView noImageGuide;

  @NonNull
  public final TextView noImagePreview;

  @NonNull
  public final ImageView popImageGuide;

  @NonNull
  public final ImageView popImagePreview;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView productCategory;

  /**
   * The only ProgressBar among the fields; like the others it must be present in the layout or
   * bind throws.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private constructor called only by bind, with arguments already checked for null and given in
   * field order.
   */
  private PopDetailViewBinding(@NonNull ScrollView rootView, @NonNull TextView campaine,
      @NonNull TextView imageGuide, @NonNull TextView imagePreview, @NonNull TextView noImageGuide,
      @NonNull TextView noImagePreview, @NonNull ImageView popImageGuide,
      @NonNull ImageView popImagePreview, @NonNull TextView product,
      @NonNull TextView productCategory, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.campaine = campaine;
    this.imageGuide = imageGuide;
    this.imagePreview = imagePreview;
    this.noImageGuide = noImageGuide;
    this.noImagePreview = noImagePreview;
    this.popImageGuide = popImageGuide;
    this.popImagePreview = popImagePreview;
    this.product = product;
    this.productCategory = productCategory;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the ScrollView root rather than the parent; when
    // attachToParent is true the root is added to a parent that must then be non-null.
    View root = inflater.inflate(R.layout.pop_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first absent view; if
    // campaine is found but image_guide is not, the message names image_guide.
    missingId: {
      id = R.id.campaine;
      TextView campaine = ViewBindings.findChildViewById(rootView, id);
      if (campaine == null) {
        break missingId;
      }

      id = R.id.image_guide;
      TextView imageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.image_preview;
      TextView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.no_image_guide;
      TextView noImageGuide = ViewBindings.findChildViewById(rootView, id);
      if (noImageGuide == null) {
        break missingId;
      }

      id = R.id.no_image_preview;
      TextView noImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (noImagePreview == null) {
        break missingId;
      }

      // Some ids here are camelCase and others snake_case; each lookup must use the id exactly as
      // the layout defines it, or the view is reported missing.
      id = R.id.popImageGuide;
      ImageView popImageGuide = ViewBindings.findChildViewById(rootView, id);
      if (popImageGuide == null) {
        break missingId;
      }

      id = R.id.popImagePreview;
      ImageView popImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (popImagePreview == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.productCategory;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new PopDetailViewBinding((ScrollView) rootView, campaine, imageGuide, imagePreview,
          noImageGuide, noImagePreview, popImageGuide, popImagePreview, product, productCategory,
          progressBar);
    }
    // getResourceName turns the integer id back into its resource name so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
