/*
 * Shows a paged list of community topic drafts in a RecyclerView, built on DeskLoadmoreAdapter's
 * normal-item hooks. Callers append drafts with setTopicDraft, and each element's class decides
 * its row type: drafts get a subject row, and anything else gets a load-more row that binds no
 * data. Tapping a draft's body or its delete icon calls the DeskCommunityContract.DeskTopics
 * callback with the draft id, and the delete call also passes the row position. dataStartedLoading
 * and dataFinishedLoading toggle a flag that isDataLoading reports.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.contract.DeskCommunityContract;
import com.zoho.deskportalsdk.android.contract.DeskHelpContract;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DeskCommunityTopicDraftListAdapter extends DeskLoadmoreAdapter implements DeskHelpContract.AdapterContract {

   /**
    * A raw list that can hold draft responses and other objects; the class of each element, not
    * its index, picks its row type.
    */
   private List draftList = new ArrayList();
    private static final int TOPIC_DRAFT = 0;
    private final static int LOAD_MORE = 1;
    private boolean showLoadingMore = false;
    private DeskCommunityContract.DeskTopics topicInterface;
    Pattern pattern;
    private  Context context;
    public DeskCommunityTopicDraftListAdapter(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener,DeskCommunityContract.DeskTopics topicInterface,Context context){
        super(recyclerView,onLoadMoreListener);
        this.topicInterface = topicInterface;
        this.context = context;
    }

    /**
     * Appends rather than replaces, so each page of drafts goes to the end; notifyDataSetChanged
     * then rebinds every row.
     */
    public void setTopicDraft(List list){
        draftList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Returns the live list itself, so changes the caller makes show up on the adapter's next
     * refresh.
     */
    public List getDraftList(){
        return draftList;
    }
    @Override
    public int getItemViewType(int position) {
        if((draftList.get(position) instanceof DeskCommunityTopicDraftResponse)){
            return TOPIC_DRAFT;
        }
        else {
            return LOAD_MORE;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type outside the two cases below.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case TOPIC_DRAFT:
                View topicView = layoutInflater.inflate(R.layout.desk_community_topic_draft,parent,false);
                holder = new DraftHolder(topicView);
                break;
            case LOAD_MORE:
                View loadmoreView = layoutInflater.inflate(R.layout.desk_subcategory_holder,parent,false);
                holder = new LoadViewHolder(loadmoreView);
                break;
        }
        return holder;
    }
    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()){
            case TOPIC_DRAFT :
                topicDraftHolder((DraftHolder)holder,position);
                break;
            case LOAD_MORE :
                loadMoreHolder((LoadViewHolder) holder,position);
                break;
        }
    }
    @Override
    public int getItemCount() {
        int  count =  draftList.size();
        // The result of isLoading() is discarded, so the count is just the list size and adds no
        // separate loading row.
        isLoading();
        return count;
    }
    /**
     * Load-more rows carry no data, so binding leaves the inflated layout as it is.
     */
    private void loadMoreHolder(LoadViewHolder holder, int position) {
    }

    public class DraftHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private ImageView delete;
        private ConstraintLayout meta;
        public DraftHolder(View view){
            super(view);
            meta = view.findViewById(R.id.desk_sdk_community_topic_draft_meta);
            name = view.findViewById(R.id.desk_sdk_draft_subject);
            delete = view.findViewById(R.id.desk_sdk_draft_delete);
        }

    }
    public class LoadViewHolder extends RecyclerView.ViewHolder{
        public LoadViewHolder(View view){
            super(view);
        }

    }
    /**
     * Both click handlers read the list at the position captured here. After drafts are removed or
     * inserted, the adapter must be notified so rows rebind with current positions. The casts rely
     * on getItemViewType having put only draft responses on this row type.
     */
    private void topicDraftHolder(final DraftHolder holder, final int position) {
        holder.name.setText(((ArrayList<DeskCommunityTopicDraftResponse>) draftList).get(position).getSubject());
        holder.meta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topicInterface.getTopic(((ArrayList<DeskCommunityTopicDraftResponse>) draftList).get(position).getId());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row position along with the draft id so the callback knows which row
                // it came from.
                topicInterface.deleteDraft(((ArrayList<DeskCommunityTopicDraftResponse>) draftList).get(position).getId(),position);
            }
        });
    }
    /**
     * Refreshes only when the flag really changes, so repeated calls do not redraw the list.
     */
    public void dataStartedLoading() {
        if (showLoadingMore) return;
        showLoadingMore = true;
        notifyDataSetChanged();
    }
    public void dataFinishedLoading() {
        if (!showLoadingMore) return;
        showLoadingMore = false;
        notifyDataSetChanged();
    }
    @Override
    public boolean isDataLoading() {
        return showLoadingMore;
    }
    /**
     * Gives the last row index while loading is shown, otherwise -1; with 5 elements and the flag
     * set, it returns 4.
     */
    private int getLoadingMoreItemPosition() {
        return showLoadingMore ? getItemCount() - 1 : -1;
    }
}
