/*
 * Binds the row_time layout, whose single required child tvMarkedTime is found by id and stored
 * next to the LinearLayout root. Either inflate overload inflates the layout and defers to bind.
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

public final class RowTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarkedTime;

  private RowTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMarkedTime) {
    this.rootView = rootView;
    this.tvMarkedTime = tvMarkedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so the inflated root, not the
    // parent, reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the break path always reports the resource name of tv_marked_time.
    missingId: {
      id = R.id.tv_marked_time;
      TextView tvMarkedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkedTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new RowTimeBinding((LinearLayout) rootView, tvMarkedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
