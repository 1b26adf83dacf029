/*
 * Binds the set_location_dialog layout to typed references: a LinearLayout root with three
 * CustomAutoCompleteTextView fields, a Button and a TextView. Inflation always routes through
 * bind. bind checks the five children in the order city, country, state, ok_button, store_detail
 * and stops at the first one missing. The returned object holds every child as a non-null final
 * field, so callers need no lookups of their own.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;
import com.syvivik.util.CustomAutoCompleteTextView;

public final class SetLocationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAutoCompleteTextView autoCompleteCity;

  @NonNull
  public final CustomAutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final CustomAutoCompleteTextView autoCompleteState;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView storeDetail;

  private SetLocationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAutoCompleteTextView autoCompleteCity,
      @NonNull CustomAutoCompleteTextView autoCompleteCountry,
      @NonNull CustomAutoCompleteTextView autoCompleteState, @NonNull Button okButton,
      @NonNull TextView storeDetail) {
    this.rootView = rootView;
    this.autoCompleteCity = autoCompleteCity;
    this.autoCompleteCountry = autoCompleteCountry;
    this.autoCompleteState = autoCompleteState;
    this.okButton = okButton;
    this.storeDetail = storeDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root take layout params suited to that parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.set_location_dialog, parent, false);
    // Attaching happens here, after inflation. A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetLocationDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Each lookup first records its id in id, so a break out of the label leaves the failing id
      // behind for the message below.
      id = R.id.autoCompleteCity;
      CustomAutoCompleteTextView autoCompleteCity = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCity == null) {
        break missingId;
      }

      id = R.id.autoCompleteCountry;
      CustomAutoCompleteTextView autoCompleteCountry = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCountry == null) {
        break missingId;
      }

      id = R.id.autoCompleteState;
      CustomAutoCompleteTextView autoCompleteState = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteState == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.store_detail;
      TextView storeDetail = ViewBindings.findChildViewById(rootView, id);
      if (storeDetail == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new SetLocationDialogBinding((LinearLayout) rootView, autoCompleteCity,
          autoCompleteCountry, autoCompleteState, okButton, storeDetail);
    }
    // Runs only after a break. getResourceName gives the readable name of the missing id, which
    // ends up in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
