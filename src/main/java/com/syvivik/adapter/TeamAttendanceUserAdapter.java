/*
 * Lists team members with a checkbox each for marking attendance. It tracks which user ids are
 * marked and which were unmarked. The constructor seeds the marked set from
 * TblAttendanceDao.checkUser for each user and always includes the current user, whose box shows
 * checked and disabled. Clicks update the saved and removed id lists, and the caller reads these
 * back through the two accessors as the live lists.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.dao.TblAttendanceDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

public class TeamAttendanceUserAdapter extends RecyclerView.Adapter<TeamAttendanceUserAdapter.ViewHolder> {

    private static final String TAG = TeamAttendanceUserAdapter.class.getSimpleName();
    private Context context;
    private List<TblUserHierarchy> arr = new ArrayList<TblUserHierarchy>();
    /**
     * User ids, as strings, for every checked box. remove(Object) drops the first matching entry.
     */
    private ArrayList<String> saved = new ArrayList<String>();
    /**
     * Ids unchecked in this adapter's lifetime. Checking a box again takes its id back out.
     */
    private ArrayList<String> removed = new ArrayList<String>();

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbMarked;
        private TextView tvUserName;

        public ViewHolder(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tv_user_name);
            cbMarked = view.findViewById(R.id.cb_marked);
        }
    }

    public TeamAttendanceUserAdapter(Context context, List<TblUserHierarchy> arr) {
        this.context = context;
        this.arr = arr;
        // The current user is always marked and kept first in the saved list
        for (TblUserHierarchy user : arr) {

            // A new DAO is created for each user, and each checkUser call is a separate lookup.
            if (new TblAttendanceDao(context).checkUser(user.getUserId())) {
                // add(0, ...) puts the current user first whether or not checkUser matched. For
                // example, users 5, 7 (current) and 9, with 5 and 9 matched, give ["7","5","9"].
                if (user.getUserId() == CurrentUserDetails.getUserId())
                    saved.add(0, String.valueOf(user.getUserId()));
                else
                    saved.add(String.valueOf(user.getUserId()));
            } else {
                if (user.getUserId() == CurrentUserDetails.getUserId())
                    saved.add(0, String.valueOf(user.getUserId()));
            }
        }
    }

    @Override
    public TeamAttendanceUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_users, parent, false);
        return new TeamAttendanceUserAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeamAttendanceUserAdapter.ViewHolder holder, final int position) {

        holder.tvUserName.setText(arr.get(position).getFirstName() + " " + arr.get(position).getLastName());

        // The checked state is set from saved on every bind, so recycled holders show the right
        // state. The current user's box is disabled in both branches.
        if (saved.contains(String.valueOf(arr.get(holder.getAdapterPosition()).getUserId()))) {
            holder.cbMarked.setChecked(true);

            if (arr.get(holder.getAdapterPosition()).getUserId() == CurrentUserDetails.getUserId())
                holder.cbMarked.setEnabled(false);
            else
                holder.cbMarked.setEnabled(true);
        } else {
            holder.cbMarked.setChecked(false);
            if (arr.get(holder.getAdapterPosition()).getUserId() == CurrentUserDetails.getUserId())
                holder.cbMarked.setEnabled(false);
            else
                holder.cbMarked.setEnabled(true);
        }

        // Each bind replaces the old listener with a new one. getAdapterPosition reads the row's
        // position at click time rather than at bind time.
        holder.cbMarked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    saved.add(String.valueOf(arr.get(holder.getAdapterPosition()).getUserId()));
                    removed.remove(String.valueOf(arr.get(holder.getAdapterPosition()).getUserId()));
                } else if (arr.get(holder.getAdapterPosition()).getUserId() != CurrentUserDetails.getUserId()) {
                    saved.remove(String.valueOf(arr.get(holder.getAdapterPosition()).getUserId()));
                    removed.add(String.valueOf(arr.get(holder.getAdapterPosition()).getUserId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public List<String> savedArrayContent() {
        // Returns the field itself, so later clicks still change the list the caller holds.
        return saved;
    }

    public List<String> removedArrayContent() {
        return removed;
    }
}
