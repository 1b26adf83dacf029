/*
 * Shows one row per outlet KPI model with its name, its message and an optional pop message, under
 * which numbered campaign lines and then SKU lines are added. When the menu value is 94 and the
 * module flag is set, the row message and each line can show thumbs-up and thumbs-down buttons.
 * Each choice is saved on the model's action status, so a later bind restores it. It is also saved
 * in the shared selectedFeedback map, keyed by the id given to each message view and mapped to the
 * id of the chosen button. refreshList swaps the data and empties that map before redrawing.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvivik.R;
import com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletCampaignActionList;
import com.syvivik.webservice.apimodel.PernoOutletKpiAction.PernoOutletSkuActionList;
import com.syvivik.webservice.apimodel.PernoOutletKpiModel;

import java.util.HashMap;
import java.util.List;

public class OutletKpiAdapter extends RecyclerView.Adapter<OutletKpiAdapter.MyViewHolder> {

    private Context mContext;
    private List<PernoOutletKpiModel> list;
    /**
     * Only the value 94 is tested; together with fromOutletKpiModule it turns on the feedback
     * buttons and their saved states.
     */
    private int outletKpiActionMenu;
    private boolean fromOutletKpiModule;
    /**
     * Maps the id given to a message view (a row message or an action line) to the id of the
     * thumbs button chosen for it. Click handlers read it to tell whether the other button was
     * chosen, and it is shared by all rows, so message ids must differ across rows.
     */
    private HashMap<Integer, Integer> selectedFeedback;

    public OutletKpiAdapter(Context mContext, List<PernoOutletKpiModel> list, int outletKpiActionMenu, boolean fromOutletKpiModule) {
        selectedFeedback = new HashMap<>();
        this.mContext = mContext;
        this.list = list;
        this.outletKpiActionMenu = outletKpiActionMenu;
        this.fromOutletKpiModule = fromOutletKpiModule;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_kpi_name, tv_kpi_details, tv_kpi_additional_info;

        LinearLayout lnr;

        @BindView(R.id.outlet_kpi_action_msg)
        LinearLayout kpiPopMessagesLayout;

        @BindView(R.id.feedback)
        LinearLayout feedbackLayout;

        @BindView(R.id.msg_level_feedback)
        LinearLayout msgLevelfeedbackLayout;
        ImageView msgLevelThumbsUp;
        ImageView msgLevelThumbsDown;

        public MyViewHolder(View view) {
            super(view);
            tv_kpi_name = view.findViewById(R.id.kpi_name);
            tv_kpi_details = view.findViewById(R.id.kpi_details);
            tv_kpi_additional_info = view.findViewById(R.id.additional_info);
            lnr = view.findViewById(R.id.container_linear);
            kpiPopMessagesLayout = view.findViewById(R.id.outlet_kpi_action_msg);
            feedbackLayout = view.findViewById(R.id.feedback);
            msgLevelfeedbackLayout = view.findViewById(R.id.msg_level_feedback);
            msgLevelThumbsUp = view.findViewById(R.id.thumbs_up);
            msgLevelThumbsDown = view.findViewById(R.id.thumbs_down);

        }
    }


    /**
     * Inflates a row without attaching it to the parent; RecyclerView adds the view itself when it
     * places the holder.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_outlet_kpi, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Binds a row in three steps: name and message, then the message-level feedback in menu 94
     * module mode, then the pop message with its campaign and SKU lines. Holders are reused, so
     * visibility and icons are set again here rather than left as an earlier row set them.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_kpi_name.setText(list.get(position).getKpiName());
        holder.tv_kpi_details.setText(list.get(position).getMsg());
        // Gives the message view a per-row id, 300000 for row 0 and 300005 for row 5, which is
        // this row's selectedFeedback key. The holder reaches the view through its field, so
        // replacing the layout id does not affect later binds.
        holder.tv_kpi_details.setId(300000 + position);


        if(outletKpiActionMenu == 94 && fromOutletKpiModule){
            // For a non-null pop message the last clause holds whether it is NA, empty or other
            // text, so the feedback shows exactly when both action lists are empty. Both lists and
            // the pop message are read here without a null check, so they must be non-null.
            if(list.get(position).getPernoOutletCampaignActionList().isEmpty() &&
                    list.get(position).getPernoOutletSkuActionList().isEmpty() &&
                    ((!list.get(position).getPopMsg().equalsIgnoreCase("NA")
                            && !list.get(position).getPopMsg().equals(""))
                            ||(list.get(position).getPopMsg().equalsIgnoreCase("NA")
                            || list.get(position).getPopMsg().equals("")))) {
                holder.msgLevelfeedbackLayout.setVisibility(View.VISIBLE);
            } else {
                holder.msgLevelfeedbackLayout.setVisibility(View.GONE);
            }

            // Ids follow the position: row 0 gets 1 and 2, row 3 gets 4 and 5. These are the
            // values stored in selectedFeedback and compared by the click handlers.
            holder.msgLevelThumbsUp.setId(position + 1);
            holder.msgLevelThumbsDown.setId(position + 2);

            // Status 1 is thumbs up and 2 is thumbs down. Any other value keeps the default icons
            // and records nothing.
            holder.msgLevelThumbsUp.setImageResource(R.drawable.ic_thumbs_up);
            holder.msgLevelThumbsDown.setImageResource(R.drawable.ic_thumb_down_alt_24px);
            // The two icons above are reset first because a reused holder may still show another
            // row's choice. A saved status then marks its button and records it in the map, so
            // clicks on this row see the earlier choice.
            if (list.get(position).getActionStatus() == 1) {
                holder.msgLevelThumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsUp.getId());
            } else if (list.get(position).getActionStatus() == 2) {
                holder.msgLevelThumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsDown.getId());
            }

            // Thumbs up: when thumbs down is recorded for this row it switches to up and restores
            // the plain down icon; when nothing is recorded it marks up; when up is already
            // recorded nothing visible changes. In each case the model's status becomes 1.
            holder.msgLevelThumbsUp.setOnClickListener((view) -> {



                if(!selectedFeedback.isEmpty()){
                    if(selectedFeedback.containsKey(holder.tv_kpi_details.getId())){
                        // get returns an Integer, which is unboxed here, so the ids are compared
                        // by value.
                        if(selectedFeedback.get(holder.tv_kpi_details.getId()) == holder.msgLevelThumbsDown.getId()){
                            holder.msgLevelThumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                            selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsUp.getId());

                            holder.msgLevelThumbsDown.setImageResource(R.drawable.ic_thumb_down_alt_24px);
                        }
                    }
                    else{
                        holder.msgLevelThumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                        selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsUp.getId());
                    }
                }
                else{
                    // An empty map cannot hold this row's key, so this does the same as the
                    // missing-key branch above.
                    holder.msgLevelThumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                    selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsUp.getId());
                }


                // Saving the status on the model lets a later bind of this position restore the
                // icon and the map entry.
                list.get(position).setActionStatus(1);
            });

            // Mirror of the thumbs-up handler: switches a recorded up choice to down and restores
            // the plain up icon, marks down when nothing is recorded, and sets status 2.
            holder.msgLevelThumbsDown.setOnClickListener((view) -> {

                if(!selectedFeedback.isEmpty()){
                    if(selectedFeedback.containsKey(holder.tv_kpi_details.getId())){
                        if(selectedFeedback.get(holder.tv_kpi_details.getId()) == holder.msgLevelThumbsUp.getId()){
                            holder.msgLevelThumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                            selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsDown.getId());

                            holder.msgLevelThumbsUp.setImageResource(R.drawable.ic_thumbs_up);
                        }
                    }
                    else{
                        holder.msgLevelThumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                        selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsDown.getId());
                    }
                }
                else{
                    holder.msgLevelThumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                    selectedFeedback.put(holder.tv_kpi_details.getId(), holder.msgLevelThumbsDown.getId());
                }

                list.get(position).setActionStatus(2);
            });
        }

        // NA in any letter case, or an empty pop message, hides the message and all action lines,
        // so neither action list is rendered for that row.
        if((list.get(position).getPopMsg().equalsIgnoreCase("NA")) || (list.get(position).getPopMsg().equals(""))){
            holder.tv_kpi_additional_info.setVisibility(View.GONE);
            holder.kpiPopMessagesLayout.setVisibility(View.GONE);

        }else{
            String s = list.get(position).getPopMsg();
            holder.tv_kpi_additional_info.setText(s);
            holder.tv_kpi_additional_info.setVisibility(View.VISIBLE);
            holder.kpiPopMessagesLayout.setVisibility(View.VISIBLE);
            // Lines added by an earlier bind of this holder are removed first; otherwise lines
            // would pile up each time the holder is reused.
            holder.kpiPopMessagesLayout.removeAllViews();

            // Campaign lines are added first and SKU lines after them in the same layout; a null
            // list adds no lines.
            if(list.get(position).getPernoOutletCampaignActionList() != null){
                // Numbering starts at 1 for campaign lines and again at 1 for SKU lines. Each row
                // numbers its lines in ranges of its own, so no two rows share a selectedFeedback
                // key: row 0's campaign lines from 1000001 and SKU lines from 1500001, row 1's from
                // 2000001 and 2500001, while each list has fewer than 500000 entries.
                int i=1;
                for(PernoOutletCampaignActionList item: list.get(position).getPernoOutletCampaignActionList()){

                    LayoutInflater inflater = (LayoutInflater)
                            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated against the message layout so it gets that parent's layout params,
                    // but not attached; the next step adds it.
                    View v = inflater.inflate(R.layout.outlet_kpi_action_msg, holder.kpiPopMessagesLayout, false);

                    holder.kpiPopMessagesLayout.addView(v);

                    TextView popMsg = v.findViewById(R.id.kpi_pop_up_msg);
                    popMsg.setId(1000000 * (position + 1) + i); //1000001 for row 0's first campaign action
                    // i is incremented after it is used in the label, so the first line reads "1.
                    // " plus its name and i is 2 from here on.
                    popMsg.setText(i++ +". "+item.getPopCampaignName());

                    LinearLayout feedbackLayout = v.findViewById(R.id.feedback);
                    ImageView thumbsUp = v.findViewById(R.id.thumbs_up);
                    ImageView thumbsDown = v.findViewById(R.id.thumbs_down);

                    // Because i was already incremented, the first line's buttons get ids 3 and 4
                    // and the second line's get 4 and 5. Each line has its own popMsg key, so map
                    // entries are kept per line.
                    thumbsUp.setId(i+1);
                    thumbsDown.setId(i+2);

                    // Freshly inflated lines start with the layout's own icons, so unlike the row
                    // buttons no reset is needed before applying the saved status. The click
                    // listeners below are attached in every mode.
                    if(outletKpiActionMenu == 94 && fromOutletKpiModule){
                        feedbackLayout.setVisibility(View.VISIBLE);
                        if (item.getPopCampaignActionStatus() == 1) {
                            thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                            selectedFeedback.put(popMsg.getId(), thumbsUp.getId());
                        } else if (item.getPopCampaignActionStatus() == 2) {
                            thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                            selectedFeedback.put(popMsg.getId(), thumbsDown.getId());
                        }

                    }

                    // Same rules as the row-level handlers, keyed by this line's popMsg id and
                    // writing the campaign item's status. Each lambda holds the views and item of
                    // its own line.
                    thumbsUp.setOnClickListener((view)->{

                        if(!selectedFeedback.isEmpty()){
                            if(selectedFeedback.containsKey(popMsg.getId())){
                                if(selectedFeedback.get(popMsg.getId()) == thumbsDown.getId()){
                                    thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                                    selectedFeedback.put(popMsg.getId(), thumbsUp.getId());

                                    thumbsDown.setImageResource(R.drawable.ic_thumb_down_alt_24px);
                                }
                            }
                            else{
                                thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                                selectedFeedback.put(popMsg.getId(), thumbsUp.getId());
                            }
                        }
                        else{
                            thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                            selectedFeedback.put(popMsg.getId(), thumbsUp.getId());
                        }

                        item.setPopCampaignActionStatus(1);
                    });

                    thumbsDown.setOnClickListener((view)->{

                        if(!selectedFeedback.isEmpty()){
                            if(selectedFeedback.containsKey(popMsg.getId())){
                                if(selectedFeedback.get(popMsg.getId()) == thumbsUp.getId()){
                                    thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                                    selectedFeedback.put(popMsg.getId(), thumbsDown.getId());

                                    thumbsUp.setImageResource(R.drawable.ic_thumbs_up);
                                }
                            }
                            else{
                                thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                                selectedFeedback.put(popMsg.getId(), thumbsDown.getId());
                            }
                        }
                        else{
                            thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                            selectedFeedback.put(popMsg.getId(), thumbsDown.getId());
                        }
                        item.setPopCampaignActionStatus(2);
                    });
                }
            }

            if(list.get(position).getPernoOutletSkuActionList() != null){
                int i=1;
                // Built like the campaign lines, with i restarting at 1; clicks write the SKU
                // item's status instead.
                for(PernoOutletSkuActionList item: list.get(position).getPernoOutletSkuActionList()){

                    LayoutInflater inflater = (LayoutInflater)
                            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.outlet_kpi_action_msg, holder.kpiPopMessagesLayout, false);

                    holder.kpiPopMessagesLayout.addView(v);

                    TextView popMsg = v.findViewById(R.id.kpi_pop_up_msg);
                    popMsg.setId(1000000 * (position + 1) + 500000 + i); //1500001 for row 0's first SKU action
                    popMsg.setText(i++ +". "+item.getPopSkuName());

                    LinearLayout feedbackLayout = v.findViewById(R.id.feedback);
                    ImageView thumbsUp = v.findViewById(R.id.thumbs_up);
                    ImageView thumbsDown = v.findViewById(R.id.thumbs_down);

                    // As with campaign lines, the first SKU line's buttons get ids 3 and 4.
                    thumbsUp.setId(i+1);
                    thumbsDown.setId(i+2);

                    if(outletKpiActionMenu == 94 && fromOutletKpiModule){
                        feedbackLayout.setVisibility(View.VISIBLE);
                        if (item.getPopSkuActionStatus() == 1) {
                            thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                            selectedFeedback.put(popMsg.getId(), thumbsUp.getId());
                        } else if (item.getPopSkuActionStatus() == 2) {
                            thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                            selectedFeedback.put(popMsg.getId(), thumbsDown.getId());
                        }
                    }

                    thumbsUp.setOnClickListener((view)->{

                        if(!selectedFeedback.isEmpty()){
                            if(selectedFeedback.containsKey(popMsg.getId())){
                                if(selectedFeedback.get(popMsg.getId()) == thumbsDown.getId()){
                                    thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                                    selectedFeedback.put(popMsg.getId(), thumbsUp.getId());

                                    thumbsDown.setImageResource(R.drawable.ic_thumb_down_alt_24px);
                                }
                            }
                            else{
                                thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                                selectedFeedback.put(popMsg.getId(), thumbsUp.getId());
                            }
                        }
                        else{
                            thumbsUp.setImageResource(R.drawable.ic_thumbs_up_done);
                            selectedFeedback.put(popMsg.getId(), thumbsUp.getId());
                        }

                        item.setPopSkuActionStatus(1);
                    });

                    thumbsDown.setOnClickListener((view)->{

                        if(!selectedFeedback.isEmpty()){
                            if(selectedFeedback.containsKey(popMsg.getId())){
                                if(selectedFeedback.get(popMsg.getId()) == thumbsUp.getId()){
                                    thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                                    selectedFeedback.put(popMsg.getId(), thumbsDown.getId());

                                    thumbsUp.setImageResource(R.drawable.ic_thumbs_up);
                                }
                            }
                            else{
                                thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                                selectedFeedback.put(popMsg.getId(), thumbsDown.getId());
                            }
                        }
                        else{
                            thumbsDown.setImageResource(R.drawable.ic_thumbs_down_done);
                            selectedFeedback.put(popMsg.getId(), thumbsDown.getId());
                        }
                        item.setPopSkuActionStatus(2);
                    });

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Yields the same value as list.size(); the list must be non-null.
        return list.size() > 0 ? list.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every row. selectedFeedback is cleared and rebuilt
     * from the new models' statuses as rows are bound.
     */
    public void refreshList(List<PernoOutletKpiModel> list) {
        this.list = list;
        selectedFeedback.clear();
        notifyDataSetChanged();
    }
}
