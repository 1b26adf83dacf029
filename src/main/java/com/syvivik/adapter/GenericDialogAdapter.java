package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.activity.AttendanceActivity;
import com.syvivik.activity.PRAReportActivity;
import com.syvivik.activity.PostActivity;
import com.syvivik.fragment.BeatFragment;
import com.syvivik.fragment.TLBeatFragment;
import com.syvivik.fragment.UnplannedFragmentN;
import com.syvivik.model.OptionDetails;
import com.syvivik.webservice.apimodel.post.SwagCampaign;
import com.syvivik.webservice.apimodel.reports.PRACampaign;

import java.util.List;

/**
 * One-choice list shown in the app's dialogs and filter panels. The type says what the items are
 * and whom a tap tells:
 * 4 PRA campaigns (PRAReportActivity.fetchHotelData); 6 filter masters of BeatFragment
 * (screen 0) or TLBeatFragment (screen 1), or the post sort order of PostActivity (screen -1);
 * 7 post swag filter and 8 swag campaign of a new post (PostActivity); 9 OptionDetails, display
 * only; 10 attendance remarks (AttendanceActivity) or the filter masters of UnplannedFragmentN;
 * 11 distances of UnplannedFragmentN. The selected row is highlighted; a filter master shows
 * how many of its values are selected.
 */
public class GenericDialogAdapter<T> extends RecyclerView.Adapter<GenericDialogAdapter.ViewHolder> {

    private final Context context;
    private List<T> list;
    private final int type;
    private T selected;
    private final int screen;

    public GenericDialogAdapter(Context context, List<T> list, int type, T selected, int screen) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.selected = selected;
        this.screen = screen;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = list.get(position);
        holder.displayText.setText(getDisplayText(item));
        String count = getSelectedCount(item);
        holder.count.setText(count);
        holder.count.setVisibility(count == null ? View.GONE : View.VISIBLE);
        holder.itemView.setBackgroundColor(selected != null && selected.equals(item) ? 0xFFFFFFCC : Color.WHITE);
        if (type == 9) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            selected = list.get(pos);
            notifyDataSetChanged();
            onItemSelected(pos);
        });
    }

    private String getDisplayText(T item) {
        switch (type) {
            case 4:
                return ((PRACampaign) item).getCampaignName();
            case 7:
            case 8:
                return ((SwagCampaign) item).getCampaignName();
            case 9:
                return ((OptionDetails) item).getName();
            default:
                return String.valueOf(item);
        }
    }

    /**
     * The number of selected values of a filter master, or null where the list is no filter master.
     */
    private String getSelectedCount(T item) {
        if (type == 6 && screen == 0) {
            BeatFragment f = findFragment(BeatFragment.class);
            return f == null ? null : f.getSelectedCount((String) item);
        } else if (type == 6 && screen == 1) {
            TLBeatFragment f = findFragment(TLBeatFragment.class);
            return f == null ? null : f.getSelectedCount((String) item);
        } else if (type == 10 && !(context instanceof AttendanceActivity)) {
            UnplannedFragmentN f = findFragment(UnplannedFragmentN.class);
            return f == null ? null : f.getSelectedCount((String) item);
        }
        return null;
    }

    private void onItemSelected(int position) {
        switch (type) {
            case 4:
                ((PRAReportActivity) context).fetchHotelData(position);
                break;
            case 6:
                if (screen == 0) {
                    BeatFragment f = findFragment(BeatFragment.class);
                    if (f != null) f.showValueList(position);
                } else if (screen == 1) {
                    TLBeatFragment f = findFragment(TLBeatFragment.class);
                    if (f != null) f.showValueList(position);
                } else {
                    ((PostActivity) context).updateData(type, position);
                }
                break;
            case 7:
                ((PostActivity) context).updateData(type, position);
                break;
            case 8:
                ((PostActivity) context).campaignSelected(((SwagCampaign) list.get(position)).getCampaignId(), position);
                break;
            case 10:
                if (context instanceof AttendanceActivity) {
                    ((AttendanceActivity) context).setSelectedAttendanceRemark();
                } else {
                    UnplannedFragmentN f = findFragment(UnplannedFragmentN.class);
                    if (f != null) f.showValueList(position, "");
                }
                break;
            case 11:
                UnplannedFragmentN f = findFragment(UnplannedFragmentN.class);
                if (f != null) f.showDistanceValueList(position);
                break;
        }
    }

    private <F extends Fragment> F findFragment(Class<F> fragmentClass) {
        if (context instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(fragment)) {
                    return fragmentClass.cast(fragment);
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public T getSelected() {
        return selected;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView count;
        private final TextView displayText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            count = itemView.findViewById(R.id.count);
            displayText = itemView.findViewById(R.id.display_text);
        }
    }
}
