/*
 * Binds the outlet_location_selection_recyclerview_itemview layout. Its RelativeLayout root holds
 * name TextViews, ImageViews, a FrameLayout and two plain View children. inflate creates the tree
 * and passes the root to bind. bind looks up eight child ids in field order and takes
 * recyclerViewOutletItem from the root itself. It builds the instance only when every lookup
 * succeeds, and otherwise throws naming the first id that failed.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class OutletLocationSelectionRecyclerviewItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final ImageView outletIcon;

  @NonNull
  public final TextView outletLocationName1;

  /**
   * Holds the same object as rootView, so the binding exposes the root twice: once through getRoot
   * and once through this field.
   */
  @NonNull
  public final RelativeLayout recyclerViewOutletItem;

  /**
   * view1 and view2 are typed as plain View, so any view class carrying the view1 or view2 id
   * satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private OutletLocationSelectionRecyclerviewItemviewBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView cityName,
      @NonNull ImageView completedIcon, @NonNull TextView countryName,
      @NonNull FrameLayout iconLayout, @NonNull ImageView outletIcon,
      @NonNull TextView outletLocationName1, @NonNull RelativeLayout recyclerViewOutletItem,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.completedIcon = completedIcon;
    this.countryName = countryName;
    this.iconLayout = iconLayout;
    this.outletIcon = outletIcon;
    this.outletLocationName1 = outletLocationName1;
    this.recyclerViewOutletItem = recyclerViewOutletItem;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletLocationSelectionRecyclerviewItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no attaching and no container-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletLocationSelectionRecyclerviewItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached below only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.outlet_location_selection_recyclerview_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletLocationSelectionRecyclerviewItemviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // findChildViewById searches only the children of rootView, so a root that is not a ViewGroup
    // fails on the first id, city_name.
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.completed_icon;
      ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
      if (completedIcon == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.outlet_icon;
      ImageView outletIcon = ViewBindings.findChildViewById(rootView, id);
      if (outletIcon == null) {
        break missingId;
      }

      id = R.id.outlet_location_name1;
      TextView outletLocationName1 = ViewBindings.findChildViewById(rootView, id);
      if (outletLocationName1 == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root's own id cannot be found that way and
      // the root is cast directly. The cast runs before the view1 and view2 lookups, so a root
      // that is not a RelativeLayout throws ClassCastException here even if those children are
      // missing.
      RelativeLayout recyclerViewOutletItem = (RelativeLayout) rootView;

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // recyclerViewOutletItem and the first argument are the same cast of rootView.
      return new OutletLocationSelectionRecyclerviewItemviewBinding((RelativeLayout) rootView,
          cityName, completedIcon, countryName, iconLayout, outletIcon, outletLocationName1,
          recyclerViewOutletItem, view1, view2);
    }
    // The resource name makes the failure point at the exact id, for example
    // "com.syvivik:id/view2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
