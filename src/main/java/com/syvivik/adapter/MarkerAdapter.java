/*
 * Binds a list of GpsDetail points to RecyclerView rows. Each row shows either a letter label or,
 * for a point with a negative id, an explore icon, plus connector dots that are hidden on the last
 * row. Labels come from getDisplayText, which turns a row position into one or two letters and
 * skips a leading negative-id row so the lettering still starts at A.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.model.GpsDetail;

import java.util.List;

public class MarkerAdapter extends RecyclerView.Adapter<MarkerAdapter.ViewHolder> {

    private Context mContext;
    private List<GpsDetail> list;
    /**
     * Letter set for the labels; its length of 26 decides both the one-letter limit and the
     * two-letter arithmetic in getDisplayText.
     */
    private char[] alphabet = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    public MarkerAdapter(Context context,List<GpsDetail> list) {
        this.list = list;
        this.mContext=context;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView markerTextView,dotTextView1,dotTextView2;
        private ImageView exploreImageView;

        ViewHolder(final View view) {
            super(view);
            exploreImageView=view.findViewById(R.id.explore);
            markerTextView = view.findViewById(R.id.marker);
            dotTextView1=view.findViewById(R.id.dot1);
            dotTextView2=view.findViewById(R.id.dot2);
        }
    }

    @Override
    public MarkerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.marker_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The last row hides its two dots, while every other row must set them VISIBLE again
        // because holders are reused.
        if(position==list.size()-1){
            holder.dotTextView1.setVisibility(View.INVISIBLE);
            holder.dotTextView2.setVisibility(View.INVISIBLE);
        }
        else{
            holder.dotTextView1.setVisibility(View.VISIBLE);
            holder.dotTextView2.setVisibility(View.VISIBLE);
        }

        // A negative id marks a row drawn with the explore icon instead of a letter.
        if(list.get(position).getId()<0){
            holder.exploreImageView.setVisibility(View.VISIBLE);
            holder.markerTextView.setVisibility(View.GONE);

        }else {
            holder.markerTextView.setText(getDisplayText(position));
            holder.exploreImageView.setVisibility(View.GONE);
            holder.markerTextView.setVisibility(View.VISIBLE);
        }

    }


    private String getDisplayText(int pos) {

        String displayText=null;

        // When row 0 carries a negative id it gets no letter, so later positions shift down by one
        // and position 1 becomes A.
        if(list.get(0).getId()<0){
            pos=pos-1;
        }

        if(pos < alphabet.length){
            displayText=String.valueOf(alphabet[pos]);
        } else {
            int index1 = pos % alphabet.length;
            int index2 = pos / alphabet.length;
            displayText=String.valueOf(alphabet[index2-1])+String.valueOf(alphabet[index1]);
        }

        return displayText;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }





}
