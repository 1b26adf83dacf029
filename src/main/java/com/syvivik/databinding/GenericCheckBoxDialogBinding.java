/*
 * Binds the views of the generic_check_box_dialog layout to typed fields, so callers reach the
 * apply and reset-all text views, the bottom linear layout and the recycler view without their own
 * id lookups. Either inflate overload creates the layout and hands the root to bind. bind looks up
 * each required child by id and builds the instance. bind can also be called directly on a view
 * already inflated from this layout, and the result holds only final references.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class GenericCheckBoxDialogBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class; a root of any other
   * class fails there with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final LinearLayout filterBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetAllBtn;

  private GenericCheckBoxDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyBtn, @NonNull LinearLayout filterBottom,
      @NonNull RecyclerView recyclerView, @NonNull TextView resetAllBtn) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.filterBottom = filterBottom;
    this.recyclerView = recyclerView;
    this.resetAllBtn = resetAllBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericCheckBoxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericCheckBoxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater can still take layout params from a
    // non-null parent, then attaches by hand; with attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.generic_check_box_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericCheckBoxDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both apply_btn and
      // reset_all_btn are absent, the error names only apply_btn.
      id = R.id.apply_btn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.filter_bottom;
      LinearLayout filterBottom = ViewBindings.findChildViewById(rootView, id);
      if (filterBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_all_btn;
      TextView resetAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetAllBtn == null) {
        break missingId;
      }

      return new GenericCheckBoxDialogBinding((RelativeLayout) rootView, applyBtn, filterBottom,
          recyclerView, resetAllBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
