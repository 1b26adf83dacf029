/*
 * Builds the sell_in_product_recyclerview_itemview tree: a CardView root holding three editable
 * fields and three display text views. inflate creates the card, optionally under a parent, and
 * always passes it to bind. bind looks up six required children in a fixed order and constructs
 * the binding only when every one is found. On the first missing child it throws a
 * NullPointerException carrying that child's resource name. getRoot returns the card so it can
 * serve as a list item view.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

/**
 * A view binding class for the layout resource {@code sell_in_product_recyclerview_itemview.xml}.
 */
public final class SellInProductRecyclerviewItemviewBinding implements ViewBinding {
    /**
     * The root is the CardView itself; the six children are looked up beneath it and never include
     * it.
     */
    @NonNull
    private final CardView rootView;

    /**
     * The three EditText fields are the input views of the card. Like the text views, they are
     * final and never null after bind succeeds.
     */
    @NonNull
    public final EditText agreedCasesQuantity;

    @NonNull
    public final EditText agreedPoQuantity;

    @NonNull
    public final EditText finalAgreedPoQuantity;

    /**
     * These three TextView fields are found in the same way as the EditText fields and carry the
     * same non-null guarantee.
     */
    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView targetCasesQuantity;

    @NonNull
    public final TextView targetPayoutQuantity;

    private SellInProductRecyclerviewItemviewBinding(@NonNull CardView rootView,
            @NonNull EditText agreedCasesQuantity, @NonNull EditText agreedPoQuantity,
            @NonNull EditText finalAgreedPoQuantity, @NonNull TextView productName,
            @NonNull TextView targetCasesQuantity, @NonNull TextView targetPayoutQuantity) {
        this.rootView = rootView;
        this.agreedCasesQuantity = agreedCasesQuantity;
        this.agreedPoQuantity = agreedPoQuantity;
        this.finalAgreedPoQuantity = finalAgreedPoQuantity;
        this.productName = productName;
        this.targetCasesQuantity = targetCasesQuantity;
        this.targetPayoutQuantity = targetPayoutQuantity;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SellInProductRecyclerviewItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellInProductRecyclerviewItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters; with attachToParent false, inflate
        // returns the card itself for bind. Attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.sell_in_product_recyclerview_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellInProductRecyclerviewItemviewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order written, and id always holds the ID just searched. If
        // agreed_po_quantity and product_name are both absent, the exception names
        // agreed_po_quantity, because the block is left there.
        missingId: {
            id = R.id.agreed_cases_quantity;
            EditText agreedCasesQuantity = ViewBindings.findChildViewById(rootView, id);
            if (agreedCasesQuantity == null) {
                break missingId;
            }

            id = R.id.agreed_po_quantity;
            EditText agreedPoQuantity = ViewBindings.findChildViewById(rootView, id);
            if (agreedPoQuantity == null) {
                break missingId;
            }

            id = R.id.final_agreed_po_quantity;
            EditText finalAgreedPoQuantity = ViewBindings.findChildViewById(rootView, id);
            if (finalAgreedPoQuantity == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.target_cases_quantity;
            TextView targetCasesQuantity = ViewBindings.findChildViewById(rootView, id);
            if (targetCasesQuantity == null) {
                break missingId;
            }

            id = R.id.target_payout_quantity;
            TextView targetPayoutQuantity = ViewBindings.findChildViewById(rootView, id);
            if (targetPayoutQuantity == null) {
                break missingId;
            }

            // This cast requires the layout's top element to be a CardView; any other type throws
            // ClassCastException.
            return new SellInProductRecyclerviewItemviewBinding((CardView) rootView,
                    agreedCasesQuantity, agreedPoQuantity, finalAgreedPoQuantity, productName,
                    targetCasesQuantity, targetPayoutQuantity);
        }
        // Control reaches here only through a break, so id names the missing child. Its resource
        // name becomes the exception message instead of a partly built binding being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
