/*
 * Binds the custom layout, a ScrollView root holding a Button, btn_ok, and a LinearLayout,
 * customFieldContainer; both inflate methods end in bind, which checks the two children in that
 * order before the private constructor runs.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout customFieldContainer;

  private CustomBinding(@NonNull ScrollView rootView, @NonNull Button btnOk,
      @NonNull LinearLayout customFieldContainer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.customFieldContainer = customFieldContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the ScrollView root is returned detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends LayoutParams here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // btn_ok is looked up first, so if both children are absent the error names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.customFieldContainer;
      LinearLayout customFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (customFieldContainer == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws ClassCastException here.
      return new CustomBinding((ScrollView) rootView, btnOk, customFieldContainer);
    }
    // The message uses the resource name, so a missing container gives one ending in
    // id/customFieldContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
