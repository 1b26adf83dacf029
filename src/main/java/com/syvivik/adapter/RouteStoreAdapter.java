/*
 * Shows route stops by name and supports drag-to-reorder and swipe-to-remove through
 * ItemTouchHelperAdapter callbacks. Stops whose id is not positive are fixed in place: they cannot
 * be removed, and no move may start from or land on them. Reorders and removals change the list
 * passed to the constructor directly, so its owner sees the new order.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.GpsDetail;
import com.syvivik.util.helper.ItemTouchHelperAdapter;
import com.syvivik.util.helper.ItemTouchHelperViewHolder;

import java.util.Collections;
import java.util.List;

public class RouteStoreAdapter  extends RecyclerView.Adapter<RouteStoreAdapter.ViewHolder> implements ItemTouchHelperAdapter{
private List<GpsDetail> list;
private Context mContext;


    public RouteStoreAdapter(Context mContext,List<GpsDetail> list){
        this.list=list;
        this.mContext=mContext;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_sorted_item,parent,false);
        ViewHolder rv = new ViewHolder(view);
        return rv;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.storeTextView.setText(getDisplayText(position));
    }

    private String getDisplayText(int position) {
        return list.get(position).getName();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A swipe on a fixed stop (id 0 or below) leaves the list unchanged.
     */
    @Override
    public void onItemDismiss(int position) {
        if(list.get(position).getId()>0) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Swaps only when both ends are movable stops and returns whether it did. Adjacent swaps
     * during a drag shift an item one place per step.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        boolean canSwap=false;
        if(list.get(fromPosition).getId()>0 && list.get(toPosition).getId()>0) {
            canSwap=true;
            Collections.swap(list, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        return canSwap;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder{


        private TextView storeTextView;

        ViewHolder(View itemView) {
        super(itemView);
        storeTextView=itemView.findViewById(R.id.start_location_edit);
        }

        /**
         * Highlights the row light grey while it is being dragged or swiped.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        /**
         * Colour 0 is fully transparent, clearing the highlight once the gesture ends.
         */
        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
    }
}


}
