/*
 * Holds typed references to the views of the approval-data row layout, so that code which fills a
 * row does not have to search the view tree again. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up each of the eleven required children by id, in a fixed
 * order, and calls the private constructor only when every lookup succeeds. The first lookup that
 * finds nothing stops the sequence and becomes a NullPointerException that names that resource id.
 * A layout that drops or renames one of these ids therefore fails as soon as it is bound, not
 * later when the field is used.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsApprovalDataBinding implements ViewBinding {
    /**
     * This is the layout's top view, kept private and exposed only through getRoot. bind casts it
     * to LinearLayout, so the layout's root element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView rvItemsApprovalDataAccountTypeTv;

    @NonNull
    public final TextView rvItemsApprovalDataGavPotentialTv;

    /**
     * This view is found by id below the root, so it is a separate view from rootView even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout rvItemsApprovalDataParentLl;

    @NonNull
    public final TextView rvItemsApprovalDataProjectNameTv;

    @NonNull
    public final TextView rvItemsApprovalDataQuoteNoTv;

    @NonNull
    public final TextView rvItemsApprovalDataServiceChargeTv;

    @NonNull
    public final TextView rvItemsApprovalDataTransCostTv;

    @NonNull
    public final TextView rvItemsApprovalDataVolumeTv;

    @NonNull
    public final TextView rvItemsApprovalStatusTv;

    @NonNull
    public final TextView rvItemsParentOutletNameTv;

    private RvItemsApprovalDataBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull TextView rvItemsApprovalDataAccountTypeTv,
            @NonNull TextView rvItemsApprovalDataGavPotentialTv,
            @NonNull LinearLayout rvItemsApprovalDataParentLl,
            @NonNull TextView rvItemsApprovalDataProjectNameTv,
            @NonNull TextView rvItemsApprovalDataQuoteNoTv,
            @NonNull TextView rvItemsApprovalDataServiceChargeTv,
            @NonNull TextView rvItemsApprovalDataTransCostTv,
            @NonNull TextView rvItemsApprovalDataVolumeTv, @NonNull TextView rvItemsApprovalStatusTv,
            @NonNull TextView rvItemsParentOutletNameTv) {
        // Only bind calls this constructor, and only after each argument has been checked for
        // null. That check is what allows every field to carry @NonNull.
        this.rootView = rootView;
        this.cardView = cardView;
        this.rvItemsApprovalDataAccountTypeTv = rvItemsApprovalDataAccountTypeTv;
        this.rvItemsApprovalDataGavPotentialTv = rvItemsApprovalDataGavPotentialTv;
        this.rvItemsApprovalDataParentLl = rvItemsApprovalDataParentLl;
        this.rvItemsApprovalDataProjectNameTv = rvItemsApprovalDataProjectNameTv;
        this.rvItemsApprovalDataQuoteNoTv = rvItemsApprovalDataQuoteNoTv;
        this.rvItemsApprovalDataServiceChargeTv = rvItemsApprovalDataServiceChargeTv;
        this.rvItemsApprovalDataTransCostTv = rvItemsApprovalDataTransCostTv;
        this.rvItemsApprovalDataVolumeTv = rvItemsApprovalDataVolumeTv;
        this.rvItemsApprovalStatusTv = rvItemsApprovalStatusTv;
        this.rvItemsParentOutletNameTv = rvItemsParentOutletNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact view that bind received. After inflate, that view is already attached
        // to the parent when attachToParent was true.
        return rootView;
    }

    @NonNull
    public static RvItemsApprovalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root. Use the three-argument overload when the row's own width and height attributes
        // must take effect.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemsApprovalDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater create layout params
        // suited to the parent while leaving attachment to the next step. Calling this with
        // attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.rv_items_approval_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the holder is built the same way whether or not the
        // root was added to the parent.
        return bind(root);
    }

    @NonNull
    public static RvItemsApprovalDataBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // A break from this block skips the return at its end. Control therefore reaches the
        // exception below only after a failed lookup, with id still holding the id of that lookup.
        missingId: {
            // Lookups stop at the first failure, so this order decides which id is reported. For
            // example, if card_view and the status view are both absent, the message names only
            // card_view.
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_account_type_tv;
            TextView rvItemsApprovalDataAccountTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataAccountTypeTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_gav_potential_tv;
            TextView rvItemsApprovalDataGavPotentialTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataGavPotentialTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_parent_ll;
            LinearLayout rvItemsApprovalDataParentLl = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataParentLl == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_project_name_tv;
            TextView rvItemsApprovalDataProjectNameTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataProjectNameTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_quote_no_tv;
            TextView rvItemsApprovalDataQuoteNoTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataQuoteNoTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_service_charge_tv;
            TextView rvItemsApprovalDataServiceChargeTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataServiceChargeTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_trans_cost_tv;
            TextView rvItemsApprovalDataTransCostTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataTransCostTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_data_volume_tv;
            TextView rvItemsApprovalDataVolumeTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalDataVolumeTv == null) {
                break missingId;
            }

            id = R.id.rv_items_approval_status_tv;
            TextView rvItemsApprovalStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsApprovalStatusTv == null) {
                break missingId;
            }

            id = R.id.rv_items_parent_outlet_name_tv;
            TextView rvItemsParentOutletNameTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsParentOutletNameTv == null) {
                break missingId;
            }

            // If the inflated root is not a LinearLayout, this cast throws ClassCastException
            // instead of the NullPointerException below.
            return new RvItemsApprovalDataBinding((LinearLayout) rootView, cardView,
                    rvItemsApprovalDataAccountTypeTv, rvItemsApprovalDataGavPotentialTv,
                    rvItemsApprovalDataParentLl, rvItemsApprovalDataProjectNameTv,
                    rvItemsApprovalDataQuoteNoTv, rvItemsApprovalDataServiceChargeTv,
                    rvItemsApprovalDataTransCostTv, rvItemsApprovalDataVolumeTv,
                    rvItemsApprovalStatusTv, rvItemsParentOutletNameTv);
        }
        // getResourceName turns the integer id into its package:type/name form, so the message
        // names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
