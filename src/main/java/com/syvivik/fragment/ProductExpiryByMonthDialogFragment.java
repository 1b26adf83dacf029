/*
 * Lets the user edit the expiry (and optionally manufacture) month rows for one SKU in a store,
 * then hands the edited list back through ClickEventCallbacks. initViews reads the project limits
 * and the fragment arguments. setupList then takes Gson deep-copy snapshots of the rows, split
 * into active and marked-for-delete, and gives the adapter fresh copies of the active ones. Cancel
 * restores the list from those snapshots. Save drops incomplete rows, marks removed stored rows
 * for delete, stamps the rest and calls onSaveProductExpiry, so setClickEventCallbacks must be
 * called before Save is pressed.
 */
package com.syvivik.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvivik.R;
import com.syvivik.adapter.ProductExpiryByMonthDialogRowAdapter;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.TblProjects;
import com.syvivik.database.dao.TblProductExpireDao;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.edge.CurrentUserDetails;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ProductExpiryByMonthDialogFragment extends DialogFragment {
    /**
     * position is only passed back unchanged to onSaveProductExpiry. The three month counts come
     * from the project and are only forwarded to the adapter.
     */
    private int skuId, storeId, position, noOfPrevMfgMonthsRequired, noOfPrevMonthsExpiryAllowed, noOfFutureMonthsExpiryAllowed;
    private boolean allowMfgDateInput;
    private RecyclerView productExpiryRv;
    /**
     * arlProductExpiry is the list the adapter edits and the one returned on save. The two temp
     * lists hold untouched copies taken when the dialog opened: one of active rows, one of rows
     * already marked for delete.
     */
    private ArrayList<TblProductExpire> arlProductExpiry, tempArlProductExpList, tempDelProductExpList;
    private ProductExpiryByMonthDialogRowAdapter productExpiryByMonthDialogRowAdapter;
    private ClickEventCallbacks clickEventCallbacks;

    public interface ClickEventCallbacks {
        void onSaveProductExpiry(ArrayList<TblProductExpire> arlTblProductExpiry, int position);
    }

    public void setClickEventCallbacks(ClickEventCallbacks clickEventCallbacks) {
        this.clickEventCallbacks = clickEventCallbacks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_dialog_product_expiry_month, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        //safety check
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        // Back presses and outside taps cannot close the dialog, so it closes only through Cancel
        // or a completed Save.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews(View v) {
        // Project limits are read before setupRecyclerView because they are passed to the
        // adapter's constructor.
        setCalendarRestrictions();
        Bundle args = this.getArguments();
        if (args != null) {
            // Parsing the String.valueOf form accepts values stored as either int or String. A
            // missing key becomes "null", and parseInt then throws.
            position = Integer.parseInt(String.valueOf(args.get("position")));
            skuId = (Integer.parseInt(String.valueOf(args.get("skuId"))));
            storeId = (Integer.parseInt(String.valueOf(args.get("storeId"))));
            // If expireList is absent this stays null, and setupList then loads today's rows for
            // this store and SKU from the database.
            arlProductExpiry = args.getParcelableArrayList("expireList");
        } else {
            Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
            getDialog().dismiss();
        }

        v.findViewById(R.id.custom_dialog_product_expiry_month_cancel_tv).setOnClickListener(view -> {
            // Putting the snapshots back undoes the adapter's edits to the shared list. No
            // callback fires on cancel.
            removeUnsavedData();
            getDialog().dismiss();
        });

        v.findViewById(R.id.custom_dialog_product_expiry_month_save_tv).setOnClickListener(view -> {
            saveExpiryData();
        });

        productExpiryRv = v.findViewById(R.id.custom_dialog_product_expiry_month_item_rv);
        setupRecyclerView();
    }

    /**
     * Rebuilds the list from tempArlProductExpList followed by tempDelProductExpList, so edited
     * rows return to their state when the dialog opened.
     */
    private void removeUnsavedData() {
        arlProductExpiry.clear();
        arlProductExpiry.addAll(tempArlProductExpList);
        arlProductExpiry.addAll(tempDelProductExpList);
    }

    /**
     * Manufacture month input is on only when the project flag equals 1. When it is on, Save also
     * requires a manufacture month on every row.
     */
    private void setCalendarRestrictions() {
        TblProjectsDao tblProjectsDao = new TblProjectsDao();
        TblProjects tblProjects = tblProjectsDao.fetchProjectDetails(CurrentUserDetails.getProjectId());

        allowMfgDateInput = tblProjects.getManufactureMonthRequired() == 1;
        noOfPrevMfgMonthsRequired = tblProjects.getPreviousManufacturingMonths();
        noOfPrevMonthsExpiryAllowed = tblProjects.getPreviousMonthsForExpiry();
        noOfFutureMonthsExpiryAllowed = tblProjects.getFutureMonthsForExpiry();
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        productExpiryRv.setLayoutManager(layoutManager);
        setupList();
    }

    private void setupList() {
        if (arlProductExpiry == null) {
            TblProductExpireDao tblProductExpireDao = new TblProductExpireDao(getActivity());
            arlProductExpiry = (ArrayList<TblProductExpire>) tblProductExpireDao.fetchAllCurrentDateTransactionsBySkuId(storeId, skuId);
        }

        tempArlProductExpList = new ArrayList<>();
        tempDelProductExpList = new ArrayList<>();
        // Each row is deep-copied by a Gson JSON round trip, so later edits through the adapter
        // cannot reach these snapshots.
        for (TblProductExpire tblProductExpire : arlProductExpiry) {
            Gson gson = new Gson();
            TblProductExpire tempObj = gson.fromJson(gson.toJson(tblProductExpire), TblProductExpire.class);
            if (tblProductExpire.getMarkForDelete() == 0) {
                tempArlProductExpList.add(tempObj);
            } else {
                tempDelProductExpList.add(tempObj);
            }
        }
        // The working list is refilled with a second copy of each active snapshot, so rows marked
        // for delete are not shown.
        arlProductExpiry.clear();
        for (TblProductExpire tblProductExpire : tempArlProductExpList) {
            arlProductExpiry.add(copyOf(tblProductExpire));
        }

        // With no active rows, one blank new row is added so the user has something to fill in.
        // Save drops it if it is still incomplete.
        if (arlProductExpiry.isEmpty()) {
            TblProductExpire blankProductExpire = new TblProductExpire();
            blankProductExpire.setQuantity(0);
            blankProductExpire.setSkuId(skuId);
            blankProductExpire.setMarkForDelete(0);
            blankProductExpire.setIsnew(1);
            blankProductExpire.setCanBeZero(0);
            blankProductExpire.setSaved(0);
            blankProductExpire.setExpiryMonth("");
            blankProductExpire.setManufacturinngMonth("");
            arlProductExpiry.add(blankProductExpire);
        }

        productExpiryByMonthDialogRowAdapter = new ProductExpiryByMonthDialogRowAdapter(arlProductExpiry, getActivity(),
                allowMfgDateInput, noOfPrevMfgMonthsRequired, noOfPrevMonthsExpiryAllowed, noOfFutureMonthsExpiryAllowed);

        // The adapter gets the deleted snapshot list itself, and saveExpiryData reads it back
        // through getDeletedItems.
        productExpiryByMonthDialogRowAdapter.setDeletedItems(tempDelProductExpList);
        productExpiryRv.setAdapter(productExpiryByMonthDialogRowAdapter);
    }

    private TblProductExpire copyOf(TblProductExpire tblProductExpire) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(tblProductExpire), TblProductExpire.class);
    }

    private void saveExpiryData() {
        if (arlProductExpiry == null || arlProductExpiry.isEmpty()) {
            return;
        }

        ArrayList<TblProductExpire> saveList = new ArrayList<>(arlProductExpiry);
        if (productExpiryByMonthDialogRowAdapter != null) {
            for (TblProductExpire tblProductExpire : productExpiryByMonthDialogRowAdapter.getDeletedItems()) {
                // Only deleted rows with a nonzero id are sent back, flagged markForDelete 1 and
                // stamped with today's date as an eight-digit yyyyMMdd number. Rows with id 0 are
                // discarded.
                if (tblProductExpire.getId() != 0) {
                    tblProductExpire.setMarkForDelete(1);
                    tblProductExpire.setProductExpireDate(Long.parseLong(DateUtil.getFormattedDate(System.currentTimeMillis(), "yyyyMMdd")));
                    saveList.add(tblProductExpire);
                }
            }
        }

        Iterator<TblProductExpire> iterator = saveList.iterator();
        while (iterator.hasNext()) {
            TblProductExpire tblProductExpire = iterator.next();
            // This check uses the current size of saveList, which shrinks as incomplete rows are
            // removed. With two blank rows, the first is removed at size 2. The second, now alone,
            // shows the toast, and the method returns before the list is replaced or the dialog
            // closed. With one complete row and one blank row, the blank row is simply dropped.
            if (saveList.size() == 1) {
                if (tblProductExpire.getQuantity() == 0 || (allowMfgDateInput==true && tblProductExpire.getManufacturinngMonth().isEmpty())
                        || tblProductExpire.getExpiryMonth().isEmpty()) {
                    Toast.makeText(getActivity(), "Please fill required fields before saving", Toast.LENGTH_SHORT).show();
                    //If last entry being unable to save
                    return;
                }
            }

            // A row is complete when its quantity is nonzero, its expiry month is set, and its
            // manufacture month is set if that input is enabled.
            if (tblProductExpire.getQuantity() == 0 || (allowMfgDateInput==true && tblProductExpire.getManufacturinngMonth().isEmpty())
                    || tblProductExpire.getExpiryMonth().isEmpty()) {
                Log.e("saveExpiryData:", "Not saving the last blank entry");
                // Incomplete entries are dropped before saving
                iterator.remove();
            } else {
                // Complete rows are flagged saved 1 and stamped with today's date.
                saveList.get(saveList.indexOf(tblProductExpire)).setSaved(1);
                saveList.get(saveList.indexOf(tblProductExpire)).setProductExpireDate(Long.parseLong(DateUtil.getFormattedDate(System.currentTimeMillis(), "yyyyMMdd")));
            }
        }

        // The same list object is refilled rather than replaced, so the adapter holding it sees
        // the saved rows.
        arlProductExpiry.clear();
        arlProductExpiry.addAll(saveList);
        getDialog().dismiss();
        // The dialog is dismissed first. The callback then gets the saved list and the original
        // position.
        clickEventCallbacks.onSaveProductExpiry(arlProductExpiry, position);
    }
}
