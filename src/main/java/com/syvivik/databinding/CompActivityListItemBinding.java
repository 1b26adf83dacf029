/*
 * Binds comp_activity_list_item, a row with a delete ImageView and name and status texts, to typed
 * fields. inflate builds the tree and passes it to bind. bind looks up the three children in order
 * and either returns the binding or throws with the first absent ID's resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class CompActivityListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed ImageView, so the view with this ID must be an ImageView or subclass. This binding
   * attaches no click handling to it.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView storeActivityName;

  @NonNull
  public final TextView storeActivityStatus;

  private CompActivityListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull TextView storeActivityName, @NonNull TextView storeActivityStatus) {
    this.rootView = rootView;
    this.delete = delete;
    this.storeActivityName = storeActivityName;
    this.storeActivityStatus = storeActivityStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view takes layout params from parent without being added. The manual addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_activity_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompActivityListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Order is delete, store_activity_name, then store_activity_status. With name and status both
    // absent, the error names store_activity_name and status is never searched.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.store_activity_name;
      TextView storeActivityName = ViewBindings.findChildViewById(rootView, id);
      if (storeActivityName == null) {
        break missingId;
      }

      id = R.id.store_activity_status;
      TextView storeActivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (storeActivityStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast to succeed.
      return new CompActivityListItemBinding((RelativeLayout) rootView, delete, storeActivityName,
          storeActivityStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
