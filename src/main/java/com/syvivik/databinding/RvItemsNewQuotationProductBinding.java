/*
 * Gives typed access to the five text views of a product row in the new-quotation list, so an
 * adapter can set each value directly. Both inflate overloads create the layout and hand its root
 * to bind. bind searches below the root for each text view in a fixed order and builds the holder
 * only if all five are found. Otherwise it throws a NullPointerException naming the first id that
 * was not found. The root must be a LinearLayout, because bind casts it to one.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsNewQuotationProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rvItemsNewQuotationDestTv;

    @NonNull
    public final TextView rvItemsNewQuotationPackingTv;

    @NonNull
    public final TextView rvItemsNewQuotationPriceTv;

    @NonNull
    public final TextView rvItemsNewQuotationProductTv;

    @NonNull
    public final TextView rvItemsNewQuotationQtyTv;

    /**
     * This constructor is only reached through bind, after every text view has been checked for
     * null.
     */
    private RvItemsNewQuotationProductBinding(@NonNull LinearLayout rootView,
            @NonNull TextView rvItemsNewQuotationDestTv,
            @NonNull TextView rvItemsNewQuotationPackingTv,
            @NonNull TextView rvItemsNewQuotationPriceTv,
            @NonNull TextView rvItemsNewQuotationProductTv,
            @NonNull TextView rvItemsNewQuotationQtyTv) {
        this.rootView = rootView;
        this.rvItemsNewQuotationDestTv = rvItemsNewQuotationDestTv;
        this.rvItemsNewQuotationPackingTv = rvItemsNewQuotationPackingTv;
        this.rvItemsNewQuotationPriceTv = rvItemsNewQuotationPriceTv;
        this.rvItemsNewQuotationProductTv = rvItemsNewQuotationProductTv;
        this.rvItemsNewQuotationQtyTv = rvItemsNewQuotationQtyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemsNewQuotationProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root's layout attributes are not turned into
        // container-specific params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemsNewQuotationProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only to derive layout params, and the root is attached separately. With
        // attachToParent true, parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.rv_items_new_quotation_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemsNewQuotationProductBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Breaking out of this block skips the constructor and leads to the exception, with id
        // holding the failed lookup's id.
        missingId: {
            // Lookups stop at the first failure, so if the destination and quantity views are both
            // absent, only the destination view's id is reported.
            id = R.id.rv_items_new_quotation_dest_tv;
            TextView rvItemsNewQuotationDestTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNewQuotationDestTv == null) {
                break missingId;
            }

            id = R.id.rv_items_new_quotation_packing_tv;
            TextView rvItemsNewQuotationPackingTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNewQuotationPackingTv == null) {
                break missingId;
            }

            id = R.id.rv_items_new_quotation_price_tv;
            TextView rvItemsNewQuotationPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNewQuotationPriceTv == null) {
                break missingId;
            }

            id = R.id.rv_items_new_quotation_product_tv;
            TextView rvItemsNewQuotationProductTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNewQuotationProductTv == null) {
                break missingId;
            }

            id = R.id.rv_items_new_quotation_qty_tv;
            TextView rvItemsNewQuotationQtyTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsNewQuotationQtyTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException instead of the
            // NullPointerException below.
            return new RvItemsNewQuotationProductBinding((LinearLayout) rootView,
                    rvItemsNewQuotationDestTv, rvItemsNewQuotationPackingTv,
                    rvItemsNewQuotationPriceTv, rvItemsNewQuotationProductTv,
                    rvItemsNewQuotationQtyTv);
        }
        // The integer id is turned into its resource name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
