/*
 * Binds the route_sorted_item layout, a LinearLayout with one text view, to a typed field. inflate
 * inflates the layout and passes the root to bind, which finds start_location_edit below that
 * root. bind returns the binding if the view is found and throws a NullPointerException naming the
 * ID if it is not.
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

public final class RouteSortedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; despite the Edit in its name, it is typed as a plain
   * TextView.
   */
  @NonNull
  public final TextView startLocationEdit;

  private RouteSortedItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView startLocationEdit) {
    this.rootView = rootView;
    this.startLocationEdit = startLocationEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSortedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSortedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent LayoutParams are applied during inflation, while attaching is done only by the
    // addView below when requested.
    View root = inflater.inflate(R.layout.route_sorted_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSortedItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    // With a single lookup, the only way to reach the error is a missing start_location_edit.
    missingId: {
      id = R.id.start_location_edit;
      TextView startLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (startLocationEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type fails here with
      // ClassCastException.
      return new RouteSortedItemBinding((LinearLayout) rootView, startLocationEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
