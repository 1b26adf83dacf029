/*
 * Binds the row_badges_group layout, a LinearLayout holding a title text view and an
 * ExpandableHeightGridView, to typed fields. inflate inflates the layout and passes its root to
 * bind. bind finds gvItem and then tv_badge_group, and it builds the binding only when both are
 * present. It throws a NullPointerException with the missing ID's name otherwise.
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
import com.syvivik.util.ExpandableHeightGridView;

public final class RowBadgesGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom grid view from the app's util package; the lookup's generic type makes it return this
   * class directly, with no cast.
   */
  @NonNull
  public final ExpandableHeightGridView gvItem;

  @NonNull
  public final TextView tvBadgeGroup;

  private RowBadgesGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView gvItem, @NonNull TextView tvBadgeGroup) {
    this.rootView = rootView;
    this.gvItem = gvItem;
    this.tvBadgeGroup = tvBadgeGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBadgesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBadgesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching LayoutParams; it is attached only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_badges_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBadgesGroupBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    // gvItem is checked before tv_badge_group, so if both are missing the error reports gvItem.
    missingId: {
      id = R.id.gvItem;
      ExpandableHeightGridView gvItem = ViewBindings.findChildViewById(rootView, id);
      if (gvItem == null) {
        break missingId;
      }

      id = R.id.tv_badge_group;
      TextView tvBadgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeGroup == null) {
        break missingId;
      }

      // Reached only after both lookups returned views, so neither constructor argument can be
      // null.
      return new RowBadgesGroupBinding((LinearLayout) rootView, gvItem, tvBadgeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
