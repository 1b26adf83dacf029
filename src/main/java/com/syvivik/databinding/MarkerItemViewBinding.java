/*
 * Binds the marker_item_view layout, a LinearLayout holding three TextViews and one ImageView, to
 * typed fields. inflate creates the tree, and bind resolves dot1, dot2, explore and marker by id
 * in that order. A binding is returned only if all four are found; otherwise bind throws for the
 * first missing one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class MarkerItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  /**
   * The only ImageView here; the other three fields are TextViews, so the view with id explore
   * must be an ImageView for bind to accept it.
   */
  @NonNull
  public final ImageView explore;

  @NonNull
  public final TextView marker;

  private MarkerItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView dot1,
      @NonNull TextView dot2, @NonNull ImageView explore, @NonNull TextView marker) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.explore = explore;
    this.marker = marker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; false keeps the returned view the inflated
    // LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.marker_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerItemViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for the error: with both dot2 and marker missing, bind stops at dot2 and
      // never looks for explore or marker.
      id = R.id.dot1;
      TextView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      TextView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.explore;
      ImageView explore = ViewBindings.findChildViewById(rootView, id);
      if (explore == null) {
        break missingId;
      }

      id = R.id.marker;
      TextView marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      return new MarkerItemViewBinding((LinearLayout) rootView, dot1, dot2, explore, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
