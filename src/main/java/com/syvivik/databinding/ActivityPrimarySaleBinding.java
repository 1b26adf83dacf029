/*
 * Binds the activity_primary_sale layout, whose ScrollView root holds sixteen required views: six
 * Buttons, four TextViews, a CheckBox, a RelativeLayout and four LinearLayouts. Callers get an
 * instance from inflate, which inflates the layout and passes its root on, or from bind when they
 * already have a root. bind resolves the sixteen views by id in a fixed order, stopping at the
 * first that is absent and throwing with its resource name. Only a complete set reaches the
 * private constructor, and because the fields are final the holder keeps the same view references
 * for its whole life.
 */
package com.syvivik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class ActivityPrimarySaleBinding implements ViewBinding {
    /**
     * Typed as ScrollView to match the layout root, and getRoot returns it with that type, so
     * callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button addHeaderLevelFieldId;

    @NonNull
    public final TextView brandTextLabel;

    @NonNull
    public final TextView categoryTextLabel;

    @NonNull
    public final RelativeLayout eachUnitSaleMainLayout;

    @NonNull
    public final TextView emptyListMessage;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final LinearLayout llFocusedSku;

    @NonNull
    public final Button loadMore;

    @NonNull
    public final TextView productTextLabel;

    /**
     * Declared as a CheckBox, so bind's lookup for this id yields a CheckBox.
     */
    @NonNull
    public final CheckBox salesDoneToggleBtn;

    @NonNull
    public final Button selectBrandBtn;

    @NonNull
    public final Button selectDistributer;

    @NonNull
    public final Button selectProductBtn;

    @NonNull
    public final Button selectProductCatBtn;

    @NonNull
    public final LinearLayout skuListContainer;

    @NonNull
    public final LinearLayout testLayout;

    /**
     * Private: the only caller is bind, which passes non-null views for all sixteen parameters
     * plus the root.
     */
    private ActivityPrimarySaleBinding(@NonNull ScrollView rootView, @NonNull Button addHeaderLevelFieldId,
            @NonNull TextView brandTextLabel, @NonNull TextView categoryTextLabel,
            @NonNull RelativeLayout eachUnitSaleMainLayout, @NonNull TextView emptyListMessage,
            @NonNull LinearLayout labelLayout, @NonNull LinearLayout llFocusedSku, @NonNull Button loadMore,
            @NonNull TextView productTextLabel, @NonNull CheckBox salesDoneToggleBtn, @NonNull Button selectBrandBtn,
            @NonNull Button selectDistributer, @NonNull Button selectProductBtn, @NonNull Button selectProductCatBtn,
            @NonNull LinearLayout skuListContainer, @NonNull LinearLayout testLayout) {
        this.rootView = rootView;
        this.addHeaderLevelFieldId = addHeaderLevelFieldId;
        this.brandTextLabel = brandTextLabel;
        this.categoryTextLabel = categoryTextLabel;
        this.eachUnitSaleMainLayout = eachUnitSaleMainLayout;
        this.emptyListMessage = emptyListMessage;
        this.labelLayout = labelLayout;
        this.llFocusedSku = llFocusedSku;
        this.loadMore = loadMore;
        this.productTextLabel = productTextLabel;
        this.salesDoneToggleBtn = salesDoneToggleBtn;
        this.selectBrandBtn = selectBrandBtn;
        this.selectDistributer = selectDistributer;
        this.selectProductBtn = selectProductBtn;
        this.selectProductCatBtn = selectProductCatBtn;
        this.skuListContainer = skuListContainer;
        this.testLayout = testLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrimarySaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the inflated root stands alone until
        // the caller places it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrimarySaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the ScrollView root that bind
        // expects; with true it would return the parent instead. When attachToParent is set, the
        // root is added afterwards, and a null parent then throws on addView.
        View root = inflater.inflate(R.layout.activity_primary_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrimarySaleBinding bind(@NonNull View rootView) {
        // Updated before every lookup; after a break it still holds the id of the view that was
        // not found, and the error path reads it.
        int id;
        // Each null result breaks out of this labeled block and skips the return. Order matters
        // for the message: if addHeaderLevelFieldId is present but brandTextLabel and loadMore are
        // both missing, the first break happens at brandTextLabel, so only that name is reported.
        missingId: {
            id = R.id.addHeaderLevelFieldId;
            Button addHeaderLevelFieldId = ViewBindings.findChildViewById(rootView, id);
            if (addHeaderLevelFieldId == null) {
                break missingId;
            }

            id = R.id.brandTextLabel;
            TextView brandTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (brandTextLabel == null) {
                break missingId;
            }

            id = R.id.categoryTextLabel;
            TextView categoryTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (categoryTextLabel == null) {
                break missingId;
            }

            id = R.id.eachUnitSaleMainLayout;
            RelativeLayout eachUnitSaleMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (eachUnitSaleMainLayout == null) {
                break missingId;
            }

            id = R.id.empty_list_message;
            TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyListMessage == null) {
                break missingId;
            }

            id = R.id.labelLayout;
            LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.ll_focused_sku;
            LinearLayout llFocusedSku = ViewBindings.findChildViewById(rootView, id);
            if (llFocusedSku == null) {
                break missingId;
            }

            id = R.id.loadMore;
            Button loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            id = R.id.productTextLabel;
            TextView productTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (productTextLabel == null) {
                break missingId;
            }

            id = R.id.salesDoneToggleBtn;
            CheckBox salesDoneToggleBtn = ViewBindings.findChildViewById(rootView, id);
            if (salesDoneToggleBtn == null) {
                break missingId;
            }

            id = R.id.selectBrandBtn;
            Button selectBrandBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectBrandBtn == null) {
                break missingId;
            }

            id = R.id.selectDistributer;
            Button selectDistributer = ViewBindings.findChildViewById(rootView, id);
            if (selectDistributer == null) {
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

            id = R.id.skuListContainer;
            LinearLayout skuListContainer = ViewBindings.findChildViewById(rootView, id);
            if (skuListContainer == null) {
                break missingId;
            }

            id = R.id.testLayout;
            LinearLayout testLayout = ViewBindings.findChildViewById(rootView, id);
            if (testLayout == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null; the root cast throws
            // ClassCastException if the layout root is not a ScrollView.
            return new ActivityPrimarySaleBinding((ScrollView) rootView, addHeaderLevelFieldId, brandTextLabel,
                    categoryTextLabel, eachUnitSaleMainLayout, emptyListMessage, labelLayout, llFocusedSku, loadMore,
                    productTextLabel, salesDoneToggleBtn, selectBrandBtn, selectDistributer, selectProductBtn,
                    selectProductCatBtn, skuListContainer, testLayout);
        }
        // Maps the leftover numeric id back to its resource name so the thrown message identifies
        // which required view the inflated layout lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
