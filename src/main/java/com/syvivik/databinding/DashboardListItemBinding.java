/*
 * Binds the dashboard_list_item layout, whose root is a CardView, to an ImageView and a TextView
 * found by id. inflate creates the tree and optionally adds it to a parent. bind checks
 * arrow_icon, then display_text, and throws a NullPointerException naming the first absent id.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class DashboardListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holding the CardView type gives callers the card's own methods without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView displayText;

  private DashboardListItemBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView displayText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.displayText = displayText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the card receive layout parameters suited to the
    // parent, while the card, not the parent, is returned to bind.
    View root = inflater.inflate(R.layout.dashboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardListItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a CardView.
      return new DashboardListItemBinding((CardView) rootView, arrowIcon, displayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
