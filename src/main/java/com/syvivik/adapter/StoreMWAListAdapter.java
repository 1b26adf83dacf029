/*
 * Lists market activities by name and reports a tap on a row through the ClickEvents callback with
 * that row's model. Each row gets a completion icon taken from a status map keyed by activity id.
 * The status map is supplied separately through setupActivityStatusMap and must be set before the
 * first bind, because onBindViewHolder calls isEmpty on it without a null check.
 */
package com.syvivik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.marketactivity.MarketActivityModel;

import java.util.List;
import java.util.Map;

public class StoreMWAListAdapter extends RecyclerView.Adapter<StoreMWAListAdapter.MyViewHolder> {

    private static final String TAG=StoreMWAListAdapter.class.getSimpleName();


    //Callback for item clicks
    public interface ClickEvents
    {
        /**
         * Receives the model of the tapped row, not its position.
         */
        void itemClick(MarketActivityModel marketActivityModel);
    }


    private List<MarketActivityModel> marketActivityModelList;
    private ClickEvents clickEventsCallback;

    /**
     * Maps activity id to status: COMPLETE (1), NOT_COMPLETE (0) or DRAFT (2).
     */
    private Map<Integer,Integer> activityCompletionMap;
    private final int COMPLETE=1,NOT_COMPLETE=0,DRAFT=2;



    public StoreMWAListAdapter(List<MarketActivityModel> marketActivityModelList, ClickEvents clickEventsCallback) {
        this.marketActivityModelList=marketActivityModelList;
        this.clickEventsCallback=clickEventsCallback;
    }


    /**
     * Keeps the given map itself rather than a copy, so later changes to it show on the next bind;
     * rows already on screen keep their icon until they are bound again.
     */
    public void setupActivityStatusMap(Map<Integer,Integer> activityCompletionMap){
        this.activityCompletionMap=activityCompletionMap;
    }


    @Override
    public StoreMWAListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_items_store_mwa_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MarketActivityModel marketActivityModel= marketActivityModelList.get(position);
        holder.activityName.setText(marketActivityModel.getActivityName());

        // Each bind replaces the listener, so a recycled holder reports the activity it currently
        // shows.
        holder.parentRl.setOnClickListener(v->clickEventsCallback.itemClick(marketActivityModel));
        // Defaults to hidden so a recycled holder never keeps the icon from another activity.
        holder.completedIv.setVisibility(View.GONE);

        if(!activityCompletionMap.isEmpty()) {
            // The int cast makes the key box to Integer, matching the map's key type. Status 1
            // shows the green success icon and status 2 the yellow one; status 0, any other value
            // or a missing id hides it. Example: with {7=2}, activity 7 gets the yellow icon and
            // activity 8 none.
            if(activityCompletionMap.containsKey((int)marketActivityModel.getActivityId()) && activityCompletionMap.get((int)marketActivityModel.getActivityId())==COMPLETE)
            {
                holder.completedIv.setImageResource(R.drawable.ic_success_small);
                holder.completedIv.setVisibility(View.VISIBLE);
            }
            else if(activityCompletionMap.containsKey((int)marketActivityModel.getActivityId()) && activityCompletionMap.get((int)marketActivityModel.getActivityId())==DRAFT)
            {
                holder.completedIv.setImageResource(R.drawable.ic_success_yellow);
                holder.completedIv.setVisibility(View.VISIBLE);
            }
            else {
                holder.completedIv.setVisibility(View.GONE);
            }
        }
        else{
            holder.completedIv.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return marketActivityModelList.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout parentRl;
        TextView activityName;
        ImageView navigateArrowIv;
        ImageView completedIv;


        public MyViewHolder(View itemView) {
            super(itemView);

            activityName=itemView.findViewById(R.id.rv_items_store_mwa_name_tv);
            navigateArrowIv=itemView.findViewById(R.id.rv_items_store_mwa_navigate_iv);
            completedIv=itemView.findViewById(R.id.rv_items_store_mwa_completed_iv);
            parentRl=itemView.findViewById(R.id.rv_items_store_mwa_parent_ll);

        }
    }
}
