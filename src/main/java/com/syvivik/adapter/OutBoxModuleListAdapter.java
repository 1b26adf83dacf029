/*
 * Lists outbox modules with their unsynced item counts in a ListView, drawing a grey,
 * non-clickable header row at position 0. getCount reports one more than the module list, and
 * bindDataToView maps position p to module p-1, whose count is the size of its unsynced-data list.
 * Fresh and recycled views go through the same binding.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.model.OutboxModuleDetail;

import java.util.List;

public class OutBoxModuleListAdapter extends ArrayAdapter {

    private final int resourceId;
    private List<OutboxModuleDetail> outboxModuleDetailList;
    private static final String TAG = OutBoxModuleListAdapter.class.getSimpleName();

    public OutBoxModuleListAdapter(Context context, int resource, List<OutboxModuleDetail> objects) {
        super(context, resource, objects);
        resourceId = resource;
        outboxModuleDetailList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resourceId, null);
            bindDataToView(convertView, position);
        } else {
            bindDataToView(convertView, position);
        }
        return convertView;
    }

    private void bindDataToView(View convertView, int position) {
        TextView module_name = convertView.findViewById(R.id.outbox_module_name);
        TextView module_item_count = convertView.findViewById(R.id.outbox_module_count);
        // The background is set in both branches because a recycled view may last have shown the
        // header.
        if (position == 0) {
            module_name.setText(R.string.module_name);
            module_item_count.setText(R.string.count);
            convertView.setBackgroundColor(Color.LTGRAY);
        } else {
            // Shift by one to skip the header: position 1 shows the first module.
            OutboxModuleDetail modulesUnsyncedData = outboxModuleDetailList.get(position - 1);
            convertView.setBackgroundColor(Color.TRANSPARENT);
            module_name.setText(modulesUnsyncedData.getModuleName());
            module_item_count.setText(String.valueOf(outboxModuleDetailList.get(position - 1).getUnsyncedDataDetailList().size()));
        }
    }


    @Override
    public int getCount() {
        // Counted from this field rather than ArrayAdapter's own list, so after
        // setOutboxModuleDetailList the row count follows the new list.
        int size = outboxModuleDetailList.size();
        return size + 1;
    }

    @Override
    public boolean isEnabled(int position) {
        // The header row cannot be clicked or selected.
        if (position == 0)
            return false;
        return super.isEnabled(position);
    }

    /**
     * Only replaces the reference; nothing here redraws the list, so the caller still has to call
     * notifyDataSetChanged.
     */
    public void setOutboxModuleDetailList(List<OutboxModuleDetail> outboxModuleDetailList) {
        this.outboxModuleDetailList = outboxModuleDetailList;
    }

}
