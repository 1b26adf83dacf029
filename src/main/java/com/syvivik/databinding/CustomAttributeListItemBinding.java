/*
 * Binds custom_attribute_list_item, a LinearLayout with a name TextView and a value TextView; both
 * inflate methods end in bind, so an instance exists only when both views were found.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CustomAttributeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customAttributeName;

  @NonNull
  public final TextView customAttributeValue;

  private CustomAttributeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customAttributeName, @NonNull TextView customAttributeValue) {
    this.rootView = rootView;
    this.customAttributeName = customAttributeName;
    this.customAttributeValue = customAttributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAttributeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAttributeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is explicit below; with attachToParent true a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.custom_attribute_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAttributeListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // custom_attribute_name is checked first, so if both views are absent the error names it and
    // not custom_attribute_value.
    missingId: {
      id = R.id.custom_attribute_name;
      TextView customAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeName == null) {
        break missingId;
      }

      id = R.id.custom_attribute_value;
      TextView customAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeValue == null) {
        break missingId;
      }

      // Both lookups succeeded; a root other than LinearLayout throws ClassCastException at this
      // cast.
      return new CustomAttributeListItemBinding((LinearLayout) rootView, customAttributeName,
          customAttributeValue);
    }
    // The message carries the resource name, e.g. ending in id/custom_attribute_value when only
    // the value view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
