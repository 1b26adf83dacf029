/*
 * Keeps typed references to the views of the nearby-places row: an inner LinearLayout, two image
 * views and three text views. Both inflate overloads create the layout and pass its root to bind.
 * bind finds the six children by id in a fixed order and builds the holder only when every one
 * exists. The first id not found is reported by resource name in a NullPointerException. The root
 * itself must be a LinearLayout.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsNearbyPlacesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This LinearLayout is found as a child of the root, so it is a different view from rootView.
     */
    @NonNull
    public final LinearLayout placeItemView;

    @NonNull
    public final ImageView rvItemsNearbyPlacesAddStoreIb;

    @NonNull
    public final ImageView rvItemsNearbyPlacesNavigateToDestIb;

    @NonNull
    public final TextView rvItemsNearbyPlacesStoreAddressTv;

    @NonNull
    public final TextView rvItemsNearbyPlacesStoreDistanceTv;

    @NonNull
    public final TextView rvItemsNearbyPlacesStoreNameTv;

    /**
     * bind is the only caller, and it has already checked every view for null.
     */
    private RvItemsNearbyPlacesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout placeItemView, @NonNull ImageView rvItemsNearbyPlacesAddStoreIb,
            @NonNull ImageView rvItemsNearbyPlacesNavigateToDestIb,
            @NonNull TextView rvItemsNearbyPlacesStoreAddressTv,
            @NonNull TextView rvItemsNearbyPlacesStoreDistanceTv,
            @NonNull TextView rvItemsNearbyPlacesStoreNameTv) {
        this.rootView = rootView;
        this.placeItemView = placeItemView;
        this.rvItemsNearbyPlacesAddStoreIb = rvItemsNearbyPlacesAddStoreIb;
        this.rvItemsNearbyPlacesNavigateToDestIb = rvItemsNearbyPlacesNavigateToDestIb;
        this.rvItemsNearbyPlacesStoreAddressTv = rvItemsNearbyPlacesStoreAddressTv;
        this.rvItemsNearbyPlacesStoreDistanceTv = rvItemsNearbyPlacesStoreDistanceTv;
        this.rvItemsNearbyPlacesStoreNameTv = rvItemsNearbyPlacesStoreNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the root given to bind, not placeItemView.
        return rootView;
    }

    @NonNull
    public static RvItemsNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the root gets no container-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemsNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent lets the inflater choose layout params for it while leaving the attach
        // step to the code below. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.rv_items_nearby_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemsNearbyPlacesBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // A null lookup breaks out of this block past the return, leaving id set to the id that
        // failed.
        missingId: {
            id = R.id.place_item_view;
            LinearLayout placeItemView = ViewBindings.findChildViewById(rootView, id);
            if (placeItemView == null) {
                break missingId;
            }

            id = R.id.rv_items_nearby_places_add_store_ib;
            // findChildViewById is generic, so its result is cast to ImageView when assigned. A
            // view with this id whose class is not an ImageView or a subclass of it throws
            // ClassCastException here instead of being reported as absent.
            ImageView rvItemsNearbyPlacesAddStoreIb = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNearbyPlacesAddStoreIb == null) {
                break missingId;
            }

            id = R.id.rv_items_nearby_places_navigate_to_dest_ib;
            ImageView rvItemsNearbyPlacesNavigateToDestIb = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNearbyPlacesNavigateToDestIb == null) {
                break missingId;
            }

            id = R.id.rv_items_nearby_places_store_address_tv;
            TextView rvItemsNearbyPlacesStoreAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNearbyPlacesStoreAddressTv == null) {
                break missingId;
            }

            id = R.id.rv_items_nearby_places_store_distance_tv;
            TextView rvItemsNearbyPlacesStoreDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNearbyPlacesStoreDistanceTv == null) {
                break missingId;
            }

            // This is the last lookup, so its id is reported only when all five earlier views were
            // found.
            id = R.id.rv_items_nearby_places_store_name_tv;
            TextView rvItemsNearbyPlacesStoreNameTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNearbyPlacesStoreNameTv == null) {
                break missingId;
            }

            // This cast requires the root to be a LinearLayout and throws ClassCastException for
            // any other type.
            return new RvItemsNearbyPlacesBinding((LinearLayout) rootView, placeItemView,
                    rvItemsNearbyPlacesAddStoreIb, rvItemsNearbyPlacesNavigateToDestIb,
                    rvItemsNearbyPlacesStoreAddressTv, rvItemsNearbyPlacesStoreDistanceTv,
                    rvItemsNearbyPlacesStoreNameTv);
        }
        // The numeric id is resolved to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
