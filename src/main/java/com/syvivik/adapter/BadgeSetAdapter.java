/*
 * Shows a vertical list of badge sets as text rows prefixed with "- ", with the set whose id
 * matches the one given at construction drawn in bold. Each bind recomputes every row's selected
 * flag from that id, so the flag on the model objects always follows the stored id. Tapping a row
 * hands that set's id and name back to the hosting BadgesActivity through callBadgesApi, so the
 * context passed in must be that activity.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.BadgesActivity;
import com.syvivik.webservice.apimodel.BadgesResponse;

import java.util.Collections;
import java.util.List;

public class BadgeSetAdapter extends RecyclerView.Adapter<BadgeSetAdapter.ViewHolder> {
    private static final String TAG = "BadgeSetAdapter";

    private Context mContext;
    private List<BadgesResponse> badgeSetList;
    /**
     * Id of the set to highlight; it is only set in the constructor, so a different highlight
     * needs a new adapter.
     */
    private int selectedSetId;

    /**
     * The caller's list is sorted in place by BadgesResponse's natural order before it is stored,
     * so the caller sees the new order too.
     */
    public BadgeSetAdapter(Context mContext, List<BadgesResponse> badgeSetList, int setId) {
        this.mContext = mContext;
        Collections.sort(badgeSetList);
        this.badgeSetList = badgeSetList;
        this.selectedSetId = setId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_badges_set, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The model's selected flag is overwritten on every bind, e.g. with selectedSetId 3
            // only the set with id 3 ends up true, whatever the flags were before.
            if (badgeSetList.get(holder.getAdapterPosition()).getId() == selectedSetId) {
                badgeSetList.get(holder.getAdapterPosition()).setSelected(true);
            } else {
                badgeSetList.get(holder.getAdapterPosition()).setSelected(false);
            }

        // Both branches set a typeface because recycled rows keep whatever typeface they had last.
        if (badgeSetList.get(holder.getAdapterPosition()).isSelected()) {
            holder.tvBadgeSet.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvBadgeSet.setTypeface(Typeface.DEFAULT);
        }

        holder.tvBadgeSet.setText("- " + badgeSetList.get(holder.getAdapterPosition()).getSetName());
        holder.tvBadgeSet.setOnClickListener(new View.OnClickListener() {
            // The position is read when the tap happens rather than captured at bind time, and the
            // context is cast to BadgesActivity, which throws ClassCastException for any other
            // context.
            @Override
            public void onClick(View view) {
                ((BadgesActivity) mContext).callBadgesApi(badgeSetList.get(holder.getAdapterPosition()).getId(), badgeSetList.get(holder.getAdapterPosition()).getSetName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return badgeSetList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBadgeSet;
        private LinearLayout llBadgeSet;

        public ViewHolder(View view) {
            super(view);
            tvBadgeSet = view.findViewById(R.id.tvBadgeSet);
            llBadgeSet = view.findViewById(R.id.ll_root);
        }
    }
}
