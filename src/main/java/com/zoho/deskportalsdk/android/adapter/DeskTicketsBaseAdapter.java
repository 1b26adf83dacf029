/*
 * Base for ticket list adapters that adds ticket-field metadata to paging: it holds the shared
 * DeskUtil for the context and the ticket field list, and finds the field named "priority" so
 * subclasses can show its default value.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.android.network.DeskTicketFieldResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;

public abstract class DeskTicketsBaseAdapter extends DeskLoadmoreAdapter{

    protected DeskUtil deskUtil;
    protected ArrayList<DeskTicketFieldResponse> deskTicketFieldResponses;
    private DeskTicketFieldResponse priorityFieldResponse = null;

    public DeskTicketsBaseAdapter(Context context, RecyclerView recyclerView, OnLoadMoreListener mLoadMoreListener) {
        super(recyclerView, mLoadMoreListener);
        deskUtil = DeskUtil.getInstance(context);
    }

    public void setDeskTicketFieldResponses(ArrayList<DeskTicketFieldResponse> deskTicketFieldResponses) {
        this.deskTicketFieldResponses = deskTicketFieldResponses;
    }

    /**
     * Returns the cached match if one exists; otherwise scans for "priority", caching the first
     * hit. Returns null when the list is unset or holds no match, and then scans again next call.
     */
    protected DeskTicketFieldResponse getPriorityResponse(){
        if(priorityFieldResponse != null){
            return priorityFieldResponse;
        } else if(deskTicketFieldResponses != null){
            for(DeskTicketFieldResponse response : deskTicketFieldResponses){
                if("priority".equals(response.getName())){
                    priorityFieldResponse = response;
                    break;
                }
            }
            return priorityFieldResponse;
        } else {
            return  null;
        }
    }
}
