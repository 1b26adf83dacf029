/*
 * Lists leaderboard KPIs, showing for each the top score, the user's score and the gap between
 * them. The list comes in once through the constructor and is read directly by getItemCount and
 * onBindViewHolder, and the gap is computed at bind time.
 */
package com.syvivik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.LBParameter;

import java.util.List;

public class LeaderBoardScoreCustomAdapter extends RecyclerView.Adapter<LeaderBoardScoreCustomAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; a null list makes getItemCount throw.
     */
    private List<LBParameter> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView kpi;
        private TextView topScore;
        private TextView myScore;
        private TextView gap;

        public ViewHolder(View view){
            super(view);
            kpi = (TextView) view.findViewById(R.id.kpi);
            topScore = (TextView) view.findViewById(R.id.top_score);
            myScore = (TextView) view.findViewById(R.id.my_score);
            gap = (TextView) view.findViewById(R.id.gap);
        }

    }

    public LeaderBoardScoreCustomAdapter(List<LBParameter> items) {
        this.items  = items;
    }

    @Override
    public LeaderBoardScoreCustomAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.score_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeaderBoardScoreCustomAdapter.ViewHolder viewHolder, final int position) {

        LBParameter currentItem = items.get(position);

        viewHolder.kpi.setText(currentItem.getParamName());
        viewHolder.topScore.setText(String.valueOf(currentItem.gettopScore()));
        viewHolder.myScore.setText(String.valueOf(currentItem.getuserScore()));
        // Gap is top score minus user score as a long. For example, top 120 and user 95 display
        // "25", and a user ahead of the top score gives a negative number. Both getters must
        // return non-null values or longValue throws.
        viewHolder.gap.setText(String.valueOf(currentItem.gettopScore().longValue() - currentItem.getuserScore().longValue()));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
