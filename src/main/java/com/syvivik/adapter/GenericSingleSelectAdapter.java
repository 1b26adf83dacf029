/*
 * Shows a single-choice list of radio buttons over items of mixed kinds, where the int type code
 * decides how each item becomes label text and how it is matched against the current selection.
 * Tapping a row stores that item as the selection and rebinds every row, so the checked mark moves
 * to it. A host can swap in a filtered list and a search string, and the first match in each label
 * is then drawn bold. When the adapter is built with an enabled-attribute list, unselected rows
 * whose names are not in that set are disabled and grayed.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.StoreMasterAttributes.Custom;
import com.syvivik.webservice.apimodel.addstore.ParentOutletListResponseModel;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

public class GenericSingleSelectAdapter<T> extends RecyclerView.Adapter<GenericSingleSelectAdapter.ViewHolder> {

    /**
     * Rows currently shown; setFilteredList replaces this reference, while masterList keeps the
     * list given at construction.
     */
    private List<T> list;
    /**
     * Current choice, compared per type in isSelected; null leaves every row unchecked.
     */
    private T selected;
    private final int type;
    private final Context context;
    private String searchText;
    /**
     * Trimmed, lowercased names of the enabled attributes, filled by setEnabledAttributeList and
     * read by isOptionEnabled.
     */
    private final List<String> stringList = new ArrayList<>();
    private List<Custom> mEnabledAttributeList;
    private final List<T> masterList;
    private final int ADD_PARENT_OUTLET_TYPE = 8;
    private final int ASSIGN_STORE_TO_USER_TYPE = 9;
    private final int ASSIGN_STORE_TO_PARENT_OUTLET_TYPE = 11;

    /**
     * With this constructor mEnabledAttributeList stays null, so binding only sets the checked
     * state and text, never the enabled state or color.
     */
    public GenericSingleSelectAdapter(Context context, List<T> list, T selected, int type, int... pos) {
        this.context = context;
        this.list = list;
        // masterList points at the same list object passed in and stays there after
        // setFilteredList, so getMasterList hands callers the full set to filter from.
        masterList = list;
        this.selected = selected;
        this.type = type;
    }

    public GenericSingleSelectAdapter(Context context, List<T> list, T selected, int type, List<Custom> enabledAttributeList) {
        this.context = context;
        this.list = list;
        masterList = list;
        this.selected = selected;
        this.type = type;
        mEnabledAttributeList = enabledAttributeList;
        // Must run here because isOptionEnabled reads only stringList, never
        // mEnabledAttributeList.
        setEnabledAttributeList();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The selected row is always checked, even when its option is not in the enabled set.
        // The selected row is shown enabled in black; unselected rows follow the enabled set.
        if (isSelected(position, type)) {
            holder.rbSelect.setChecked(true);
            if (mEnabledAttributeList != null) {
                holder.rbSelect.setEnabled(true);
                holder.rbSelect.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            if (mEnabledAttributeList != null) {
                holder.rbSelect.setChecked(false);
                boolean b = isOptionEnabled(position);
                holder.rbSelect.setEnabled(b);
                holder.rbSelect.setTextColor(context.getResources().getColor(b ? R.color.black : R.color.gray));
            } else {
                holder.rbSelect.setChecked(false);
            }
        }

        // Case-insensitive highlight of the first occurrence only: label "Main Store" with search
        // "st" gives startPos 5 and a bold span over indexes 5 to 7.
        String textToDisplay = getDisplayText(position, type);
        if (searchText != null && !searchText.equals("")) {
            int startPos = textToDisplay.toLowerCase().indexOf(searchText.toLowerCase());
            Spannable spanText = new SpannableString(textToDisplay);
            if (startPos != -1) {
                Typeface boldTypeface = Typeface.DEFAULT_BOLD;
                spanText.setSpan(new CustomTypefaceSpan("", boldTypeface), startPos, startPos + searchText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.rbSelect.setText(spanText);
        } else {
            holder.rbSelect.setText(textToDisplay);
        }

        // The position is read at click time through getAdapterPosition, not from the bind-time
        // argument; notifyDataSetChanged rebinds all rows so the previous row is unchecked.
        holder.rbSelect.setOnClickListener(view -> {
            selected = list.get(holder.getAdapterPosition());
            notifyDataSetChanged();
        });

    }

    /**
     * Types 1 to 9 and 11 compare items with equals; type 10 compares the second '-'-separated
     * segment of toString, so "North-42" and "South-42" count as the same choice. Any other type
     * is never selected.
     */
    private boolean isSelected(int pos, int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case ADD_PARENT_OUTLET_TYPE:
                return selected != null && list.get(pos).equals(selected);
            case ASSIGN_STORE_TO_USER_TYPE:
                return selected != null && list.get(pos).equals(selected);
            case 10:
                return selected != null && list.get(pos).toString().split("-")[1].equals(selected.toString().split("-")[1]);
            case ASSIGN_STORE_TO_PARENT_OUTLET_TYPE:
                return selected != null && list.get(pos).equals(selected);
            default:
                return false;
        }
    }

    /**
     * Each type casts the item to one model class, so a list whose elements do not match the type
     * throws ClassCastException. Type 10 shows the text before the first '-': "North-42" shows
     * "North". Unknown types show an empty label.
     */
    private String getDisplayText(int pos, int type) {
        switch (type) {
            case 1:
                return ((StoreDetail) list.get(pos)).getStoreName();
            case 2:
                return (String) list.get(pos);
            case 3:
                return ((StoreMasterAttributes.Channel) list.get(pos)).getName();
            case 4:
                return ((StoreMasterAttributes.Category) list.get(pos)).getName();
            case 5:
                return ((StoreMasterAttributes.Classification) list.get(pos)).getName();
            case 6:
            case 7:
                return ((StoreMasterAttributes.Custom) list.get(pos)).getName();
            case ADD_PARENT_OUTLET_TYPE:
                return ((ParentOutletListResponseModel) list.get(pos)).getParentStoreName();
            case ASSIGN_STORE_TO_USER_TYPE:
                return (String) list.get(pos);
            case 10:
                return ((String) list.get(pos)).split("-")[0];
            case ASSIGN_STORE_TO_PARENT_OUTLET_TYPE:
                return ((ParentOutlet) list.get(pos)).getParentOutletName();
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton rbSelect;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rbSelect = itemView.findViewById(R.id.rb_select);
        }
    }

    /**
     * Only swaps the reference; rows change after the caller notifies the adapter.
     */
    public void setFilteredList(List<T> list) {
        this.list = list;
    }

    public List<T> getMasterList() {
        return masterList;
    }

    /**
     * Read on the next bind; null or "" turns highlighting off.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public T getSelected() {
        return selected;
    }

    /**
     * Does not notify the adapter, so checked rows update on the next rebind.
     */
    public void setSelected(T selected) {
        this.selected = selected;
    }

    /**
     * Casts to Custom, so it is only valid when the list holds Custom items; the trimmed
     * lowercased name is matched, so " Retail " matches an enabled "retail".
     */
    private boolean isOptionEnabled(int position) {
        return stringList.contains(((Custom) list.get(position)).getName().trim().toLowerCase());
    }

    /**
     * Rebuilt from scratch each call; a null attribute list leaves the set empty.
     */
    private void setEnabledAttributeList() {
        stringList.clear();
        if (mEnabledAttributeList != null) {
            for (Custom customString : mEnabledAttributeList) {
                stringList.add(customString.getName().trim().toLowerCase());
            }
        }
    }
}
