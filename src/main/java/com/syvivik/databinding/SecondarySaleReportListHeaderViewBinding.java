/*
 * Builds the secondary_sale_report_list_header_view tree and exposes nine typed children: four
 * text views, three buttons, a GridLayout and a nested LinearLayout. inflate creates the views
 * under an optional parent and always passes the resulting root to bind. bind checks the children
 * one at a time in the order written and stops at the first one it cannot find, throwing with that
 * ID's resource name. A binding therefore exists only when every child is present. The root
 * LinearLayout is stored so getRoot can return it for display.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code secondary_sale_report_list_header_view.xml}.
 */
public final class SecondarySaleReportListHeaderViewBinding implements ViewBinding {
    /**
     * All nine public view fields are final and are assigned exactly once in the private
     * constructor. They are never null, because bind calls that constructor only after each lookup
     * returned a view.
     */
    @NonNull
    public final TextView daysReported;
    @NonNull
    public final TextView noDataFound;
    @NonNull
    public final GridLayout reportListInformationBox;
    @NonNull
    public final Button selectBrandBtn;
    @NonNull
    public final Button selectProductBtn;
    @NonNull
    public final Button selectProductCatBtn;
    @NonNull
    public final LinearLayout testLayout;
    @NonNull
    public final TextView totalValue;
    @NonNull
    public final TextView unitsSold;

    /**
     * The root is kept separately from the children because getRoot must return the top of the
     * inflated tree, not any of the looked-up views.
     */
    @NonNull
    private final LinearLayout rootView;

    private SecondarySaleReportListHeaderViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView daysReported, @NonNull TextView noDataFound,
            @NonNull GridLayout reportListInformationBox, @NonNull Button selectBrandBtn,
            @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
            @NonNull LinearLayout testLayout, @NonNull TextView totalValue,
            @NonNull TextView unitsSold) {
        this.rootView = rootView;
        this.daysReported = daysReported;
        this.noDataFound = noDataFound;
        this.reportListInformationBox = reportListInformationBox;
        this.selectBrandBtn = selectBrandBtn;
        this.selectProductBtn = selectProductBtn;
        this.selectProductCatBtn = selectProductCatBtn;
        this.testLayout = testLayout;
        this.totalValue = totalValue;
        this.unitsSold = unitsSold;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes cannot be turned into layout parameters, so
     * sizing depends on where the caller later adds the view.
     */
    @NonNull
    public static SecondarySaleReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondarySaleReportListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false gives the root correct layout parameters
        // and still returns the root itself for bind. If the parent were attached here, inflate
        // would return the parent instead.
        View root = inflater.inflate(R.layout.secondary_sale_report_list_header_view, parent, false);
        // A true flag with a null parent reaches addView on null and throws NullPointerException,
        // so callers that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecondarySaleReportListHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break carries that ID out of the
        // block. With nine required views, the first missing one in this order is the only one
        // reported, even if several are absent.
        missingId: {
            id = R.id.days_reported;
            TextView daysReported = ViewBindings.findChildViewById(rootView, id);
            if (daysReported == null) {
                break missingId;
            }

            id = R.id.no_data_found;
            TextView noDataFound = ViewBindings.findChildViewById(rootView, id);
            if (noDataFound == null) {
                break missingId;
            }

            id = R.id.report_list_information_box;
            GridLayout reportListInformationBox = ViewBindings.findChildViewById(rootView, id);
            if (reportListInformationBox == null) {
                break missingId;
            }

            // From here the IDs use camel-case resource names while the earlier ones use
            // underscores; both refer to R.id entries and are looked up the same way.
            id = R.id.selectBrandBtn;
            Button selectBrandBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectBrandBtn == null) {
                break missingId;
            }

            id = R.id.selectProductBtn;
            Button selectProductBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectProductBtn == null) {
                break missingId;
            }

            id = R.id.selectProductCatBtn;
            Button selectProductCatBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectProductCatBtn == null) {
                break missingId;
            }

            id = R.id.testLayout;
            LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
            if (testLayout == null) {
                break missingId;
            }

            id = R.id.total_value;
            TextView totalValue = ViewBindings.findChildViewById(rootView, id);
            if (totalValue == null) {
                break missingId;
            }

            id = R.id.units_sold;
            TextView unitsSold = ViewBindings.findChildViewById(rootView, id);
            if (unitsSold == null) {
                break missingId;
            }

            // The cast to LinearLayout requires the layout's top element to be that type;
            // otherwise a ClassCastException is thrown even though every child was found.
            return new SecondarySaleReportListHeaderViewBinding((LinearLayout) rootView, daysReported,
                    noDataFound, reportListInformationBox, selectBrandBtn, selectProductBtn,
                    selectProductCatBtn, testLayout, totalValue, unitsSold);
        }
        // getResourceName turns the failing numeric ID into its package:id/name form so the
        // message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
