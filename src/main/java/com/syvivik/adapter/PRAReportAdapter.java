/*
 * Draws a two-column hotel table whose first row is a styled header, so each data row reads
 * hotelList at position minus one. The type value set by setHotelList chooses the status heading
 * and the row styling. Type 2 lists pending activities and groups consecutive rows of the same
 * hotel. Type 0 colours a highlight strip by status, and any other type leaves it white.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.reports.PRAHotel;

import java.util.List;

public class PRAReportAdapter extends RecyclerView.Adapter<PRAReportAdapter.ViewHolder> {
    private Context mContext;
    private List<PRAHotel> hotelList;
    /**
     * Stays 0 until setHotelList is called; that setter does not notify, so the caller must
     * refresh the adapter after it.
     */
    private int type;

    public PRAReportAdapter(Context mContext, List<PRAHotel> hotelList){
        this.mContext = mContext;
        this.hotelList = hotelList;
    }

    public void setHotelList(List<PRAHotel> hotelList,int type){
        this.hotelList = hotelList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pra_item_view,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each branch sets every colour the other branch changes, so a recycled holder never keeps
        // header styling on a data row, or the reverse.
        if(position == 0){
            holder.hotel.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.hotel.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.status.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.highlightView.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.breakView.setBackgroundColor(mContext.getResources().getColor(R.color.one_channel_theme_color));
            holder.hotel.setText(R.string.hotel_name);
            if (type == 2)
                holder.status.setText(R.string.pending_audit);
            else
                holder.status.setText(R.string.status_wqf);
        }
        else {
            holder.hotel.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.status.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.view.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            holder.hotel.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            PRAHotel hotel = hotelList.get(position - 1);
            if (type == 2) {
                // Consecutive rows of the same hotel show its name only once
                if (position >= 2 && hotelList.get(position - 2).getHotelId().equals(hotel.getHotelId())) {
                    holder.hotel.setText("");
                    holder.breakView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.hotel.setText(hotel.getHotelName());
                    holder.breakView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                }
                // Only the first pending activity is shown; an empty pending list makes get(0)
                // throw.
                holder.status.setText(hotel.getPendingActivities().get(0));
                holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.light_orange));

                holder.highlightView.setBackgroundColor(mContext.getResources().getColor(R.color.light_orange));
            } else {
                holder.hotel.setText(hotel.getHotelName());
                holder.status.setText(hotel.getStatus());
                holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.breakView.setBackgroundColor(mContext.getResources().getColor(R.color.black));

                if (type == 0) {
                    // Only the exact string "Complete" turns the strip green; any other status
                    // turns it red.
                    if (hotel.getStatus().equals("Complete"))
                        holder.highlightView.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                    else
                        holder.highlightView.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                } else
                    holder.highlightView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so an empty list still shows one row; a null list is not
        // handled here.
        return hotelList.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView hotel,status;
        private View view, highlightView,breakView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hotel = itemView.findViewById(R.id.hotel);
            status = itemView.findViewById(R.id.status);
            view = itemView.findViewById(R.id.seperator);
            highlightView = itemView.findViewById(R.id.highlighter);
            breakView = itemView.findViewById(R.id.view_break);
        }
    }

}
