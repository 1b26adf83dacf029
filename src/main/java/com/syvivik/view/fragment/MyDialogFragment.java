package com.syvivik.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.database.Cursor;
import android.os.Bundle;

import com.syvivik.R;
import com.syvivik.database.dao.TblStoresDao;
import com.syvivik.edge.CurrentUserDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice list of the current project's outlets, "ALL" first (index 0); outlet n of the store
 * cursor is index n+1. The host activity gets the chosen indexes through multiChoiceListDialogListener.
 */
public class MyDialogFragment extends DialogFragment {
    private static final String SELECTED = "SELECTED", STORE_IDS = "STORE_IDS";

    public interface multiChoiceListDialogListener {
        void onOkay(ArrayList<Integer> selectedItems);
    }

    /** selected: the indexes ticked when the dialog opens; storeIds: limits the outlets listed (null for all). */
    public static MyDialogFragment newInstance(ArrayList<Integer> selected, String storeIds) {
        MyDialogFragment fragment = new MyDialogFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(SELECTED, selected == null ? new ArrayList<>() : new ArrayList<>(selected));
        args.putString(STORE_IDS, storeIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> items = new ArrayList<>();
        items.add("ALL");
        Cursor cursor = new TblStoresDao(getActivity()).fetchAllStoreListCursor(CurrentUserDetails.getProjectId(), getArguments().getString(STORE_IDS));
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                do {
                    items.add(cursor.getString(cursor.getColumnIndexOrThrow("display_text")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        final ArrayList<Integer> selected = getArguments().getIntegerArrayList(SELECTED);
        boolean[] checked = new boolean[items.size()];
        for (Integer i : selected) if (i >= 0 && i < checked.length) checked[i] = true;
        return new AlertDialog.Builder(getActivity())
                .setMultiChoiceItems(items.toArray(new String[0]), checked, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        if (!selected.contains(which)) selected.add(which);
                    } else {
                        selected.remove(Integer.valueOf(which));
                    }
                })
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (getActivity() instanceof multiChoiceListDialogListener)
                        ((multiChoiceListDialogListener) getActivity()).onOkay(selected);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
