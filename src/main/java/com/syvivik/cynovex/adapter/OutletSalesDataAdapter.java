/*
 * Lists one row per segment with its total sales volume and value, and reports taps on a row's add
 * icon to the ClickEvents callback given at construction. The callback gets only the position, so
 * the receiver must index a list that matches what this adapter shows. refreshList swaps in a new
 * list and redraws every row.
 */
package com.syvivik.cynovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.marketactivity.SegmentwiseSalesModel;

import java.util.List;

public class OutletSalesDataAdapter extends RecyclerView.Adapter<OutletSalesDataAdapter.MyViewHolder> {
    private static final String TAG = "OutletSalesDataAdapter ";

    private List<SegmentwiseSalesModel> segmentwiseSalesModelList;
    private Context mContext;
    /**
     * Gets the row position on each add-icon tap.
     */
    private ClickEvents clickEventsCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_segment;
        TextView tv_sales_vol;
        TextView tv_sales_value;
        ImageView iv_add;


        public MyViewHolder(View view) {
            super(view);
            tv_segment = view.findViewById(R.id.tv_segment);
            tv_sales_value = view.findViewById(R.id.tv_sales_value);
            tv_sales_vol = view.findViewById(R.id.tv_sales_vol);
            iv_add = view.findViewById(R.id.iv_add);
        }
    }

    public OutletSalesDataAdapter(Context mContext, ClickEvents clickEventsCallback, List<SegmentwiseSalesModel> segmentwiseSalesModelList) {
        this.segmentwiseSalesModelList = segmentwiseSalesModelList;
        this.clickEventsCallback = clickEventsCallback;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_outlet_sales_data, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        SegmentwiseSalesModel segmentwiseSalesModel = segmentwiseSalesModelList.get(position);
        holder.tv_segment.setText(segmentwiseSalesModel.getSegmentName());
        holder.tv_sales_vol.setText(String.valueOf(segmentwiseSalesModel.getTotalSalesVolume()));
        holder.tv_sales_value.setText(String.valueOf(segmentwiseSalesModel.getTotalSalesValue()));

        // Only taps on the add icon are reported, with the position captured when the row was
        // bound. refreshList rebinds every row, so the captured positions are renewed after each
        // list change.
        holder.iv_add.setOnClickListener((v) -> {
            clickEventsCallback.onItemClick(position);
        });

    }

    @Override
    public int getItemCount() {
        return segmentwiseSalesModelList.size();
    }


    public void refreshList(List<SegmentwiseSalesModel> segmentwiseSalesModelList) {
        this.segmentwiseSalesModelList = segmentwiseSalesModelList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen, which decides what a tapped segment opens.
     */
    public interface ClickEvents {
        void onItemClick(int position);
    }
}
