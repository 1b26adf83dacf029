/*
 * Shows leaderboard rows (rank, score, user name and avatar) in a RecyclerView and highlights the
 * row that belongs to the current user. The host supplies the rows through setUserList and the
 * current user through setCurrentUser, and onBindViewHolder compares each row against that user.
 * The image source is chosen by user name and the grey highlight by rank. Image loading is handed
 * to the LeaderBoardActivity that the context must be. Neither setter notifies the adapter, so the
 * caller has to trigger a refresh after changing data.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.LeaderBoardActivity;
import com.syvivik.edge.Gac;
import com.syvivik.model.LBUser;
import com.syvivik.util.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardRankCustomAdapter extends RecyclerView.Adapter<LeaderBoardRankCustomAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setUserList is called.
     */
    private List<LBUser> items = new ArrayList<>();
    /**
     * Must be a LeaderBoardActivity, because every image branch in onBindViewHolder casts it to
     * one; any other Context fails with a ClassCastException at the first bind.
     */
    private Context context;
    /**
     * A fresh LBUser by default, so binding before setCurrentUser still has an object to compare
     * against instead of a null reference.
     */
    private LBUser specificUser = new LBUser();

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView rank;
        private TextView username;
        private TextView score;
        private RoundedImageView userImage;

        public ViewHolder(View view){
            super(view);
            rank = view.findViewById(R.id.rank);
            username = view.findViewById(R.id.username);
            score = view.findViewById(R.id.score);
            userImage = view.findViewById(R.id.user_image);
        }

    }

    public LeaderBoardRankCustomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and does not notify, so rows already on screen change only
     * after the caller refreshes the adapter.
     */
    public void setUserList(List<LBUser> items){
        this.items  = items;
    }

    public void setCurrentUser(LBUser specificUser){
        this.specificUser  = specificUser;
    }

    @Override
    public LeaderBoardRankCustomAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lb_user_one_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeaderBoardRankCustomAdapter.ViewHolder viewHolder, final int position) {

        LBUser currentItem = items.get(position);

        viewHolder.rank.setText(String.valueOf(currentItem.getRank()));
        viewHolder.score.setText(String.valueOf(currentItem.getScore()));
        viewHolder.username.setText(currentItem.getUserName());

        // The current user is matched by user name. For that user a base64 JPEG string on the
        // current-user object is shown as a cached image first. Otherwise the row's URL is loaded
        // only when the network is available, and the default profile icon is shown as the last
        // resort.
        if(specificUser.getUserName().equals(currentItem.getUserName())) {

            // set specific user image
            if(specificUser.getUserImage() != null && specificUser.getUserImage().length() > 0
                    && specificUser.getUserImage().contains("data:image/jpeg;base64,")) {
                ((LeaderBoardActivity)context).showOfflineImage(context, viewHolder.userImage, specificUser.getUserImage());
            } else if(currentItem.getUserImage() != null && currentItem.getUserImage().length() > 0 && Gac.getInstance().isNetworkAvailable()) {
                ((LeaderBoardActivity)context).showOnlineImage(context, viewHolder.userImage, currentItem.getUserImage());
            } else {
                ((LeaderBoardActivity)context).showDefaultImage(context, viewHolder.userImage, R.drawable.ic_profile);
            }

        }else {

            // set other user images
            if(currentItem.getUserImage() != null && currentItem.getUserImage().length() > 0 && Gac.getInstance().isNetworkAvailable()) {
                ((LeaderBoardActivity)context).showOnlineImage(context, viewHolder.userImage, currentItem.getUserImage());
            } else {
                ((LeaderBoardActivity)context).showDefaultImage(context, viewHolder.userImage, R.drawable.ic_profile);
            }
        }

        // Highlighting compares ranks, not names, so any row that shares the current user's rank
        // is also greyed. For example, if the current user has rank 3, every row with rank 3 is
        // highlighted.
        if(currentItem.getRank() == specificUser.getRank()) {
            viewHolder.itemView.setBackgroundResource(R.color.grey_list);
        } else {
            // Resets the background explicitly because holders are recycled; without it a holder
            // that once showed the highlighted row would stay grey.
            viewHolder.itemView.setBackgroundResource(R.color.white);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
