/*
 * Binds the activity_prareport layout: a RelativeLayout root with a BottomNavigationView, two
 * TextViews and a RecyclerView. bind finds the four child views by id in order and exposes the
 * root twice, through getRoot and through the container field. When a child is missing, it throws
 * with that child's resource name.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvivik.R;

public final class ActivityPrareportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final TextView campaignView;

    /**
     * The same object as rootView, because bind assigns it from the root itself instead of
     * searching for it.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView hotelList;

    @NonNull
    public final TextView message;

    private ActivityPrareportBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation,
            @NonNull TextView campaignView, @NonNull RelativeLayout container, @NonNull RecyclerView hotelList,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.campaignView = campaignView;
        this.container = container;
        this.hotelList = hotelList;
        this.message = message;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrareportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrareportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout parameters; false keeps the returned view as the
        // layout root, and attaching happens only afterwards through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_prareport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrareportBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order bottom_navigation, campaign_view, hotel_list, message; a break
        // leaves id at the first absent one, so a layout lacking both hotel_list and message
        // reports hotel_list.
        missingId: {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.campaign_view;
            TextView campaignView = ViewBindings.findChildViewById(rootView, id);
            if (campaignView == null) {
                break missingId;
            }

            // Not a lookup, so it cannot reach the missing-id path; it fails only with
            // ClassCastException if the root is some other type.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.hotel_list;
            RecyclerView hotelList = ViewBindings.findChildViewById(rootView, id);
            if (hotelList == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // Only reached after all four child lookups returned non-null.
            return new ActivityPrareportBinding((RelativeLayout) rootView, bottomNavigation, campaignView, container,
                    hotelList, message);
        }
        // The id still holds the failed lookup, which becomes the resource name in the thrown
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
