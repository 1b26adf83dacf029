/*
 * Shows one card per store from a map of store stock reports, and each card lists that store's SKU
 * quantities. Card order follows a key array taken from the map's key set in the constructor. Each
 * bind looks up the store model by that key, clears the card's row container, and adds one
 * inflated row per SKU in sorted order.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.StoreStockReportModel;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class StockReportListAdapter extends RecyclerView.Adapter<StockReportListAdapter.CustomViewHolder> {

    private Context mContext;
    private Cursor lCur;
    private HashMap<String, StoreStockReportModel> storeReportMap;
    /**
     * Keys of storeReportMap in the order the HashMap iterated them at construction; adapter
     * position n shows the store whose key is element n.
     */
    private Object[] storeNameList;

    public StockReportListAdapter(Context context, HashMap<String, StoreStockReportModel> storeReportMap, Cursor cur) {
        lCur = cur;
        mContext = context;
        this.storeReportMap = storeReportMap;
        // With a null map the key array stays null, getItemCount returns 0, and onBindViewHolder
        // never indexes it. Keys are captured once while getItemCount reads the live map size, so
        // positions only line up while the map keeps the same keys.
        if (storeReportMap != null)
            storeNameList = storeReportMap.keySet().toArray();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.stock_report_list_item_header, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Holders are reused, so rows added by an earlier bind are cleared before this store's
        // rows go in; without this, SKU rows would pile up across binds.
        holder.storeList.removeAllViews();
        StoreStockReportModel storeModel = storeReportMap.get(storeNameList[holder.getAdapterPosition()]);
        holder.storeName.setText(storeModel.getStoreName());
        holder.storeVisitDate.setText(storeModel.getStoreVisitDate());

        // Copying into a TreeMap lists SKUs in ascending String order: {"b"=3, "A"=5, "a"=1} gives
        // rows A 5, a 1, b 3, since uppercase sorts before lowercase.
        Map<String, Integer> skuMap = new TreeMap<>(storeModel.getSkuData());

        for (String sku : skuMap.keySet()) {
            // Each row is inflated without a parent and then attached to the card's container by
            // addView.
            View prodview = LayoutInflater.from(mContext).inflate(R.layout.stock_report_list_item, null, false);
            TextView productName = prodview.findViewById(R.id.column1);
            TextView productQty = prodview.findViewById(R.id.column2);
            productName.setText(sku);
            productQty.setText(String.valueOf(skuMap.get(sku)));
            holder.storeList.addView(prodview);
        }
    }


    @Override
    public int getItemCount() {
        if (storeReportMap == null)
            return 0;
        else
            return storeReportMap.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //Return the position
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder at the
        // position it was created for.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView storeName, storeVisitDate;
        private LinearLayout storeList;

        public CustomViewHolder(View itemView) {
            super(itemView);
            storeList = itemView.findViewById(R.id.store_item_list);
            storeName = itemView.findViewById(R.id.store_name);
            storeVisitDate = itemView.findViewById(R.id.store_visit_date);
        }
    }

}
