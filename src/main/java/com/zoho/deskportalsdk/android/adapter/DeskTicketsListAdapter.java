/*
 * Paging adapter for a list of support tickets. It keeps its own ticket list and counts one extra
 * row while a page load runs, so the base class can show its progress footer. Each ticket row
 * shows subject, thread count, status, priority, elapsed time, a channel icon and the assignee's
 * photo loaded with Picasso. Row clicks go to one shared listener, which reads the clicked ticket
 * from the view's tag.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskTicketsListAdapter extends DeskTicketsBaseAdapter {

    private Context mContext;
    private List<DeskTicketResponse> data = new ArrayList<>();
    private View.OnClickListener mItemClickListener;
    private HashMap<String, String> colorMap;

    public DeskTicketsListAdapter(Context context, RecyclerView recyclerView, OnLoadMoreListener mLoadMoreListener) {
        super(context, recyclerView, mLoadMoreListener);
        mContext = context;
        colorMap = DeskUtil.getColorMap();
    }

    @Override
    public DeskTicketsListHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View TickeTViewList = inflater.inflate(R.layout.layout_desk_tickets_list_item, parent, false);
        return new DeskTicketsListHolder(TickeTViewList);
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder recycleViews, int position) {
        final DeskTicketsListHolder viewHolder = (DeskTicketsListHolder) recycleViews;

        DeskTicketResponse item = data.get(position);

        // Example: ticket number 101 with subject "Login fails" shows "#101 Login fails".
        String subject = "#" + item.getTicketNumber() + " " + item.getSubject();
        viewHolder.mSubView.setText(subject);
        viewHolder.mThreadCountView.setText(String.valueOf(item.getThreadCount()));
        viewHolder.mStatusView.setText(item.getStatus());

        viewHolder.mPriorityView.setText(item.getPriority());
        // Created time is converted by DeskUtil and then shown as elapsed-time text.
        Long time = deskUtil.getDisplayTime(item.getCreatedTime());

        viewHolder.mTimeView.setText(deskUtil.calculateTimeElapsed(mContext, time, false));

        // The tag lets the single shared click listener tell which ticket was tapped.
        viewHolder.itemView.setOnClickListener(mItemClickListener);
        viewHolder.itemView.setTag(item);

        // Both channel views are reset because holders are recycled; the icon is shown again only
        // when the lookup returns a resource rather than -1.
        viewHolder.mChannelLogo.setVisibility(View.INVISIBLE);
        viewHolder.mChannelView.setVisibility(View.INVISIBLE);

        if(DeskUtil.getChannelImgSrc(item.getChannel()) != -1){
            viewHolder.mChannelView.setImageResource(DeskUtil.getChannelImgSrc(item.getChannel()));
            viewHolder.mChannelView.setVisibility(View.VISIBLE);
        }

        // A ticket with no priority shows the priority field's default value, if that field is
        // known.
        if (!TextUtils.isEmpty(item.getPriority())) {
            viewHolder.mPriorityView.setText(item.getPriority());
        } else if (getPriorityResponse() != null) {
            viewHolder.mPriorityView.setText(getPriorityResponse().getDefaultValue());
        }

        // Without an assignee the image is hidden and reset to the default, so a recycled row
        // keeps no earlier photo.
        if(TextUtils.isEmpty(item.getAssigneeId())){
            viewHolder.mAssigneeImage.setVisibility(View.GONE);
            viewHolder.mAssigneeImage.setImageResource(R.drawable.ic_agent_default);
        } else {
            // Example: assignee id 42 gives the domain followed by
            // "portal/api/user/42/photo?portalId=" and the desk key.
            String assignee_pic_url = getAssigneePhotoURL(item.getAssigneeId()) +"?portalId="+DeskFileHandler.getDeskKey();

            Picasso.with(viewHolder.mAssigneeImage.getContext().getApplicationContext()).load(assignee_pic_url)
                    .transform(new CircleTransform()).into(viewHolder.mAssigneeImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // On a failed download the default agent image is shown instead.
                    viewHolder.mAssigneeImage.setImageResource(R.drawable.ic_agent_default);
                }
            });
            viewHolder.mAssigneeImage.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // One extra row while loading, for the footer that getItemViewType reports at index
        // data.size().
        return data.size() + (isLoading() ? 1 : 0);
    }


    /**
     * Replaces the held tickets with items. itemCount is read after clear and so is zero, which
     * means every path here ends in notifyDataSetChanged.
     */
    public void setData(List<DeskTicketResponse> items) {
        data.clear();
        int itemCount = data.size();
        data.addAll(items);
        if (itemCount == items.size()) {
            notifyDataSetChanged();
        } else if (itemCount > 0) {
            notifyItemInserted(itemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself, so changes made through it reach the adapter without any
     * notification.
     */
    public List getData() {
        return data;
    }

    /**
     * Looks up each row's child views once, when the holder is created.
     */
    private static class DeskTicketsListHolder extends RecyclerView.ViewHolder {

        TextView mSubView, mTimeView, mPriorityView, mStatusView, mChannelLogo, mThreadCountView;
        ImageView mChannelView;
        ImageView mAssigneeImage;

        DeskTicketsListHolder(View itemView) {

            super(itemView);

            mSubView = (TextView) itemView.findViewById(R.id.ticket_subject);
            mTimeView = (TextView) itemView.findViewById(R.id.modified_time);
            mStatusView = (TextView) itemView.findViewById(R.id.ticket_status);
            mPriorityView = (TextView) itemView.findViewById(R.id.priority);
            mThreadCountView = (TextView) itemView.findViewById(R.id.thread_count);
            mChannelView = (ImageView) itemView.findViewById(R.id.channel);
            mChannelLogo = (TextView) itemView.findViewById(R.id.custom_channel);
            mAssigneeImage = (ImageView) itemView.findViewById(R.id.assignee_photo);
        }

    }


    public void setOnItemClickListener(View.OnClickListener clickListener) {
        mItemClickListener = clickListener;
    }


    private String getAssigneePhotoURL(String id) {

        StringBuilder time_url = new StringBuilder();
        time_url.append(ZohoDeskPortalSDK.getDomain()).append("portal/api/user/").append(id)
                .append("/photo");
        return time_url.toString();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type applies only at index data.size() and only while loading; every other
        // row is type 0, which the base class sends to onCreateNormalItemViewHolder.
        if (position == data.size() && isLoading()) {
            return LOAD_MORE_VIEW_ITEM;
        }
        return 0;
    }

    public int getSize(){
        return data.size();
    }
}
