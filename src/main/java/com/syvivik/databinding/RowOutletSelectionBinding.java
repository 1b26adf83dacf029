/*
 * Binds a row_outlet_selection layout whose root is a RelativeLayout holding a card, a linear
 * container and a detail text view. Both inflate overloads funnel into bind, which searches the
 * root's children for each id in a fixed order. It returns a binding only when all three are
 * present, and otherwise throws naming the first one missing. The references are final and set
 * once.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowOutletSelectionBinding implements ViewBinding {
  /**
   * Root of the row; the cast in bind requires the bound view to really be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewNew;

  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final TextView detail;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private RowOutletSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewNew, @NonNull LinearLayout containerLinear,
      @NonNull TextView detail) {
    this.rootView = rootView;
    this.cardViewNew = cardViewNew;
    this.containerLinear = containerLinear;
    this.detail = detail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOutletSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOutletSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; adding is done by hand next, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_outlet_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOutletSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order card_view_new, container_linear, detail. If card_view_new is found
    // but container_linear is not, id still holds container_linear when the break fires, and
    // detail is never searched.
    missingId: {
      id = R.id.card_view_new;
      CardView cardViewNew = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNew == null) {
        break missingId;
      }

      id = R.id.container_linear;
      LinearLayout containerLinear = ViewBindings.findChildViewById(rootView, id);
      if (containerLinear == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      return new RowOutletSelectionBinding((RelativeLayout) rootView, cardViewNew, containerLinear,
          detail);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
