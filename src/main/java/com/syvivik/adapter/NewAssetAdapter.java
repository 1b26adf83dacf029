/*
 * Shows one card per NewBrandAssetModel, with its brand family, asset name, count and condition.
 * The list is supplied by the caller, and this adapter holds that same reference. A tap on a
 * card's delete area only reports the card's bound position to the DeleteCurrentCard
 * implementation, which decides what to do.
 */
package com.syvivik.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.model.NewBrandAssetModel;

import java.util.List;

public class NewAssetAdapter extends RecyclerView.Adapter<NewAssetAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<NewBrandAssetModel> brandAssetModelList;

    private MerchandisingActivityInterface.DeleteCurrentCard activityInterface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout brandAssetDetails;
        LinearLayout conditionDetails;
        TextView selectedBrandName;
        TextView selectedAssetName;
        TextView selectedCount;
        TextView selectedAssetCondition;
        LinearLayout ll_deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            brandAssetDetails = itemView.findViewById(R.id.brand_asset_details);
            conditionDetails = itemView.findViewById(R.id.condition_details);

            selectedBrandName = itemView.findViewById(R.id.tv_selected_brand);
            selectedAssetName = itemView.findViewById(R.id.tv_selected_assetName);
            selectedCount = itemView.findViewById(R.id.tv_selected_count);
            selectedAssetCondition = itemView.findViewById(R.id.tv_selected_condition);
            ll_deleteButton = itemView.findViewById(R.id.ll_delete_button);
        }
    }


    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show up
     * after the adapter is notified.
     */
    public NewAssetAdapter(MerchandisingActivityInterface.DeleteCurrentCard interfaceImpl, List<NewBrandAssetModel> brandAssetModelList){
        this.activityInterface = interfaceImpl;
        this.brandAssetModelList = brandAssetModelList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_added_asset, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Log.d("Tag49", "position " + position + " val " + brandAssetModelList.get(position));
        holder.selectedBrandName.setText(brandAssetModelList.get(position).getBrandFamilyName());
        holder.selectedAssetName.setText(brandAssetModelList.get(position).getAssetName());
        // String.valueOf turns the count into text; passing a number to setText directly would be
        // treated as a string resource ID.
        holder.selectedCount.setText(String.valueOf(brandAssetModelList.get(position).getCount()));
        holder.selectedAssetCondition.setText(brandAssetModelList.get(position).getAssetCondition());

        // A new listener is set on every bind, so a recycled card always reports the position it
        // was last bound to.
        holder.ll_deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Tag51", "delete button clicked " + position);
                activityInterface.deleteCurrentCardDetails(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no cards instead of failing.
        if (brandAssetModelList == null) {
            return 0;
        }
        else
            return brandAssetModelList.size();
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller must refresh the adapter
     * afterwards for the change to show.
     */
    public void setBrandAssetModelList(List<NewBrandAssetModel> brandAssetModelList) {
        this.brandAssetModelList = brandAssetModelList;
    }

}
