/*
 * Lists upcoming holidays in a RecyclerView, one row with a name and a date per model, taken from
 * the list given to the constructor. The first row is drawn in the primary color and all others in
 * black, so the row at position 0 stands out.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.UpcomingHolidaysModel;

import java.util.List;

public class UpcomingHolidaysAdapter extends RecyclerView.Adapter<UpcomingHolidaysAdapter.MyViewHolder> {

    private static final String TAG = "LeavesAdapter";
    private List<UpcomingHolidaysModel>upcomingHolidaysModelList;
    private Context mContext;

    /**
     * The list is kept by reference; there is no refresh method, so a caller that edits it must
     * notify the adapter itself.
     */
    public UpcomingHolidaysAdapter(Context context, List<UpcomingHolidaysModel> upcomingHolidaysModelList) {
        this.mContext = context;
        this.upcomingHolidaysModelList = upcomingHolidaysModelList;
    }

    @Override
    public UpcomingHolidaysAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_items_upcoming_holidays, viewGroup, false);
        return new UpcomingHolidaysAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final UpcomingHolidaysAdapter.MyViewHolder holder, final int position) {
        // Reads the row's model by position; position runs from 0 to getItemCount() - 1, the list
        // size.
        UpcomingHolidaysModel upcomingHolidaysModel = upcomingHolidaysModelList.get(position);
        holder.holidayNameTv.setText(upcomingHolidaysModel.getHolidayName());
        holder.holidayDateTv.setText(upcomingHolidaysModel.getHolidayDate());
        // Both branches set the colors because holders are reused: without the else, a holder that
        // once showed position 0 would keep the primary color when rebound to a later row.
        if (position == 0){
            holder.holidayNameTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.holidayDateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else {
            holder.holidayNameTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.holidayDateTv.setTextColor(mContext.getResources().getColor(R.color.color_black));
        }
    }

    @Override
    public int getItemCount() {
        return upcomingHolidaysModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView holidayNameTv,holidayDateTv;

        public MyViewHolder(View view) {
            super(view);
            holidayNameTv = view.findViewById(R.id.rv_items_upcoming_holidays_name_tv);
            holidayDateTv = view.findViewById(R.id.rv_items_upcoming_holidays_date_tv);
        }
    }
}
