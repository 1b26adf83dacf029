/*
 * Wraps an inflated norms_details layout and exposes its eight required child views as typed,
 * non-null fields. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing root to bind. bind is the single place that looks the children up and calls the
 * private constructor. A missing child makes bind throw NullPointerException naming that child's
 * resource, so a returned binding never holds a null view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class NormsDetailsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerTitle;

  @NonNull
  public final LinearLayout llNormsDetails;

  @NonNull
  public final View llOutletNormsDivider;

  @NonNull
  public final View llOutletNormsHeaderDivider;

  @NonNull
  public final TextView norms;

  @NonNull
  public final TextView normsHeading;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView productHeading;

  /**
   * Private so that every instance comes from bind, after each view has been found.
   */
  private NormsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerTitle,
      @NonNull LinearLayout llNormsDetails, @NonNull View llOutletNormsDivider,
      @NonNull View llOutletNormsHeaderDivider, @NonNull TextView norms,
      @NonNull TextView normsHeading, @NonNull TextView product, @NonNull TextView productHeading) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.llNormsDetails = llNormsDetails;
    this.llOutletNormsDivider = llOutletNormsDivider;
    this.llOutletNormsHeaderDivider = llOutletNormsHeaderDivider;
    this.norms = norms;
    this.normsHeading = normsHeading;
    this.product = product;
    this.productHeading = productHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to build LayoutParams from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done separately below, so inflate
    // returns the inflated root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.norms_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormsDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Completing this labeled block returns a binding, while any break falls through to the error
    // path with id still holding the ID that failed. For example, if header_title is found but
    // llNormsDetails is not, id is R.id.llNormsDetails when the break happens.
    missingId: {
      id = R.id.header_title;
      LinearLayout headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.llNormsDetails;
      LinearLayout llNormsDetails = ViewBindings.findChildViewById(rootView, id);
      if (llNormsDetails == null) {
        break missingId;
      }

      id = R.id.llOutletNormsDivider;
      View llOutletNormsDivider = ViewBindings.findChildViewById(rootView, id);
      if (llOutletNormsDivider == null) {
        break missingId;
      }

      id = R.id.llOutletNormsHeaderDivider;
      View llOutletNormsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (llOutletNormsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.norms;
      TextView norms = ViewBindings.findChildViewById(rootView, id);
      if (norms == null) {
        break missingId;
      }

      id = R.id.norms_heading;
      TextView normsHeading = ViewBindings.findChildViewById(rootView, id);
      if (normsHeading == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.product_heading;
      TextView productHeading = ViewBindings.findChildViewById(rootView, id);
      if (productHeading == null) {
        break missingId;
      }

      return new NormsDetailsBinding((RelativeLayout) rootView, headerTitle, llNormsDetails,
          llOutletNormsDivider, llOutletNormsHeaderDivider, norms, normsHeading, product,
          productHeading);
    }
    // Turns the numeric ID into its package:type/name resource name, so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
