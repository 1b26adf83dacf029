/*
 * Adapts a list for a spinner and hides the last item once a dropdown view has been requested.
 * From the first getDropDownView call on, getCount reports one fewer than the list holds. Each
 * dropdown row is inflated from simple_spinner_dropdown_item and shows the item's toString().
 */
package com.syvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;

import java.util.List;

public class SpinnerCustomAdapter<T> extends ArrayAdapter<T> {

    /**
     * Set by the first getDropDownView call and never cleared, so the shorter count lasts for the
     * adapter's lifetime.
     */
    private boolean updateCount;

    public SpinnerCustomAdapter(final Context context, final int textViewResourceId, final List<T> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public int getCount() {
        if(updateCount) {
            final int count = super.getCount();
            // Once the dropdown has been shown, the last item is hidden
            return count - 1;
        }else {
            return super.getCount();
        }
    }

    private void updateCount() {
        this.updateCount = true;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view, ignoring convertView, and fills its text1 TextView from
        // the item's toString().
        updateCount();
        LayoutInflater inflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView chosenItemTV = null;
        View v = inflator.inflate(R.layout.simple_spinner_dropdown_item, null);
        chosenItemTV = (TextView) v.findViewById(android.R.id.text1);
        chosenItemTV.setText(getItem(position).toString());

        return v;
    }

}
