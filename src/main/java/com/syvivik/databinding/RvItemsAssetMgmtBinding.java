/*
 * Keeps typed references to the card, two image views and a text view of the asset-management row,
 * so an adapter can set them without searching the tree. Both inflate overloads create the layout
 * and hand its root to bind. bind finds the four children in a fixed order and builds the holder
 * only if all four are present. The first absent id is reported by name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivik.R;

public final class RvItemsAssetMgmtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView rvItemsAssetMgmtCompletedIv;

    @NonNull
    public final TextView rvItemsAssetMgmtNameTv;

    @NonNull
    public final ImageView rvItemsAssetMgmtNavigateIv;

    /**
     * This constructor is reachable only from bind, which has already rejected null for each view.
     */
    private RvItemsAssetMgmtBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView rvItemsAssetMgmtCompletedIv, @NonNull TextView rvItemsAssetMgmtNameTv,
            @NonNull ImageView rvItemsAssetMgmtNavigateIv) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.rvItemsAssetMgmtCompletedIv = rvItemsAssetMgmtCompletedIv;
        this.rvItemsAssetMgmtNameTv = rvItemsAssetMgmtNameTv;
        this.rvItemsAssetMgmtNavigateIv = rvItemsAssetMgmtNavigateIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemsAssetMgmtBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes get no container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemsAssetMgmtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so the inflater can build matching layout params. Attachment
        // happens separately and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_items_asset_mgmt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemsAssetMgmtBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        // Falling out of this block by break means one of the four lookups below returned null. id
        // keeps the value set just before that lookup.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.rv_items_asset_mgmt_completed_iv;
            ImageView rvItemsAssetMgmtCompletedIv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsAssetMgmtCompletedIv == null) {
                break missingId;
            }

            id = R.id.rv_items_asset_mgmt_name_tv;
            TextView rvItemsAssetMgmtNameTv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsAssetMgmtNameTv == null) {
                break missingId;
            }

            id = R.id.rv_items_asset_mgmt_navigate_iv;
            ImageView rvItemsAssetMgmtNavigateIv = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsAssetMgmtNavigateIv == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails here with
            // ClassCastException.
            return new RvItemsAssetMgmtBinding((LinearLayout) rootView, cardView,
                    rvItemsAssetMgmtCompletedIv, rvItemsAssetMgmtNameTv,
                    rvItemsAssetMgmtNavigateIv);
        }
        // The integer id is resolved to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
