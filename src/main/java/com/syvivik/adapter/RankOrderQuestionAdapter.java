/*
 * Shows the answer options of a rank-order question as a numbered, striped list that the user can
 * reorder by dragging. Each row's rank is its position plus one. Pressing an editable row hands
 * its holder to the drag listener, which starts the drag. Each move swaps the same two positions
 * in the displayed options and in the selected values, so both lists stay aligned, and writes the
 * new order into the question's answer as a comma-joined string. A held row turns light gray and
 * becomes transparent when it is released.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.Question;
import com.syvivik.util.helper.ItemTouchHelperAdapter;
import com.syvivik.util.helper.ItemTouchHelperViewHolder;
import com.syvivik.util.helper.OnStartDragListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * @purpose - Handles rank order question
 */
public class RankOrderQuestionAdapter extends RecyclerView.Adapter<RankOrderQuestionAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    private static final String TAG = RankOrderQuestionAdapter.class.getSimpleName();

    private final OnStartDragListener mDragStartListener;
    /**
     * Kept index-aligned with rankList. Its order, joined with commas, becomes the answer value,
     * and callers read it back through getSelectedRankList.
     */
    private List<String> selectedRankList;
    private List<Map<String, String>> rankList;

    private Question question;

    //readonly = 1
    private int readOnly;
    /**
     * Rows get the drag touch listener only when both this and readOnly are 0.
     */
    private int activityStatus;


    /**
     * When true, each row is disabled as it is bound.
     */
    private final boolean isEditClicked;
    public List<String> getSelectedRankList() {
        return selectedRankList;
    }

    public RankOrderQuestionAdapter(Context context, OnStartDragListener dragStartListener,
                                    List<Map<String, String>> rankList, List<String> selectedRankList,
                                    int activityStatus, int readOnly, boolean isEditClicked, Question question) {

        mDragStartListener = dragStartListener;
        this.rankList = rankList;
        this.selectedRankList = selectedRankList;
        this.activityStatus=activityStatus;
        this.question=question;
        this.readOnly=readOnly;
        this.isEditClicked=isEditClicked;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rank_order_answer_listrow, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        holder.value.setText(rankList.get(position).get("value"));
        // The rank text is the 1-based position, so rows must be rebound after a move to show new
        // numbers.
        holder.rank.setText( ((position + 1))+ "");
        // Even positions get the divider colour and odd ones are transparent, which gives stripes.
        // Both branches set a value because holders are recycled between positions.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundResource(R.color.divider_black);
        }else{
            holder.itemView.setBackgroundResource(android.R.color.transparent);
        }

        if ( readOnly == 0 && activityStatus == 0) {

            //this ontouch listener will help on dragging to change the position and sort data
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() ==
                            MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    // Returning false after starting the drag leaves the touch event unconsumed,
                    // so the row's other touch handling still runs.
                    return false;
                }
            });
        }
        if ( isEditClicked ) {
            holder.itemView.setEnabled(false);
        }

    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Both lists are swapped at the same indices so selectedRankList follows the displayed
        // order. For example, selected [A,B,C] moved from 0 to 1 becomes [B,A,C], and the answer
        // becomes "B,A,C".
        Collections.swap(rankList, fromPosition, toPosition);
        Collections.swap(selectedRankList, fromPosition, toPosition);

        // Without a question, the new order lives only in selectedRankList.
        if ( question != null ) {
            question.getAnswer().setAnswerValue(TextUtils.join(",", selectedRankList));
        }
        // The move keeps the dragged row's holder, so the drag goes on. The two swapped rows are
        // then rebound in place (the payload keeps their holders) because rank numbers come from
        // positions.
        notifyItemMoved(fromPosition, toPosition);
        notifyItemChanged(fromPosition, "rank");
        notifyItemChanged(toPosition, "rank");
        // Returning true tells the touch helper that the move was applied.
        return true;
    }

    /**
     * Swipe-to-dismiss does nothing here, and no row is removed.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public final TextView rank;
        public final TextView value;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.rank);
            value = (TextView) itemView.findViewById(R.id.value);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row while it is held for dragging.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent and replaces the striped background until the row is
            // next bound.
            itemView.setBackgroundColor(0);
        }
    }
}
