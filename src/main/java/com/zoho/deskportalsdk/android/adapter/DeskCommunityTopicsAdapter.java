/*
 * Lists community forum topics in a RecyclerView on top of DeskLoadmoreAdapter. After the topic
 * rows it may add a loading row and a trailing row, depending on the base class's isLoading and
 * hasFab. Callers supply the list with setForumResponseList and should set the click listener and
 * lock flag before rows bind. Activity results come back through onActivityResult, which replaces
 * or inserts one topic. Each topic row shows the subject, the comment count, the time since the
 * latest comment, the creator's photo or coloured initial, and a type icon. Clicked rows carry the
 * topic's id, the lock flag and the topic as JSON in view tags.
 */
package com.zoho.deskportalsdk.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.customview.CircleTransform;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeskCommunityTopicsAdapter extends DeskLoadmoreAdapter {
    /**
     * setForumResponseList replaces this by reference, after which the adapter reads and edits the
     * caller's own list.
     */
    List<DeskForumResponse> forumResponseList = new ArrayList<>();
    private static final int COMMUNITY_TYPE = 0;
    private View.OnClickListener mOnTopicsClickListener;
    final Context context;
    final String title;
    HashMap<String, String> colorMap;
    private final int postCount;
    private Gson gson;
    /**
     * One lock flag for the whole adapter, copied into each row's tag when that row binds.
     */
    private boolean isLocked;
    private DeskUtil deskUtil;

    public DeskCommunityTopicsAdapter(RecyclerView recyclerView, DeskLoadmoreAdapter.OnLoadMoreListener onLoadMoreListener,
                                      Context context, String title, HashMap<String, String> colorMap, int postCount) {
        super(recyclerView, onLoadMoreListener);
        this.context = context;
        this.title=title;
        this.colorMap = colorMap;
        this.postCount=postCount;
        deskUtil = DeskUtil.getInstance(context);
        gson = new Gson();
    }

    /**
     * Row types follow getItemCount: topics take the indices below the list size, and the optional
     * rows come after them. With 10 topics and loading on, index 10 gives 102 and index 11 gives
     * 103; with loading off, index 10 gives 103.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == forumResponseList.size() + 1 || (!isLoading() && position == forumResponseList.size())) {
            return 103;
        } else if(position==forumResponseList.size())
        {
            return 102;
        }else
        {
            return COMMUNITY_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        // Only topic rows are inflated here; for 102 and 103 the holder stays null.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case COMMUNITY_TYPE:
                View inflatedViewForCommunity = inflater.inflate(R.layout.desk_community_topics_holder, parent, false);
                holder = new CommunityTopicsHolder(inflatedViewForCommunity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case COMMUNITY_TYPE:
                configureCommunityTopicsHolder((CommunityTopicsHolder) holder, position);
                break;
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code 1 with RESULT_OK is handled. data must be non-null, and "position"
        // must lie between 0 and the list size (below it for an edit) or the list throws. An edited
        // topic replaces the one at that position; a new topic is inserted there, defaulting to 0.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                Gson gson = new Gson();
                boolean isEdited = data.getBooleanExtra("isEdited",false);
                int getPos = data.getIntExtra("position",0);
                // The topic extra is JSON for a DeskForumResponse, the same form this adapter
                // writes into each row's tag with gson.toJson.
                DeskForumResponse forumResponse = gson.fromJson(data.getStringExtra("topic"),DeskForumResponse.class);
                if (isEdited){
                    forumResponseList.set(getPos,forumResponse);
                }else{
                    forumResponseList.add(getPos,forumResponse);
                }
                notifyDataSetChanged();
            }
        }
       
    }

    /**
     * Binds one topic row; the creator must be non-null, because its name and photo URL are read
     * without a check.
     */
    private void configureCommunityTopicsHolder(CommunityTopicsHolder holder, int position) {
        DeskForumResponse response = forumResponseList.get(position);
        String text = response.getCreator().getName();
        TypedValue value = new TypedValue();
        holder.topic.setText(Html.fromHtml(response.getSubject()));

        holder.commentCount.setText(String.valueOf(response.getCommentCount()));
        if (response.getLatestCommentTime() != null) {
            // DeskUtil turns the raw latest-comment time into a timestamp and then into a relative
            // elapsed-time string.
            Long longDate = deskUtil.getDisplayTime((response.getLatestCommentTime()));
            String sysDate = deskUtil.calculateTimeElapsed(context,longDate,false);
            holder.updateDate.setText(sysDate);
        } else {
            // Cleared so a recycled row does not keep the previous topic's time.
            holder.updateDate.setText("");
        }
        holder.name.setText(text);

        String imgUrlAvatar = response.getCreator().getPhotoUrl();
        String name = response.getCreator().getName();
        if (imgUrlAvatar != null && !imgUrlAvatar.equals("")) {
            // The photo URL gets the portal key as a portalId query parameter, and CircleTransform
            // crops the image to a circle; the initial badge is then hidden.
            Picasso.with(holder.name.getContext().getApplicationContext())
                    .load(imgUrlAvatar + "?portalId=" + DeskFileHandler.getDeskKey())
                    .transform(new CircleTransform())
                    .into(holder.profileImage);
            holder.profileImage.setVisibility(View.VISIBLE);
            holder.logo.setVisibility(View.GONE);
        } else if (name != null && !name.equals("")) {
            // Without a photo, a badge shows the name's first letter; attrs index 0, colorAccent,
            // is the fallback background colour, read as 0 if it cannot be resolved.
            int[] attrs = {R.attr.colorAccent, android.R.attr.textColorPrimary,};
            TypedArray ta = holder.logo.getContext().obtainStyledAttributes(value.data, attrs);
            holder.logo.setTextColor(ContextCompat.getColor(holder.logo.getContext(), R.color.desk_white));
            // The badge's background must be a GradientDrawable, or this cast fails.
            GradientDrawable drawable = (GradientDrawable) holder.logo.getBackground();
            // colorMap is keyed by the lowercase first character. For the name "alice" the key is
            // "a", a matching value such as "#4CAF50" must be a string Color.parseColor accepts,
            // and the badge text becomes "A".
            if (colorMap.containsKey("" + name.toLowerCase().charAt(0))) {
                drawable.setColor(Color.parseColor(colorMap.get("" + name.toLowerCase().charAt(0))));
            } else {
                drawable.setColor(ta.getColor(0, 0));
            }
            holder.logo.setText("" + name.toUpperCase().charAt(0));
            holder.logo.setVisibility(View.VISIBLE);
            holder.profileImage.setVisibility(View.GONE);
        }

        // Made visible first so a recycled row whose icon was hidden shows it again; only the four
        // known types keep it, and any other or null type hides it. If a topic has neither photo
        // nor name, the avatar views above keep whatever state the recycled row last had.
        holder.topicsType.setVisibility(View.VISIBLE);
        if ("ANNOUNCEMENT".equals(response.getType())) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_announcement);
        } else if ("QUESTION".equals(response.getType())) {
            holder.topicsType.setImageResource(R.drawable.desk_sumbol_question_mark);
        } else if ("IDEA".equals(response.getType())) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_idea);
        } else if ("PROBLEM".equals(response.getType())) {
            holder.topicsType.setImageResource(R.drawable.desk_symbol_problem);
        }else {
            holder.topicsType.setVisibility(View.GONE);
        }
        // Tags and click handling are set only if a listener exists when this row binds. The
        // listener can then read the topic id, the adapter's lock flag and the topic as JSON from
        // the clicked view.
        if (mOnTopicsClickListener != null) {
            holder.itemView.setTag(R.id.community_topic_id, response.getId());
            holder.itemView.setTag(R.id.community_is_locked, isLocked);
            holder.itemView.setTag(R.id.community_topic_data, gson.toJson(response));
            holder.itemView.setOnClickListener(mOnTopicsClickListener);
        }
    }

    public void setForumResponseList(List<DeskForumResponse> forumResponseList) {
        int currentsize = this.forumResponseList.size();
        // Keeps the caller's list object itself, so clearData and onActivityResult change that
        // list in place.
        this.forumResponseList = forumResponseList;
        // Growing from a non-empty list reports the added rows as inserted from the old size. For
        // example, going from 10 to 15 reports 5 rows from position 10. An empty start, a shrink or
        // an unchanged size triggers a full refresh.
        if ((currentsize > 0) && (currentsize < forumResponseList.size())) {
            notifyItemRangeInserted(currentsize, forumResponseList.size() - currentsize);
        } else {
            notifyDataSetChanged();
        }
    }

    public int getSize() {
        return forumResponseList.size();
    }

    @Override
    public int getItemCount() {
        // Topics plus one row each for loading and the trailing row; 10 topics with both on gives
        // 12.
        return forumResponseList.size() + (isLoading() ? 1 : 0) + (hasFab() ? 1 : 0);
    }

    public void setOnCommunityTopicsClickListener(View.OnClickListener onClickListener) {
        mOnTopicsClickListener = onClickListener;
    }

    /**
     * Holds the views of one topic row; as an inner class, it uses the adapter's context to tint
     * the type icon's background.
     */
    public class CommunityTopicsHolder extends RecyclerView.ViewHolder {

        TextView topic;
        TextView name;
        TextView commentCount;
        TextView updateDate;
        TextView logo;
        ImageView profileImage;
        ImageView topicsType;
        ImageView firstDot;
        ImageView secoundDot;

        public CommunityTopicsHolder(View view) {
            super(view);
            topic = view.findViewById(R.id.desk_community_topic);
            name = view.findViewById(R.id.desk_community_topic_riser_name);
            commentCount = view.findViewById(R.id.desk_community_topics_comment_count);
            updateDate = view.findViewById(R.id.desk_community_topics_update_date);
            profileImage = view.findViewById(R.id.desk_community_topics_person_image);
            topicsType =  view.findViewById(R.id.desk_community_topics_level);
            // Tints the type icon's background with the theme's deskLayoutColor, using the setter
            // that matches the drawable's class; a drawable of any other class is set untinted.
            Drawable drawable = context.getResources().getDrawable(R.drawable.desk_topics_type_background);
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(DeskUtil.getThemedColor(context, R.attr.deskLayoutColor));
            }
            topicsType.setBackground(drawable);
            logo = view.findViewById(R.id.desk_community_topics_person_logo);
            firstDot = view.findViewById(R.id.desk_community_topics_dots1);
            secoundDot = view.findViewById(R.id.desk_community_topics_dots);
        }
    }
    /**
     * Empties the list in place without notifying, so the RecyclerView shows the change only after
     * a later notify call.
     */
    public void clearData(){
        forumResponseList.clear();
    }
    /**
     * Looks up a string resource named from the given suffix; if there is none (id 0), the suffix
     * itself comes back, so "open" returns "open" when desk.library.community_topics_status_open
     * is missing.
     */
    private String getStringResourceByName(String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier("desk.library.community_topics_status_" + aString, "string", packageName);
        if (resId == 0) {
            return aString;
        } else {
            return context.getString(resId);
        }
    }

    /**
     * Takes effect for rows as they next bind; rows already bound keep the old value in their tag.
     */
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
