/*
 * Collects fifteen typed references to the views of the activity_route_planner layout: three
 * RecyclerViews, three RelativeLayouts, four ImageViews, three TextViews, a ScrollView and a
 * FrameLayout. A caller gets an instance from inflate, which inflates the layout and delegates to
 * bind, or from bind on a tree it already has. bind looks the views up one at a time in field
 * order. It either returns a fully populated binding or throws a NullPointerException naming the
 * first ID it could not find. All fields are final and are assigned once in the private
 * constructor.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityRoutePlannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind takes it from its argument by a cast rather than by an ID lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout endLayout;

  @NonNull
  public final ImageView endLocation;

  /**
   * Declared as a TextView, so an EditText under this ID would also satisfy the lookup, since
   * EditText extends TextView.
   */
  @NonNull
  public final TextView endLocationEdit;

  @NonNull
  public final ImageView exploreIcon;

  /**
   * exploreIcon and exploreIcon1 are separate required views with distinct IDs, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final ImageView exploreIcon1;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final RecyclerView markerList;

  @NonNull
  public final TextView proceed;

  @NonNull
  public final ScrollView sortedLayout;

  @NonNull
  public final RecyclerView sortedStoreList;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final ImageView startLocation;

  @NonNull
  public final TextView startLocationEdit;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final RelativeLayout unsortedLayout;

  /**
   * Private, so the only instances are those bind builds after its null checks.
   */
  private ActivityRoutePlannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout endLayout, @NonNull ImageView endLocation,
      @NonNull TextView endLocationEdit, @NonNull ImageView exploreIcon,
      @NonNull ImageView exploreIcon1, @NonNull FrameLayout mapLayout,
      @NonNull RecyclerView markerList, @NonNull TextView proceed, @NonNull ScrollView sortedLayout,
      @NonNull RecyclerView sortedStoreList, @NonNull RelativeLayout startLayout,
      @NonNull ImageView startLocation, @NonNull TextView startLocationEdit,
      @NonNull RecyclerView storeList, @NonNull RelativeLayout unsortedLayout) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.endLocation = endLocation;
    this.endLocationEdit = endLocationEdit;
    this.exploreIcon = exploreIcon;
    this.exploreIcon1 = exploreIcon1;
    this.mapLayout = mapLayout;
    this.markerList = markerList;
    this.proceed = proceed;
    this.sortedLayout = sortedLayout;
    this.sortedStoreList = sortedStoreList;
    this.startLayout = startLayout;
    this.startLocation = startLocation;
    this.startLocationEdit = startLocationEdit;
    this.storeList = storeList;
    this.unsortedLayout = unsortedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutePlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutePlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root even when a
    // parent is given. With attachToRoot true, inflate would return the parent, and bind would
    // then cast and search from the wrong view.
    View root = inflater.inflate(R.layout.activity_route_planner, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutePlannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.end_layout;
      // id is set before every search, so whichever search comes back null leaves its own ID in
      // place for the message after the block.
      RelativeLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.end_location;
      ImageView endLocation = ViewBindings.findChildViewById(rootView, id);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.end_location_edit;
      TextView endLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (endLocationEdit == null) {
        break missingId;
      }

      id = R.id.explore_icon;
      ImageView exploreIcon = ViewBindings.findChildViewById(rootView, id);
      if (exploreIcon == null) {
        break missingId;
      }

      id = R.id.explore_icon1;
      ImageView exploreIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (exploreIcon1 == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.marker_list;
      // Binding does not touch adapters; each RecyclerView is returned just as it was found in the
      // tree.
      RecyclerView markerList = ViewBindings.findChildViewById(rootView, id);
      if (markerList == null) {
        break missingId;
      }

      id = R.id.proceed;
      TextView proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.sorted_layout;
      // sorted_layout is a ScrollView while unsorted_layout is a RelativeLayout. Each variable's
      // type must match the view in the layout, or the assignment throws ClassCastException.
      ScrollView sortedLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortedLayout == null) {
        break missingId;
      }

      id = R.id.sorted_store_list;
      RecyclerView sortedStoreList = ViewBindings.findChildViewById(rootView, id);
      if (sortedStoreList == null) {
        break missingId;
      }

      id = R.id.start_layout;
      RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_location;
      ImageView startLocation = ViewBindings.findChildViewById(rootView, id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.start_location_edit;
      TextView startLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (startLocationEdit == null) {
        break missingId;
      }

      id = R.id.store_list;
      RecyclerView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.unsorted_layout;
      RelativeLayout unsortedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsortedLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast then requires the root to be a
      // RelativeLayout.
      return new ActivityRoutePlannerBinding((RelativeLayout) rootView, endLayout, endLocation,
          endLocationEdit, exploreIcon, exploreIcon1, mapLayout, markerList, proceed, sortedLayout,
          sortedStoreList, startLayout, startLocation, startLocationEdit, storeList, unsortedLayout);
    }
    // getResourceName names the first missing ID, e.g. com.syvivik:id/store_list.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the one earliest in lookup order is reported, starting
    // from end_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
