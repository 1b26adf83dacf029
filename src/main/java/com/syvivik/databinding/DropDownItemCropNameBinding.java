/*
 * Wraps the drop_down_item_crop_name layout, whose root is a single TextView with no children to
 * look up; inflate passes the inflated view to bind, which only checks it for null and casts it.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvivik.R;

public final class DropDownItemCropNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DropDownItemCropNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownItemCropNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownItemCropNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the TextView rather than parent; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.drop_down_item_crop_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownItemCropNameBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView, while a non-null view
    // that is not a TextView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DropDownItemCropNameBinding((TextView) rootView);
  }
}
