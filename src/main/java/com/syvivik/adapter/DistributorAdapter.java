/*
 * Feeds a plain ListView with distributor rows, each showing an id, a fixed status of 0 and the
 * distributor name. getView reads the distributor at the requested position, strips the "(C)"
 * marker from its name and, when a search text is set, bolds the first case-insensitive match.
 * setSearchText and setCursor only swap fields, so the caller must refresh the list for either
 * change to show.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.database.TblDistributor;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

public class DistributorAdapter extends BaseAdapter {
    private Context mContext;
    private String searchText = "";
    private static final String TAG = "DistributorAdapter";
    private List<TblDistributor> arlDistributor;

    public DistributorAdapter(Context context, List<TblDistributor> arlDistributor) {
        mContext = context;
        this.arlDistributor = arlDistributor;

    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public int getCount() {
        return arlDistributor.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Each call inflates a new row and ignores convertView, so nothing from an earlier row
        // carries over.
        convertView = inflater.inflate(R.layout.list_adapter, null);

        String _id = String.valueOf(arlDistributor.get(position).getDistributorId());
        String _name = arlDistributor.get(position).getName();

        TextView id = convertView.findViewById(R.id.listitemid);
        TextView status = convertView.findViewById(R.id.listitemstatus);
        TextView txtMessage = convertView.findViewById(R.id.listitemtext);
        // replace removes every "(C)", e.g. "North Agencies (C)" becomes "North Agencies " with
        // the trailing space kept.
        if (_name.contains("(C)")) {
            _name = _name.replace("(C)", "");
        }
        if (searchText != null && !searchText.equals("")) {
            // Both sides are lowercased, so the match ignores case: searching "age" in "North
            // Agencies" gives pos 6, and the bold span covers indexes 6 to 9 (end exclusive).
            int pos = _name.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString searchTextString = new SpannableString(_name);
            if (pos != -1) {
                searchTextString.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), pos, pos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            txtMessage.setText(searchTextString);
        } else {
            txtMessage.setText(_name);
        }
        id.setText(_id);
        status.setText("0");
        return convertView;
    }

    public void setCursor(List<TblDistributor> arlDistributor) {
        this.arlDistributor = arlDistributor;
    }
}
