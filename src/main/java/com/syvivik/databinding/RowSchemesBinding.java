/*
 * Binds a row_schemes layout: a LinearLayout root with a single scheme name text view. Either
 * inflate overload creates the view and delegates to bind. bind returns a binding when that text
 * view is found and otherwise throws naming its id.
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

public final class RowSchemesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSchemeName;

  /**
   * Private; bind is the only caller and has already checked tvSchemeName is non-null.
   */
  private RowSchemesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the view is added only below, and only when asked; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_schemes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchemesBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_scheme_name is searched, so a failure here can only name that id.
    missingId: {
      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      return new RowSchemesBinding((LinearLayout) rootView, tvSchemeName);
    }
    // Turns the failed id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
