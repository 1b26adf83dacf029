/*
 * Displays one read-only row per SegmentwiseSalesModel with the segment name and its total sales
 * volume and value. Taps on a row's add icon are reported to the ClickEvents callback passed to
 * the constructor, and refreshList swaps the backing list and redraws every row.
 */
package com.cynovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;
import com.cynovex.R;

import java.util.List;

public class OutletSalesDataAdapter extends RecyclerView.Adapter<OutletSalesDataAdapter.MyViewHolder> {
    private static final String TAG = "OutletSalesDataAdapter ";
    private List<SegmentwiseSalesModel> segmentwiseSalesModelList;
    private Context mContext;
    private ClickEvents clickEventsCallback;

    /**
     * The caller implements this. It receives the position of the row whose add icon was tapped.
     */
    public interface ClickEvents {
        void onItemClick(int position);
    }


    public OutletSalesDataAdapter(Context context, ClickEvents clickEvents, List<SegmentwiseSalesModel> outletModelList) {
        this.segmentwiseSalesModelList = outletModelList;
        this.clickEventsCallback = clickEvents;
        this.mContext = context;
    }

    @NonNull
    @Override
    public OutletSalesDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_outlet_sales_data, parent, false);

        return new OutletSalesDataAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OutletSalesDataAdapter.MyViewHolder holder, int position) {
        SegmentwiseSalesModel segmentData = segmentwiseSalesModelList.get(position);
        holder.tv_segment.setText(segmentData.getSegmentName());
        // The totals are converted with String.valueOf, so no rounding or formatting is applied
        // before display.
        holder.tv_sales_vol.setText(String.valueOf(segmentData.getTotalSalesVolume()));
        holder.tv_sales_value.setText(String.valueOf(segmentData.getTotalSalesValue()));

        // The lambda captures the position of this bind. Since refreshList calls
        // notifyDataSetChanged, every row is rebound and gets a listener with its new position.
        holder.iv_add.setOnClickListener(view -> clickEventsCallback.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        return segmentwiseSalesModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_segment, tv_sales_vol, tv_sales_value;
        ImageView iv_add;

        public MyViewHolder(View view) {
            super(view);
            tv_segment = view.findViewById(R.id.tv_segment);
            tv_sales_value = view.findViewById(R.id.tv_sales_value);
            tv_sales_vol = view.findViewById(R.id.tv_sales_vol);
            iv_add = view.findViewById(R.id.iv_add);
        }
    }

    // replace the list and redraw it
    public void refreshList(List<SegmentwiseSalesModel> outletModelList) {
        // The new list is used as given, by reference, and every visible row is rebound from it.
        this.segmentwiseSalesModelList = outletModelList;
        notifyDataSetChanged();
    }
}
