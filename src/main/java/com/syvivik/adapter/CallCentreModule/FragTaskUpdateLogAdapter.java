/*
 * Shows task update log entries in a RecyclerView, one row per entry holding its status text and
 * its date-time text. The adapter keeps the caller's list by reference, so the row count and the
 * bound values follow whatever that list holds when RecyclerView asks for them.
 */
package com.syvivik.adapter.CallCentreModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.FragTaskUpdateLog;

import java.util.List;

public class FragTaskUpdateLogAdapter extends RecyclerView.Adapter<FragTaskUpdateLogAdapter.MyViewHolder> {

    private final static String TAG = FragTaskUpdateLogAdapter.class.getSimpleName();
    private List<FragTaskUpdateLog> fragTaskUpdateLogList;


    /**
     * The list is stored as given, not copied, and must be non-null before the RecyclerView lays
     * out, because getItemCount reads its size.
     */
    public FragTaskUpdateLogAdapter(List<FragTaskUpdateLog> fragTaskUpdateLogList) {
        this.fragTaskUpdateLogList = fragTaskUpdateLogList;
    }

    @Override
    public FragTaskUpdateLogAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_items_frag_task_update_log_list, parent, false);
        return new MyViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Row i shows entry i of the list, so the list order is the display order.
        FragTaskUpdateLog log = fragTaskUpdateLogList.get(i);
        myViewHolder.logStatusTv.setText(log.getLogStatus());
        myViewHolder.logDateTimeTv.setText(log.getLogDateTime());
    }

    @Override
    public int getItemCount() {
        return fragTaskUpdateLogList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView logStatusTv, logDateTimeTv;

        public MyViewHolder(View view) {
            super(view);

            logStatusTv = (TextView) view.findViewById(R.id.rv_items_frag_task_update_log_status_tv);
            logDateTimeTv = (TextView) view.findViewById(R.id.rv_items_frag_task_update_log_date_time_tv);
        }
    }
}
