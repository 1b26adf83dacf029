/*
 * Lists reason descriptions, highlights the currently chosen one and reports taps back to the
 * activity interface. How a row is matched depends on the reason type the caller sets: type 2
 * matches by description text, and types 1 and 3 match by reason ID. A click changes no state in
 * the adapter. The caller updates the selection through the setters, and the change shows on the
 * next bind.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.Interface.MerchandisingActivityInterface;
import com.syvivik.R;
import com.syvivik.database.TblReason;

import java.util.List;

/**
 * @purpose - show multiple reason list
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ViewHolder> {


    private List<TblReason> reasonList;
    /**
     * Receives the tapped position and the current reason type from each row click.
     */
    private MerchandisingActivityInterface.ReasonSelected activityInterface;
    private Context context;
    private String selectedReason ="";
    private int reasonId;
    /**
     * Chooses the matching rule in onBindViewHolder. For types other than 1, 2 and 3, bind sets no
     * background at all.
     */
    private int reasonType;

    public ReasonAdapter(Context context, List<TblReason> reasonList, MerchandisingActivityInterface.ReasonSelected activityInterface) {

        this.activityInterface = activityInterface;
        this.reasonList = reasonList;
        this.context=context;

    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return selectedReason;
    }
    public void setReason(String selectedReason){this.selectedReason=selectedReason;}

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    @Override
    public ReasonAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reason_list_view, viewGroup, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ReasonAdapter.ViewHolder holder, int position) {

        holder.reasonTextView.setText(reasonList.get(position).getReasonDescription());


        if (getReasonType()==2) {
            //get previous selected
            if (reasonList.get(position).getReasonDescription().equals(getReason())) {
                // Both branches set a colour so a recycled row loses an old highlight. Alpha ff
                // makes the highlight opaque, and alpha 00 makes the other colour fully
                // transparent.
                holder.itemView.setBackgroundColor(0xffe5ffe5);
            } else {
                holder.itemView.setBackgroundColor(0x00ffffff);
            }
        }
        else if(getReasonType()==1 || getReasonType()==3){
            // Types 1 and 3 share the ID match. For example, setReasonId(4) highlights only the
            // row whose reason ID is 4.
            if (reasonList.get(position).getReasonId() == getReasonId()) {
                holder.itemView.setBackgroundColor(0xffe5ffe5);
            } else {
                holder.itemView.setBackgroundColor(0x00ffffff);
            }
        }

        //get row selected
        holder.reasonTextView.findViewById(R.id.listItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct if rows shift. The type lets the receiver tell which kind of list was
                // tapped.
                activityInterface.selectReason(holder.getAdapterPosition(),getReasonType());
            }
        });
    }


    @Override
    public int getItemCount() {
        return reasonList.size();
    }


    @Override
    public int getItemViewType(int position) {

        // A single view type is used for every row.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView reasonTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            reasonTextView = (TextView) itemView.findViewById(R.id.listItem);

        }
    }
}
