package com.syvivik.view.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvivik.R;
import com.syvivik.database.TblSignageStatus;
import com.syvivik.database.dao.TblSignageStatusDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice list of signage statuses for a merchandising visit. Arguments: RETURN_LIST (indexes
 * ticked on opening), FIRST_TIME. The target fragment gets the result through
 * multiChoiceSignageListDialogListener.
 */
public class DialogFragmentForSignageMerchVisit extends DialogFragment {

    public interface multiChoiceSignageListDialogListener {
        void onOkay(ArrayList<Integer> returnedList);

        void onCancel();
    }

    private multiChoiceSignageListDialogListener listener() {
        return getTargetFragment() instanceof multiChoiceSignageListDialogListener
                ? (multiChoiceSignageListDialogListener) getTargetFragment() : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<TblSignageStatus> statuses = new TblSignageStatusDao().fetchSignageStatusListCursor();
        String[] items = new String[statuses == null ? 0 : statuses.size()];
        for (int i = 0; i < items.length; i++) items[i] = statuses.get(i).getSignageStatus();
        ArrayList<Integer> given = getArguments() == null ? null : getArguments().getIntegerArrayList("RETURN_LIST");
        final ArrayList<Integer> selected = given == null ? new ArrayList<>() : new ArrayList<>(given);
        boolean[] checked = new boolean[items.length];
        for (Integer i : selected) if (i >= 0 && i < checked.length) checked[i] = true;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.signage_status_selected)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        if (!selected.contains(which)) selected.add(which);
                    } else {
                        selected.remove(Integer.valueOf(which));
                    }
                })
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (listener() != null) listener().onOkay(selected);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (listener() != null) listener().onCancel();
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener() != null) listener().onCancel();
    }
}
