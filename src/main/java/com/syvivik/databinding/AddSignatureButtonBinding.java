/*
 * Wraps the signature-entry layout, giving typed access to its root and six child views, including
 * two input containers and their edit fields. inflate builds the view tree and hands it to bind.
 * bind resolves every child by ID in a fixed order and throws, naming the first ID it could not
 * find. All references are captured once in the constructor and stay final, so each binding
 * belongs to exactly one inflated tree.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

public final class AddSignatureButtonBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout, so binding a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addSignatureBtn;

  @NonNull
  public final TextInputLayout designation;

  @NonNull
  public final EditText editTextDesignation;

  @NonNull
  public final EditText editTextName;

  /**
   * name and editTextName are separate lookups by separate IDs. The container and its edit field
   * are bound independently and are never derived from one another.
   */
  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final ImageView signatureImage;

  private AddSignatureButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addSignatureBtn, @NonNull TextInputLayout designation,
      @NonNull EditText editTextDesignation, @NonNull EditText editTextName,
      @NonNull TextInputLayout name, @NonNull ImageView signatureImage) {
    this.rootView = rootView;
    this.addSignatureBtn = addSignatureBtn;
    this.designation = designation;
    this.editTextDesignation = editTextDesignation;
    this.editTextName = editTextName;
    this.name = name;
    this.signatureImage = signatureImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSignatureButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root carries no container layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSignatureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the parent's layout params while
    // leaving attachment to the flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_signature_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSignatureButtonBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookup order decides which ID is reported. If both designation and name are absent, the
    // error names designation because it is checked first.
    missingId: {
      id = R.id.add_signature_btn;
      TextView addSignatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSignatureBtn == null) {
        break missingId;
      }

      id = R.id.designation;
      TextInputLayout designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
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

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.signature_image;
      ImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      // The constructor arguments share types (two TextInputLayout, two EditText), so swapping two
      // of them would still compile but wire the wrong views.
      return new AddSignatureButtonBinding((RelativeLayout) rootView, addSignatureBtn, designation,
          editTextDesignation, editTextName, name, signatureImage);
    }
    // getResourceName maps the ID to its package:type/entry name, so the message reads as a layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
