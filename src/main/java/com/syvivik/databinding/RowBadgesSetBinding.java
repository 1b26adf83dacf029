/*
 * Binds the row_badges_set layout, a LinearLayout root with one text view, to typed fields.
 * inflate inflates the layout and delegates to bind. bind exposes the root itself as llRoot and
 * finds tvBadgeSet below it. It throws a NullPointerException naming tvBadgeSet if that view is
 * absent.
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

public final class RowBadgesSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout under its layout ID; it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvBadgeSet;

  private RowBadgesSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvBadgeSet) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvBadgeSet = tvBadgeSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBadgesSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBadgesSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams during inflation; it is attached only by the
    // conditional addView.
    View root = inflater.inflate(R.layout.row_badges_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBadgesSetBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Taken from the root by a cast, before any lookup, so a non-LinearLayout root fails with
      // ClassCastException before the ID check. id is not yet assigned here, but the only break
      // comes after it is set.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvBadgeSet;
      TextView tvBadgeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSet == null) {
        break missingId;
      }

      // The root is passed both as rootView and as llRoot.
      return new RowBadgesSetBinding((LinearLayout) rootView, llRoot, tvBadgeSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
