/*
 * Binds a row_scheme_percentage layout: a LinearLayout root holding a progress bar and two text
 * views for a value and a scheme name. Both inflate paths end in bind. bind searches the root's
 * children for each of the three ids in turn and constructs the binding only when all are found. A
 * missing child makes it throw with the name of the first absent id. The fields are fixed after
 * construction.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowSchemePercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id progressBar; only located and stored here, and nothing in this class sets its
   * range or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressValue;

  @NonNull
  public final TextView tvSchemeName;

  /**
   * Private; bind supplies all three children after checking each one is non-null.
   */
  private RowSchemePercentageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgressValue,
      @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgressValue = tvProgressValue;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchemePercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the root is created unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchemePercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attach false. The add below runs only for a
    // true attachToParent, and then parent cannot be null.
    View root = inflater.inflate(R.layout.row_scheme_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchemePercentageBinding bind(@NonNull View rootView) {
    int id;
    // Order is progressBar, tvProgressValue, tv_scheme_name. For example, if only tv_scheme_name
    // is missing, the first two lookups succeed, and the break leaves id on tv_scheme_name for the
    // message.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgressValue;
      TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressValue == null) {
        break missingId;
      }

      id = R.id.tv_scheme_name;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      return new RowSchemePercentageBinding((LinearLayout) rootView, progressBar, tvProgressValue,
          tvSchemeName);
    }
    // id is the failing lookup; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
