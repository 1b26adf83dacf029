/*
 * Binds the row_item_grid layout, a CardView root holding one text view, to typed fields. inflate
 * inflates the layout and delegates to bind. bind exposes the root itself as cardview and finds
 * tv_brand_name below it. It throws a NullPointerException naming tv_brand_name if that view is
 * absent.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RowItemGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView under its layout ID, and the same object that getRoot returns.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView tvBrandName;

  private RowItemGridBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemGridBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The card is the root, so it is cast rather than looked up; a non-CardView root throws
      // ClassCastException before the text view is searched for.
      CardView cardview = (CardView) rootView;

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardview, so both fields refer to one view.
      return new RowItemGridBinding((CardView) rootView, cardview, tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
