/*
 * Wraps one row of the generic_multi_select_item layout, which has a single required CheckBox
 * under a RelativeLayout root. inflate builds the row and passes the root to bind. bind finds the
 * CheckBox by id and returns the binding, or throws if it is absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class GenericMultiSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox select;

  private GenericMultiSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox select) {
    this.rootView = rootView;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericMultiSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericMultiSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind receives the row root; it is added to parent only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_multi_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericMultiSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, a failure always reports the select id.
      id = R.id.select;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new GenericMultiSelectItemBinding((RelativeLayout) rootView, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
