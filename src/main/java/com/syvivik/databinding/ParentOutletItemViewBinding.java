/*
 * Binds the parent_outlet_item_view layout, a CardView root holding three images, five text labels
 * and one plain view, into final fields for a list row or other caller. The inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on an existing root,
 * for example when a row view is reused. bind checks the nine children in a fixed order and throws
 * at the first missing one, naming its id, so a returned binding never holds a null field.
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

public final class ParentOutletItemViewBinding implements ViewBinding {
  /**
   * The CardView root is what getRoot returns and what callers add to a container or hand to a
   * list holder.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDeviation;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView outletAddress;

  @NonNull
  public final TextView outletCompletedStores;

  @NonNull
  public final TextView outletDistance;

  @NonNull
  public final TextView outletName;

  @NonNull
  public final TextView outletStores;

  /**
   * Typed as a plain View, so any kind of view carrying the view1 id satisfies the lookup and no
   * cast to a narrower type is needed.
   */
  @NonNull
  public final View view1;

  /**
   * Private constructor; bind is the only caller and passes views it has already found, in field
   * order.
   */
  private ParentOutletItemViewBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull ImageView iconDeviation, @NonNull ImageView itemImage,
      @NonNull TextView outletAddress, @NonNull TextView outletCompletedStores,
      @NonNull TextView outletDistance, @NonNull TextView outletName,
      @NonNull TextView outletStores, @NonNull View view1) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconDeviation = iconDeviation;
    this.itemImage = itemImage;
    this.outletAddress = outletAddress;
    this.outletCompletedStores = outletCompletedStores;
    this.outletDistance = outletDistance;
    this.outletName = outletName;
    this.outletStores = outletStores;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentOutletItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentOutletItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the CardView root as the return value; when attachToParent
    // is true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.parent_outlet_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentOutletItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking up, so breaking out of the block leaves id pointing
    // at the first view that was not found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_deviation;
      ImageView iconDeviation = ViewBindings.findChildViewById(rootView, id);
      if (iconDeviation == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.outlet_address;
      TextView outletAddress = ViewBindings.findChildViewById(rootView, id);
      if (outletAddress == null) {
        break missingId;
      }

      id = R.id.outlet_completed_stores;
      TextView outletCompletedStores = ViewBindings.findChildViewById(rootView, id);
      if (outletCompletedStores == null) {
        break missingId;
      }

      id = R.id.outlet_distance;
      TextView outletDistance = ViewBindings.findChildViewById(rootView, id);
      if (outletDistance == null) {
        break missingId;
      }

      id = R.id.outlet_name;
      TextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.outlet_stores;
      TextView outletStores = ViewBindings.findChildViewById(rootView, id);
      if (outletStores == null) {
        break missingId;
      }

      // Last of the nine lookups; reaching the return below means all nine children were found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CardView.
      return new ParentOutletItemViewBinding((CardView) rootView, icon, iconDeviation, itemImage,
          outletAddress, outletCompletedStores, outletDistance, outletName, outletStores, view1);
    }
    // The message uses the resource name rather than the raw integer, e.g. naming outlet_distance
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
