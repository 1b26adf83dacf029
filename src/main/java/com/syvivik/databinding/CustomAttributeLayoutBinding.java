/*
 * Binds custom_attribute_layout: a LinearLayout with an error TextView, an EditText and two more
 * TextViews, select_store_custom_attributes and store_custom_attributes. Inflation always passes
 * through bind, which resolves all four children in order before the private constructor runs, so
 * callers can use every field without null checks.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomAttributeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customEditError;

  @NonNull
  public final EditText etAllowAnyCustomAttribute;

  @NonNull
  public final TextView selectStoreCustomAttributes;

  @NonNull
  public final TextView storeCustomAttributes;

  private CustomAttributeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customEditError, @NonNull EditText etAllowAnyCustomAttribute,
      @NonNull TextView selectStoreCustomAttributes, @NonNull TextView storeCustomAttributes) {
    this.rootView = rootView;
    this.customEditError = customEditError;
    this.etAllowAnyCustomAttribute = etAllowAnyCustomAttribute;
    this.selectStoreCustomAttributes = selectStoreCustomAttributes;
    this.storeCustomAttributes = storeCustomAttributes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_attribute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAttributeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id tracks the current lookup, so on a break it names the first absent view in the order
    // custom_edit_error, et_allow_any_custom_attribute, select_store_custom_attributes,
    // store_custom_attributes.
    missingId: {
      id = R.id.custom_edit_error;
      TextView customEditError = ViewBindings.findChildViewById(rootView, id);
      if (customEditError == null) {
        break missingId;
      }

      id = R.id.et_allow_any_custom_attribute;
      // Typed as EditText; a view with this ID of another class throws ClassCastException at this
      // assignment rather than being reported missing.
      EditText etAllowAnyCustomAttribute = ViewBindings.findChildViewById(rootView, id);
      if (etAllowAnyCustomAttribute == null) {
        break missingId;
      }

      id = R.id.select_store_custom_attributes;
      TextView selectStoreCustomAttributes = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreCustomAttributes == null) {
        break missingId;
      }

      id = R.id.store_custom_attributes;
      TextView storeCustomAttributes = ViewBindings.findChildViewById(rootView, id);
      if (storeCustomAttributes == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new CustomAttributeLayoutBinding((LinearLayout) rootView, customEditError,
          etAllowAnyCustomAttribute, selectStoreCustomAttributes, storeCustomAttributes);
    }
    // The int ID becomes its resource name, so a missing input gives a message ending in
    // id/et_allow_any_custom_attribute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
