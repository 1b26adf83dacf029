/*
 * Renders AssetModel entries as rows, each showing the name and size joined by an underscore, a
 * completion tick, and an arrow. Tapping the arrow reports the row's index through ClickEvents.
 * The list passed to the constructor is used directly for both the count and binding.
 */
package com.syvivik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.AssetModel;

import java.util.List;

public class AssetMgmtAdapter extends RecyclerView.Adapter<AssetMgmtAdapter.MyViewHolder> {

    private static final String TAG = "AssetMgmtAdapter";
    private List<AssetModel> assetModelList;
    private ClickEvents clickEventsCallback;

    public AssetMgmtAdapter(List<AssetModel> assetModelList, ClickEvents clickEventsCallback) {
        this.assetModelList = assetModelList;
        this.clickEventsCallback = clickEventsCallback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_items_asset_mgmt, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final AssetModel assetModel = assetModelList.get(position);
        // For example, name "Pump" and size "5" show as "Pump_5".
        holder.assetName.setText(assetModel.getAssetName() + "_" + assetModel.getAssetSize());
        // The listener is replaced on every bind and captures the position at bind time. The
        // callback therefore receives the index the row had when it was last bound, and the host
        // looks up the asset by that index.
        holder.navigateArrowIv.setOnClickListener(v -> clickEventsCallback.itemClick(position));
        // Only the value 1 counts as completed. The else branch is needed because a recycled row
        // keeps the visibility its previous item set.
        if (assetModel.getIsCompleted() == 1) {
            holder.completedIv.setVisibility(View.VISIBLE);
        } else {
            holder.completedIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return assetModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView navigateArrowIv;
        TextView assetName;
        ImageView completedIv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            assetName = itemView.findViewById(R.id.rv_items_asset_mgmt_name_tv);
            navigateArrowIv = itemView.findViewById(R.id.rv_items_asset_mgmt_navigate_iv);
            completedIv = itemView.findViewById(R.id.rv_items_asset_mgmt_completed_iv);
        }
    }

    /**
     * Receives an index into the adapter's list, not the AssetModel itself.
     */
    public interface ClickEvents {
        void itemClick(int position);
    }
}
