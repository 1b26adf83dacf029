/*
 * Binds the location_selection_recyclerview_itemview layout, a RelativeLayout root holding a
 * FrameLayout and two TextViews, to typed fields. inflate builds the tree, and bind resolves the
 * three children by id, throwing on the first missing one. The root is exposed twice, through
 * getRoot and through recyclerViewLocationItem, and both refer to the same RelativeLayout object.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class LocationSelectionRecyclerviewItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind; if add_button is missing, airport_name and country_name are not
   * checked.
   */
  @NonNull
  public final FrameLayout addButton;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView countryName;

  /**
   * Same reference as rootView, so callers can use either one.
   */
  @NonNull
  public final RelativeLayout recyclerViewLocationItem;

  private LocationSelectionRecyclerviewItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addButton, @NonNull TextView airportName,
      @NonNull TextView countryName, @NonNull RelativeLayout recyclerViewLocationItem) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.airportName = airportName;
    this.countryName = countryName;
    this.recyclerViewLocationItem = recyclerViewLocationItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSelectionRecyclerviewItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSelectionRecyclerviewItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the result, which bind needs as its root; parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.location_selection_recyclerview_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSelectionRecyclerviewItemviewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_button;
      FrameLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.airport_name;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The root itself is this item, so no lookup is done and it cannot trigger the missing-id
      // error; a root that is not a RelativeLayout throws ClassCastException here before the
      // constructor runs.
      RelativeLayout recyclerViewLocationItem = (RelativeLayout) rootView;

      return new LocationSelectionRecyclerviewItemviewBinding((RelativeLayout) rootView, addButton,
          airportName, countryName, recyclerViewLocationItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
