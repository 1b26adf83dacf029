/*
 * Holds typed references to the views of the activity_pending_orders layout so callers can reach
 * them without looking each one up. Callers get an instance either from one of the two inflate
 * methods, which both end in bind, or by passing an already inflated root to bind. bind finds each
 * required child by its resource id in a fixed order and builds the holder only when every lookup
 * succeeds; otherwise it throws, naming the first id that was absent. Every field is final and set
 * once in the private constructor, so a binding never changes after it is built.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityPendingOrdersBinding implements ViewBinding {
    /**
     * The layout root as returned by getRoot; it is the same object that bind stores in llRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnFetchPendingOrders;

    @NonNull
    public final TextView btnSelectCustomer;

    @NonNull
    public final TextView btnSelectStatus;

    @NonNull
    public final TextView fromDate;

    @NonNull
    public final LinearLayout fromDateLayout;

    @NonNull
    public final LinearLayout llDate;

    /**
     * Not found by id: bind fills it with the root view itself, so it always refers to the same
     * object as rootView.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView noDataFound;

    @NonNull
    public final RecyclerView rlPendingOrderList;

    @NonNull
    public final LinearLayout selectLayout;

    @NonNull
    public final TextView toDate;

    @NonNull
    public final LinearLayout toDateLayout;

    /**
     * Private, so instances come only from bind, which passes a value for every view only after
     * each lookup has returned non-null.
     */
    private ActivityPendingOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFetchPendingOrders,
            @NonNull TextView btnSelectCustomer, @NonNull TextView btnSelectStatus, @NonNull TextView fromDate,
            @NonNull LinearLayout fromDateLayout, @NonNull LinearLayout llDate, @NonNull LinearLayout llRoot,
            @NonNull TextView noDataFound, @NonNull RecyclerView rlPendingOrderList,
            @NonNull LinearLayout selectLayout, @NonNull TextView toDate, @NonNull LinearLayout toDateLayout) {
        this.rootView = rootView;
        this.btnFetchPendingOrders = btnFetchPendingOrders;
        this.btnSelectCustomer = btnSelectCustomer;
        this.btnSelectStatus = btnSelectStatus;
        this.fromDate = fromDate;
        this.fromDateLayout = fromDateLayout;
        this.llDate = llDate;
        this.llRoot = llRoot;
        this.noDataFound = noDataFound;
        this.rlPendingOrderList = rlPendingOrderList;
        this.selectLayout = selectLayout;
        this.toDate = toDate;
        this.toDateLayout = toDateLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so no layout parameters are generated from a container and the root is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityPendingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPendingOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true the inflater would
        // return the parent instead of the layout root that bind needs; the parent still shapes
        // the root's layout parameters. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_pending_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPendingOrdersBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the return. The lookups run
        // in order, so only the first missing view is reported: if both from_date and to_date are
        // absent, the message names from_date.
        missingId: {
            id = R.id.btnFetchPendingOrders;
            TextView btnFetchPendingOrders = ViewBindings.findChildViewById(rootView, id);
            if (btnFetchPendingOrders == null) {
                break missingId;
            }

            id = R.id.btnSelectCustomer;
            TextView btnSelectCustomer = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCustomer == null) {
                break missingId;
            }

            id = R.id.btnSelectStatus;
            TextView btnSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectStatus == null) {
                break missingId;
            }

            id = R.id.from_date;
            TextView fromDate = ViewBindings.findChildViewById(rootView, id);
            if (fromDate == null) {
                break missingId;
            }

            id = R.id.from_date_layout;
            LinearLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromDateLayout == null) {
                break missingId;
            }

            id = R.id.llDate;
            LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            // Taken from the root itself instead of a child lookup, so it can never trigger the
            // missing-id path; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.no_data_found;
            TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.rlPendingOrderList;
            RecyclerView rlPendingOrderList = ViewBindings.findChildViewById(rootView, id);
            if (rlPendingOrderList == null) {
                break missingId;
            }

            id = R.id.select_layout;
            LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.to_date;
            TextView toDate = ViewBindings.findChildViewById(rootView, id);
            if (toDate == null) {
                break missingId;
            }

            id = R.id.to_date_layout;
            LinearLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (toDateLayout == null) {
                break missingId;
            }

            // Reached only after all eleven child lookups returned non-null.
            return new ActivityPendingOrdersBinding((LinearLayout) rootView, btnFetchPendingOrders, btnSelectCustomer,
                    btnSelectStatus, fromDate, fromDateLayout, llDate, llRoot, noDataFound, rlPendingOrderList,
                    selectLayout, toDate, toDateLayout);
        }
        // Turns the leftover numeric id into its resource name so the error message names the
        // view; the failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
