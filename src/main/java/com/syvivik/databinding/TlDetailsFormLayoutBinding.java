/*
 * Binds the tl_details_form_layout layout, a LinearLayout root holding a Material TextInputLayout
 * and an EditText. inflate builds the tree, attaches it if asked, and calls bind. bind looks up
 * tl_remarks_attribute and then tl_remarks_edit_field, and returns a binding only when both are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.syvivik.R;

public final class TlDetailsFormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tlRemarksAttribute;

  @NonNull
  public final EditText tlRemarksEditField;

  /**
   * Private: bind is the only caller, after both views are found.
   */
  private TlDetailsFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout tlRemarksAttribute, @NonNull EditText tlRemarksEditField) {
    this.rootView = rootView;
    this.tlRemarksAttribute = tlRemarksAttribute;
    this.tlRemarksEditField = tlRemarksEditField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlDetailsFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlDetailsFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the layout's own root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.tl_details_form_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlDetailsFormLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tl_remarks_attribute;
      // A view under this id that is not a TextInputLayout fails the implicit cast with
      // ClassCastException, not with the missing-view message.
      TextInputLayout tlRemarksAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tlRemarksAttribute == null) {
        break missingId;
      }

      id = R.id.tl_remarks_edit_field;
      // The edit field is searched from rootView, not from inside tlRemarksAttribute, so it is
      // found wherever it sits beneath the root.
      EditText tlRemarksEditField = ViewBindings.findChildViewById(rootView, id);
      if (tlRemarksEditField == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TlDetailsFormLayoutBinding((LinearLayout) rootView, tlRemarksAttribute,
          tlRemarksEditField);
    }
    // If both ids are absent, the message names tl_remarks_attribute, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
