/*
 * Shows a list of checkbox rows in a RecyclerView and keeps a caller-supplied list of integer ids
 * in step with the boxes the user ticks. A numeric type chosen at construction decides, in three
 * parallel switches, how each element is cast, what label it shows and which integer identifies
 * it, so all three must agree for a given type. On bind, getDisplayText supplies the label, with
 * the first match of the search text in bold, and isSelected sets the box. A click handler then
 * calls updateSelectedIds or, for the select-all row of type 14, setAllSelectedIds. The id list is
 * the same object the caller passed in, so every change made here is visible to the caller without
 * any callback.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.syvivik.R;
import com.syvivik.database.TblProduct;
import com.syvivik.database.TblSignageStatus;
import com.syvivik.database.TblUserHierarchy;
import com.syvivik.database.model.ParentOutlet;
import com.syvivik.model.CountryStateCity;
import com.syvivik.model.GpsDetail;
import com.syvivik.model.StoreDetail;
import com.syvivik.model.StoreMasterAttributes;
import com.syvivik.model.parentOutletTLModel.ParentOutletTLDataList;
import com.syvivik.model.salesOfficeCountyDetails.CountyModel;
import com.syvivik.model.salesOfficeCountyDetails.SalesOfficeModel;
import com.syvivik.webservice.apimodel.BeatPlan;
import com.syvivik.widget.CustomTypefaceSpan;

import java.util.List;

/**
 * T is not tied to type at compile time; each switch casts list elements at runtime, so a list
 * whose elements do not match type throws ClassCastException on the first bind.
 */
public class GenericMultiSelectAdapter<T> extends RecyclerView.Adapter<GenericMultiSelectAdapter.ViewHolder> {

	private List<T> list;// list of String, CountryStateCity.State,  CountryStateCity.City,  Category, Channel, Classification, BeatPlan(beat plan store name), Signage Status, GPS Accuracy, StoreDetail, ParentOutlet, Custom, User Hierarchy, Product, SalesOfficeModel, CountyModel, ParentOutletTLDataList
    /**
     * This is the caller's own list object, mutated in place. For most types it holds entity ids;
     * for type 0 it holds row positions in the current list. For type 14 it may also hold -1,
     * which updateSelectedIds drops whenever any user is deselected.
     */
    private List<Integer> selectedIds;// used it only as id type
    private Context mContext;
    /**
     * Selects the branch in getDisplayText, isSelected and updateSelectedIds. Values outside 0 to
     * 18 give an empty label, an unchecked box and clicks that change nothing.
     */
    private int type;

    /**
     * Only references are stored and neither list is copied, so edits the caller makes to data or
     * selectedIds show up on the next bind.
     */
    public GenericMultiSelectAdapter(Context context, List<T> data, int type, List<Integer> selectedIds) {
        list = data;
        mContext = context;
        this.type = type;
        this.selectedIds = selectedIds;
    }

    /**
     * Used only for bold highlighting and to decide whether row 0 of type 14 acts as the
     * select-all row; it does not filter list by itself.
     */
    private String searchText;

    /**
     * Takes effect only when rows are next bound, so the caller has to refresh the adapter after
     * setting it.
     */
    public void setSearchText(String text){
        searchText=text;
    }

    //Filtering
    public void setFilteredList(List<T> list) {
        // Replacing list does not notify the RecyclerView, so the caller must request a refresh
        // afterward. selectedIds is kept, so id-based selections survive filtering, while type 0
        // positions now point into the new list.
        this.list = list;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public GenericMultiSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.generic_multi_select_item, viewGroup, false);

        // The holder caches the row's CheckBox, so binding does not search the view tree each time
        // a row is reused.
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int listPosition) {


        // Get element from your data set at this position and replace the contents of the view
        // with that element
        String displayText = getDisplayText(listPosition, type);
// Missing or empty search text shows the plain label; otherwise the label gets a bold match,
// except in the type 14 case below.
if(searchText!=null && !searchText.equals("")) {
    // For row 0 of type 14, if the recycled checkbox currently shows "All", the new label is set
    // without any highlight.
    if (type == 14 && listPosition == 0 && viewHolder.selectCheckBox.getText().equals("All")) {
        viewHolder.selectCheckBox.setText(displayText);
    } else {
        // bold the part of the text that matches the search text
        int start = displayText.toLowerCase().indexOf(searchText.toLowerCase());

        // Example: label "Northgate Mart" and search "gate" give start 5 in the lowercased text,
        // so characters 5 to 9 become bold. Lowercasing both sides makes the match
        // case-insensitive, and only the first occurrence is marked.
        Spannable spanRange = new SpannableString(displayText);
        // With no match, start is -1 and the label is shown unstyled from the SpannableString.
        if (start != -1) {
            spanRange.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD), start, start + searchText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        viewHolder.selectCheckBox.setText(spanRange);
    }
}else {
    viewHolder.selectCheckBox.setText(displayText);
}

        // The checked state is set directly, and selection changes only in the click listener
        // below, so rebinding a recycled row never alters selectedIds.
        viewHolder.selectCheckBox.setChecked(isSelected(listPosition, type));

        // The listener is replaced on every bind because holders move between rows. It captures
        // listPosition, which can go stale after items shift, so the toggle reads
        // getAdapterPosition instead.
        viewHolder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Nothing is toggled while either list is null.
                if (list == null || selectedIds == null)
                    return;
                // A CheckBox flips its own checked state before calling the click listener, so the
                // box handed on already shows the new state. Row 0 of type 14 acts as select-all
                // only while there is no search text.
                if (type == 14 && listPosition == 0 && (searchText==null || searchText.equals(""))) {
                    setAllSelectedIds((CheckBox) view);

                } else {
                    updateSelectedIds(viewHolder.getAdapterPosition(), type);
                }


            }
        });

    }

    /**
     * When ticked, replaces the contents with the user id of every row, row 0 included, in list
     * order. When unticked, empties the list. The caller's list object is kept and only its
     * contents change.
     */
    private void setAllSelectedIds(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            selectedIds.clear();
            // Every element is cast to TblUserHierarchy, so this path only suits lists of that
            // class, as used by type 14.
            for (int i = 0; i < list.size(); i++) {
                selectedIds.add(((TblUserHierarchy) list.get(i)).getUserId());
            }
        } else {
            selectedIds.clear();
        }
        // All rows are rebound so every box reflects the new selection, not just the one that was
        // clicked.
        notifyDataSetChanged();
    }

    /**
     * Each case toggles one key: it is removed if present and added otherwise, so two clicks
     * restore the original contents. No rows are rebound here. The clicked box already shows its
     * own toggle, and other rows, such as the select-all row, update on their next bind.
     */
    private void updateSelectedIds(int position, int type) {

        switch (type) {
            // Type 0 uses the row position itself as the key, because plain strings carry no id.
            case 0:
                if (selectedIds.contains(position)) {
                    // Boxing to Integer picks List.remove(Object), which removes the value. An int
                    // argument would call remove(int) and drop the element at that index instead;
                    // the same holds for every case below.
                    selectedIds.remove(Integer.valueOf(position));

                } else {
                    selectedIds.add(Integer.valueOf(position));

                }
                break;
            case 1://add state id
                if (selectedIds.contains(((CountryStateCity.State) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((CountryStateCity.State) list.get(position)).getId()));

                } else {
                    selectedIds.add(Integer.valueOf(((CountryStateCity.State) list.get(position)).getId()));

                }

                break;
            case 2://add city id
                if (selectedIds.contains(((CountryStateCity.City) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((CountryStateCity.City) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((CountryStateCity.City) list.get(position)).getId()));
                }
                break;
            case 3: {
                if (selectedIds.contains(((StoreMasterAttributes.Category) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((StoreMasterAttributes.Category) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((StoreMasterAttributes.Category) list.get(position)).getId()));
                }
            }
            break;
            case 4: {
                if (selectedIds.contains(((StoreMasterAttributes.Channel) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((StoreMasterAttributes.Channel) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((StoreMasterAttributes.Channel) list.get(position)).getId()));
                }
            }
            break;
            case 5: {
                if (selectedIds.contains(((StoreMasterAttributes.Classification) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((StoreMasterAttributes.Classification) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((StoreMasterAttributes.Classification) list.get(position)).getId()));
                }
            }
            break;
            case 6: {
                // Beat plan rows are keyed by store id, so rows sharing a store toggle the same
                // entry and show the same checked state once rebound.
                if (selectedIds.contains(((BeatPlan) list.get(position)).getStoreId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((BeatPlan) list.get(position)).getStoreId()));
                } else {
                    selectedIds.add(Integer.valueOf(((BeatPlan) list.get(position)).getStoreId()));
                }
            }
            break;
            case 7: {
                if (selectedIds.contains(((TblSignageStatus) list.get(position)).getSignageId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((TblSignageStatus) list.get(position)).getSignageId()));
                } else {
                    selectedIds.add(Integer.valueOf(((TblSignageStatus) list.get(position)).getSignageId()));
                }
            }
            break;
            case 8: {
                if (selectedIds.contains(((GpsDetail) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((GpsDetail) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((GpsDetail) list.get(position)).getId()));
                }
            }
            break;
            case 9: {
                if (selectedIds.contains(((StoreDetail) list.get(position)).getStoreId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((StoreDetail) list.get(position)).getStoreId()));
                } else {
                    selectedIds.add(Integer.valueOf(((StoreDetail) list.get(position)).getStoreId()));
                }
            }
            break;
            case 10: {
                if (selectedIds.contains(((ParentOutlet) list.get(position)).getParentOutletId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((ParentOutlet) list.get(position)).getParentOutletId()));
                } else {
                    selectedIds.add(Integer.valueOf(((ParentOutlet) list.get(position)).getParentOutletId()));
                }
            }
            break;
            case 11: {
                if (selectedIds.contains(((StoreMasterAttributes.Custom) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((StoreMasterAttributes.Custom) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((StoreMasterAttributes.Custom) list.get(position)).getId()));
                }
            }
            break;
            case 12: {
                if (selectedIds.contains(((TblUserHierarchy) list.get(position)).getUserId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((TblUserHierarchy) list.get(position)).getUserId()));
                } else {
                    selectedIds.add(Integer.valueOf(((TblUserHierarchy) list.get(position)).getUserId()));
                }
            }
            break;
            case 13: {
                if (selectedIds.contains(((TblProduct) list.get(position)).getProductId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((TblProduct) list.get(position)).getProductId()));
                } else {
                    selectedIds.add(Integer.valueOf(((TblProduct) list.get(position)).getProductId()));
                }
            }
            break;
            // Unlike type 12, deselecting here also clears the -1 marker. Selecting a user never
            // adds it back, even when that completes the set.
            case 14: {
                if (selectedIds.contains(((TblUserHierarchy) list.get(position)).getUserId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((TblUserHierarchy) list.get(position)).getUserId()));
                    selectedIds.remove(Integer.valueOf(-1));//remove "all" option if it contains
                } else {
                    selectedIds.add(Integer.valueOf(((TblUserHierarchy) list.get(position)).getUserId()));
                }
            }
            break;
            case 15: {
                if (selectedIds.contains(((SalesOfficeModel) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((SalesOfficeModel) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((SalesOfficeModel) list.get(position)).getId()));
                }
            }
            break;
            case 16: {
                if (selectedIds.contains(((CountyModel) list.get(position)).getId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((CountyModel) list.get(position)).getId()));
                } else {
                    selectedIds.add(Integer.valueOf(((CountyModel) list.get(position)).getId()));
                }
            }
            break;

            // Elements are strings of the form name%id; for example "Main Street%42" toggles id
            // 42. A string without % throws ArrayIndexOutOfBoundsException, and a non-numeric id
            // part throws NumberFormatException.
            case 17: {

                //list data value : storename%storeId
                if (selectedIds.contains(Integer.parseInt(list.get(position).toString().split("%")[1]))) {//check this id contains in global selectedIds list, here [0] is name, [1] is store id
                    selectedIds.remove(Integer.valueOf(Integer.parseInt(list.get(position).toString().split("%")[1])));
                } else {
                    selectedIds.add(Integer.valueOf(Integer.parseInt(list.get(position).toString().split("%")[1])));
                }
            }
            break;

            case 18:
            {
                if (selectedIds.contains(((ParentOutletTLDataList) list.get(position)).getParentStoreId())) {//check this id contains in global selectedIds list
                    selectedIds.remove(Integer.valueOf(((ParentOutletTLDataList) list.get(position)).getParentStoreId()));
                } else {
                    selectedIds.add(Integer.valueOf(((ParentOutletTLDataList) list.get(position)).getParentStoreId()));
                }
            }
            break;
        }
    }


    /**
     * The id parameter is a row position. Each case reads the element there and checks its key in
     * selectedIds, so the key must match what updateSelectedIds stores for the same type. A null
     * list or selectedIds yields false.
     */
    private boolean isSelected(int id, int type) {
        switch (type) {
            case 0:
                // For type 0 the position itself is looked up, matching how case 0 in
                // updateSelectedIds stores positions.
                if (list == null || selectedIds == null || !selectedIds.contains(id))
                    return false;
                else
                    return true;

            case 1://state
                if (list == null || selectedIds == null || !selectedIds.contains(((CountryStateCity.State) list.get(id)).getId()))
                    return false;
                else
                    return true;

            case 2://city
                if (list == null || selectedIds == null || !selectedIds.contains(((CountryStateCity.City) list.get(id)).getId()))
                    return false;
                else
                    return true;
            case 3://Category
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((StoreMasterAttributes.Category) list.get(id)).getId()))
                    return false;
                else
                    return true;
            }
            case 4://Channel
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((StoreMasterAttributes.Channel) list.get(id)).getId()))
                    return false;
                else
                    return true;
            }
            case 5://Classification
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((StoreMasterAttributes.Classification) list.get(id)).getId()))
                    return false;
                else
                    return true;
            }
            case 6://Beat Plan  stores
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((BeatPlan) list.get(id)).getStoreId()))
                    return false;
                else
                    return true;
            }
            case 7://Signage Activity Status
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((TblSignageStatus) list.get(id)).getSignageId()))
                    return false;
                else
                    return true;
            }
            case 8://GPS Accuracy
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((GpsDetail) list.get(id)).getId()))
                    return false;
                else
                    return true;
            }
            case 9: //StoreDetail
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((StoreDetail) list.get(id)).getStoreId()))
                    return false;
                else
                    return true;
            }
            case 10: //ParentOutlet
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((ParentOutlet) list.get(id)).getParentOutletId()))
                    return false;
                else
                    return true;
            }
            case 11:
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((StoreMasterAttributes.Custom) list.get(id)).getId()))//StoreMasterAttributes.Custom
                    return false;
                else
                    return true;
            }
            case 12:
            {

                if (list == null || selectedIds == null || !selectedIds.contains(((TblUserHierarchy) list.get(id)).getUserId()))//TblUserHierarchy
                    return false;
                else
                    return true;
            }
            case 13:
            {

                if (list == null || selectedIds == null || !selectedIds.contains(((TblProduct) list.get(id)).getProductId()))//TblProduct
                    return false;
                else
                    return true;
            }
            case 14:
            {
                // With no search text, row 0 is the select-all row: it shows checked only when
                // every row from 1 onward is selected, and its own id is not consulted. While
                // searching, row 0 is an ordinary user and shows its own id, as the click handler
                // toggles it singly.
                if (id == 0 && (searchText == null || searchText.equals("")))//checked/selected all sales men name
                {

                    // If only the select-all row is present, the loop has nothing to check and row
                    // 0 shows checked. With more rows, any unselected row from 1 onward leaves it
                    // unchecked.
                    for (int i = 1; i < list.size(); i++) {
                        if (!selectedIds.contains(((TblUserHierarchy) list.get(i)).getUserId()))
                            return false;
                    }
                    return true;

                } else if (list == null || selectedIds == null || !selectedIds.contains(((TblUserHierarchy) list.get(id)).getUserId()))
                    return false;
                else
                    return true;
            }

            case 15://SalesOfficeModel
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((SalesOfficeModel) list.get(id)).getId()))
                    return false;
                else
                    return true;
            }
            case 16://CountyModel
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((CountyModel) list.get(id)).getId()))
                    return false;
                else
                    return true;
            }
            case 17:
            {
                //list data value : storename%storeId
                if (list == null || selectedIds == null || !selectedIds.contains(Integer.parseInt(list.get(id).toString().split("%")[1])))
                    return false;
                else
                    return true;
            }
            case 18:// ParentOutletTLData
            {
                if (list == null || selectedIds == null || !selectedIds.contains(((ParentOutletTLDataList) list.get(id)).getParentStoreId()))
                    return false;
                else
                    return true;
            }
        }
        // Reached only for types outside 0 to 18.
        return false;
    }


    /**
     * Returns the label for a row. The element's class is fixed by type, as in the other two
     * switches.
     */
    private String getDisplayText(int listPosition, int type) {
        switch (type) {
            case 0:
                return (String) list.get(listPosition);

            case 1:
                return ((CountryStateCity.State) list.get(listPosition)).getName();

            case 2:
                return ((CountryStateCity.City) list.get(listPosition)).getName();

            case 3://Category
                return ((StoreMasterAttributes.Category) list.get(listPosition)).getName();

            case 4://Channel
                return ((StoreMasterAttributes.Channel) list.get(listPosition)).getName();

            case 5://Classification
                return ((StoreMasterAttributes.Classification) list.get(listPosition)).getName();

            case 6://Beatplan stores
                return ((BeatPlan) list.get(listPosition)).getStoreName();

            case 7://SignageStatus
                return ((TblSignageStatus) list.get(listPosition)).getSignageStatus();

            case 8://GpsAccuracy
                return ((GpsDetail) list.get(listPosition)).getName();

            case 9://StoreDetail
                return ((StoreDetail) list.get(listPosition)).getStoreName();

            case 10://ParentOutlet
                return ((ParentOutlet) list.get(listPosition)).getParentOutletName();

            case 11://Custom
                return ((StoreMasterAttributes.Custom) list.get(listPosition)).getName();

            case 12://TblUserHierarchy
                // The name is first and last name joined by one space; a null part is appended as
                // the text null by string concatenation.
                return ((TblUserHierarchy) list.get(listPosition)).getFirstName() + " " + ((TblUserHierarchy) list.get(listPosition)).getLastName();

            case 13://TblProduct
                return ((TblProduct) list.get(listPosition)).getProductName();

            case 14://sales man
                // Row 0 gets no special label here, so the select-all row is labelled with the
                // names held by the first element.
                return ((TblUserHierarchy) list.get(listPosition)).getFirstName() + " " + ((TblUserHierarchy) list.get(listPosition)).getLastName();

            case 15://SalesOfficeModel
                return ((SalesOfficeModel) list.get(listPosition)).getName();

            case 16://CountyModel
                return ((CountyModel) list.get(listPosition)).getName();

            case 17://list data value : storename%storeId
                // Example: "Main Street%42" shows "Main Street". A string with no % is shown
                // whole, because split then returns the entire string as its only part.
                return ((String) list.get(listPosition)).split("%")[0];

            case 18://ParentOutletTLDataList
                return ((ParentOutletTLDataList) list.get(listPosition)).getParentStoreName();

            default:
                // An empty label goes with the unchecked box from isSelected for unknown types.
                return "";
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // list must be non-null here, unlike the null checks in the click handler and isSelected;
        // a null list throws NullPointerException when RecyclerView asks for the count.
        return list.size();
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the row's CheckBox, which
     * carries both the label and the checked state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox selectCheckBox;


        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // R.id.select must exist in generic_multi_select_item; otherwise the field stays null
            // and the first bind fails.
            selectCheckBox = itemLayoutView.findViewById(R.id.select);

        }
    }
}
