/*
 * Binds a RelativeLayout root holding two PrintView icons and one TextView, and exposes them as
 * final fields. Each inflate path ends in bind, which looks up the three children in order and
 * throws on the first absent one, so a binding exists only when all three are present.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.johnkil.print.PrintView;
import com.syvivik.R;

/**
 * A view binding over the layout {@code layout_icon_node.xml}.
 */
public final class LayoutIconNodeBinding implements ViewBinding {
  /** The root view that this binding wraps and manages. */
  @NonNull private final RelativeLayout rootView;

  /** The view that displays the arrow icon. */
  @NonNull public final PrintView arrowIcon;

  /** The view that shows the icon. */
  @NonNull public final PrintView icon;

  /** The view that displays the node value. */
  @NonNull public final TextView nodeValue;

  /**
   * Reached only from bind, once all three views are known to be non-null.
   */
  private LayoutIconNodeBinding(@NonNull RelativeLayout rootView, @NonNull PrintView arrowIcon,
      @NonNull PrintView icon, @NonNull TextView nodeValue) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.icon = icon;
    this.nodeValue = nodeValue;
  }

  /**
   * Typed as RelativeLayout rather than View, so callers get its layout API without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach; the caller must add the root somewhere for it to show.
   */
  @NonNull
  public static LayoutIconNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted; the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_icon_node, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconNodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up and is kept for the error message after a break.
    int id;
    missingId: {
      // If arrow_icon is missing, the other two ids are never looked up and the message names
      // arrow_icon.
      id = R.id.arrow_icon;
      PrintView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      PrintView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.node_value;
      TextView nodeValue = ViewBindings.findChildViewById(rootView, id);
      if (nodeValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new LayoutIconNodeBinding((RelativeLayout) rootView, arrowIcon, icon, nodeValue);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
