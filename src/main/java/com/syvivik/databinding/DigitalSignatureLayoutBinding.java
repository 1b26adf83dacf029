/*
 * Binds the digital_signature_layout views to typed fields: two TextInputLayouts, two EditTexts, a
 * Button, an ImageView, a SignatureView and two RelativeLayouts, all under a LinearLayout root.
 * inflate creates the tree from the layout and passes it to bind, and bind also accepts a tree
 * built elsewhere. bind looks up nine ids in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;
import com.syvivik.view.SignatureView;

public final class DigitalSignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearButton;

  /**
   * desig and name are looked up as TextInputLayouts by their own ids, apart from the two EditText
   * fields; this class links no EditText to either layout.
   */
  @NonNull
  public final TextInputLayout desig;

  @NonNull
  public final EditText editTextDesignation;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageViewParent;

  @NonNull
  public final TextInputLayout name;

  /**
   * Typed as the app's own SignatureView, so the view with id signature_view must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final RelativeLayout signatureViewParent;

  private DigitalSignatureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button clearButton, @NonNull TextInputLayout desig,
      @NonNull EditText editTextDesignation, @NonNull EditText editTextName,
      @NonNull ImageView imageView, @NonNull RelativeLayout imageViewParent,
      @NonNull TextInputLayout name, @NonNull SignatureView signatureView,
      @NonNull RelativeLayout signatureViewParent) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.desig = desig;
    this.editTextDesignation = editTextDesignation;
    this.editTextName = editTextName;
    this.imageView = imageView;
    this.imageViewParent = imageViewParent;
    this.name = name;
    this.signatureView = signatureView;
    this.signatureViewParent = signatureViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the root is attached later through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.digital_signature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalSignatureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds exactly the id whose view was
    // not found.
    missingId: {
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.desig;
      TextInputLayout desig = ViewBindings.findChildViewById(rootView, id);
      if (desig == null) {
        break missingId;
      }

      id = R.id.edit_text_designation;
      EditText editTextDesignation = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesignation == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_parent;
      RelativeLayout imageViewParent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParent == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.signature_view;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.signature_view_parent;
      RelativeLayout signatureViewParent = ViewBindings.findChildViewById(rootView, id);
      if (signatureViewParent == null) {
        break missingId;
      }

      return new DigitalSignatureLayoutBinding((LinearLayout) rootView, clearButton, desig,
          editTextDesignation, editTextName, imageView, imageViewParent, name, signatureView,
          signatureViewParent);
    }
    // getResourceName maps the id back to its full name, so the error shows which view is absent
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
