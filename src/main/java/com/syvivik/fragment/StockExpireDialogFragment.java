/*
 * Lets the user edit one SKU's expiry rows, each a quantity with an expiry date, in a dialog, then
 * hands the edited list back to the host activity. onCreateView takes the list from the arguments
 * or loads it through TblProductExpireDao and drops rows that were new and complete but unsaved,
 * rows marked for delete, and blank rows. It then copies each row's quantity and date into its old
 * fields and makes sure at least one row reaches the adapter. Save checks every row, merges
 * arlDeleteItems back, drops incomplete rows and passes the list and position to the listener.
 * onDetach restores the copied values when no save completed.
 */
package com.syvivik.fragment;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.adapter.ProductExpireDialogRowsAdapter;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.dao.TblProductExpireDao;

import java.util.ArrayList;
import java.util.Iterator;

public class StockExpireDialogFragment extends DialogFragment {

    private ListView lvProductExpiry;
    private ArrayList<TblProductExpire> arlProductExpiry;
    private TextView btnSave;
    private RelativeLayout llRoot;
    /**
     * Set only after the listener has received the saved list; onDetach reads it to choose between
     * keeping and rolling back edits.
     */
    private boolean okClicked = false;
    /**
     * True while the list is pinned to a fixed height; the focus listener switches between fixed
     * and wrap-content height.
     */
    private Boolean isScrollDone = false;
    /**
     * position is echoed back through the listener; maxItems is the row count when the list was
     * first pinned; newItems counts rows not marked for delete.
     */
    private int position = 0, maxItems = 0, newItems = 0, storeId = 0, skuId = 0;

    public StockExpireDialogFragment() {
    }

    /**
     * The host activity implements this to receive the saved rows together with the position from
     * the arguments.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentSetData(ArrayList<TblProductExpire> arlProductExpiry, int position);
    }
    /**
     * Shared with the adapter; its rows rejoin the main list on save, or on a close without save.
     */
    private ArrayList<TblProductExpire> arlDeleteItems = new ArrayList<>();

    private OnFragmentInteractionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_expiry_dialog, container, false);
        getDialog().setTitle(getString(R.string.enter_expiry_details));
        final Bundle bundle = getArguments();

        if (bundle == null) {
            Toast.makeText(getActivity(), getString(R.string.arguments_is_null)+ " ", Toast.LENGTH_LONG).show();
        } else {
            // Values are read with get() and parsed from their text, so any stored type whose
            // string is an integer works; a missing key becomes "null" and parseInt throws
            // NumberFormatException.
            position = Integer.parseInt(String.valueOf(bundle.get("position")));
            skuId = Integer.parseInt(String.valueOf(bundle.get("skuId")));
            storeId = Integer.parseInt(String.valueOf(bundle.get("storeId")));
            arlProductExpiry = bundle.getParcelableArrayList("expireList");
        }
        lvProductExpiry = rootView.findViewById(R.id.list_rows);
        btnSave = rootView.findViewById(R.id.saveBtn);

        llRoot = rootView.findViewById(R.id.my_layout);

        rootView.findViewById(R.id.cancel_tv).setOnClickListener(view -> getDialog().dismiss());

        // Without a passed list, rows are fetched by store and SKU; if the arguments were null,
        // both ids are still 0.
        if (arlProductExpiry==null)
        {
            arlProductExpiry = new ArrayList<>();

            TblProductExpireDao productExpireDao = new TblProductExpireDao(getActivity());
            arlProductExpiry = (ArrayList<TblProductExpire>) productExpireDao.fetchAllCurrentDateTransactionsBySkuId(storeId, skuId);
        }

        try {
            // Removes rows that were new, complete and unsaved, and rows marked for delete; a row
            // matching both is added to arlTemp twice, which removeAll handles.
            if (arlProductExpiry.size() > 0)
            {
                ArrayList<TblProductExpire> arlTemp = new ArrayList<>();
                for (TblProductExpire tblProductExpire : arlProductExpiry)
                {
                    if (tblProductExpire.getIsnew()==1
                            && tblProductExpire.getQuantity()!=0
                            && tblProductExpire.getProductExpireDate()!=0
                            && tblProductExpire.getSaved()==0)
                    {
                        arlTemp.add(tblProductExpire);
                    }

                    if (tblProductExpire.getMarkForDelete()==1)
                    {
                        arlTemp.add(tblProductExpire);
                    }
                }

                arlProductExpiry.removeAll(arlTemp);
            }
        } catch (Exception e) {
            e.getMessage();
        }

       // With more than one row, a last row whose quantity and date are both 0 is dropped; a
       // single such row is kept.
       if (arlProductExpiry.size()>1) {
           if (arlProductExpiry.get(arlProductExpiry.size() - 1).getQuantity() == 0) {
               if (arlProductExpiry.get(arlProductExpiry.size() - 1).getProductExpireDate() == 0) {
                   arlProductExpiry.remove(arlProductExpiry.size() - 1);
               }
           }
       }
       
           // Clears the saved flag and copies the current values into the old fields, which
           // onDetach restores if the dialog closes unsaved.
           for(TblProductExpire tblProductExpire : arlProductExpiry) {
               tblProductExpire.setSaved(0);
               tblProductExpire.setOldQuantity(tblProductExpire.getQuantity());
               tblProductExpire.setOldExpireDate(tblProductExpire.getProductExpireDate());
           }

           // Every saved flag is 0 here, so any new row with zero quantity and date goes; e.g. two
           // such rows both go, leaving an empty list for the next step.
           if (arlProductExpiry.size()>1) {
            ArrayList<TblProductExpire> arlTemp = new ArrayList<>();

            for (TblProductExpire tblProductExpire : arlProductExpiry) {
                if (tblProductExpire.getIsnew()==1 && tblProductExpire.getQuantity()==0 && tblProductExpire.getProductExpireDate()==0 && tblProductExpire.getSaved()==0)
                {
                    arlTemp.add(tblProductExpire);
                }
            }
            arlProductExpiry.removeAll(arlTemp);
        }

        // Keeps the adapter from getting an empty list: adds a row built with (0, 0L) for this
        // SKU, flagged new, not deleted, not allowed zero and unsaved.
        if (arlProductExpiry.size()==0)
        {
            TblProductExpire tblProductExpire = new TblProductExpire(0, 0L);
            tblProductExpire.setSkuId(skuId);
            tblProductExpire.setMarkForDelete(0);
            tblProductExpire.setIsnew(1);
            tblProductExpire.setCanBeZero(0);
            tblProductExpire.setSaved(0);

            arlProductExpiry.add(tblProductExpire);
        }

        // Initialize list view adapter
        final ProductExpireDialogRowsAdapter adapter = new ProductExpireDialogRowsAdapter(arlProductExpiry, arlDeleteItems, getActivity(), getActivity());

        // On focus change, pins the list to the display height minus 430 pixels once it is at
        // least that tall, then scrolls to the last row; e.g. a 1920-pixel display gives 1490.
        lvProductExpiry.setOnFocusChangeListener((View view, boolean hasFocus) -> {
            //Size
            int height;

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();

            display.getSize(size);
            height = size.y;

            //DPI
            DisplayMetrics metrics = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int heightDp = height;
            int heightAdjust = heightDp - 430;
            int listBlockHeight = heightAdjust;
            // Limit the list height to the screen once it grows beyond it
            if (listBlockHeight <= lvProductExpiry.getHeight()) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , listBlockHeight);
                lp.setMargins(10, 0, 5, 0);

                lvProductExpiry.setLayoutParams(lp);
                lvProductExpiry.setSelection(arlProductExpiry.size() - 1);
                // maxItems is captured only on the first pin, so later pins keep the original
                // count.
                if (!isScrollDone) {
                    maxItems = arlProductExpiry.size();
                }
                isScrollDone = true;
            }

            // Counted only while pinned; if fewer undeleted rows remain than at pin time, both
            // root and list return to wrap-content and the pin is cleared.
            newItems = 0;

            if (isScrollDone) {
                for (TblProductExpire tblProductExpire : arlProductExpiry) {
                    if (tblProductExpire.getMarkForDelete() == 0) {
                        newItems = newItems + 1;
                    }
                }
            }

            // Restore wrap-content height once rows were removed
            if (newItems < maxItems && isScrollDone) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                        , FrameLayout.LayoutParams.WRAP_CONTENT);

                llRoot.setLayoutParams(lp);

                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
                listParams.setMargins(10, 0, 5, 0);
                lvProductExpiry.setLayoutParams(listParams);

                isScrollDone = false;
            }
        });
        lvProductExpiry.setAdapter(adapter);

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled during the checks and enabled again at the end, also when a check
                // fails.
                v.setEnabled(false);
                boolean isReadyForSave = false;

                // Stops at the first invalid row and shows its message. Rows are marked saved only
                // when every row is valid.
                for (TblProductExpire tblProductExpire : arlProductExpiry) {
                    // Checked in order: a quantity with date 0 fails, zero quantity with a date
                    // fails unless the row may be zero, and a quantity with date value 1 fails as
                    // a missing date; e.g. quantity 5 with date 0 stops at the first message.
                    if (tblProductExpire.getQuantity() != 0 && tblProductExpire.getProductExpireDate() == 0) {
                        Snackbar.make(v, getString(R.string.please_enter_an_expiry_date), Snackbar.LENGTH_SHORT).show();
                        isReadyForSave = false;
                        break;
                    } else if (tblProductExpire.getQuantity() == 0 && tblProductExpire.getCanBeZero()==0 && tblProductExpire.getProductExpireDate()!=0) {
                        Snackbar.make(v, getString(R.string.please_enter_an_expiry_quantity), Snackbar.LENGTH_SHORT).show();
                        isReadyForSave = false;
                        break;
                    } else if (tblProductExpire.getQuantity() != 0 && tblProductExpire.getProductExpireDate()==1) {
                        Snackbar.make(v, getString(R.string.please_enter_an_expiry_date), Snackbar.LENGTH_SHORT).show();
                        isReadyForSave = false;
                        break;
                    } else
                    {
                        isReadyForSave =true;
                    }
                }

                // A lone row with zero quantity, zero date and not allowed zero counts as ready,
                // so an untouched dialog still saves; the filter below then removes that row.
                if (arlProductExpiry.size()==1)
                {
                    if (arlProductExpiry.get(0).getCanBeZero()==0 && arlProductExpiry.get(0).getQuantity()==0 && arlProductExpiry.get(0).getProductExpireDate()==0)
                    {
                        isReadyForSave=true;
                    }
                }
                
                if (isReadyForSave)
                {
                    for (TblProductExpire tblProductExpire : arlProductExpiry) {
                        tblProductExpire.setSaved(1);
                    }
                    // Merged so that existing rows marked for delete reach the listener, while new
                    // rows marked for delete fall to the last filter branch.
                    arlProductExpiry.addAll(arlDeleteItems);
                    arlDeleteItems.clear();

                    try
                    {
                        ArrayList<TblProductExpire> arlTemp = new ArrayList<>();
                        // Drops rows with no date, or zero quantity unless allowed to be zero;
                        // e.g. quantity 0 with a date and canBeZero 1 is kept.
                        for (TblProductExpire expire : arlProductExpiry)
                        {
                            if (expire.getQuantity()==0 && expire.getProductExpireDate()==0)
                            {
                                arlTemp.add(expire);
                            }
                            else if (expire.getQuantity()==0 && expire.getCanBeZero()==0)
                            {
                                arlTemp.add(expire);
                            }
                            else if (expire.getProductExpireDate()==0)
                            {
                                arlTemp.add(expire);
                            }
                            else if (expire.getIsnew()==1 && expire.getMarkForDelete()==1)
                            {
                                arlTemp.add(expire);
                            }
                        }

                        arlProductExpiry.removeAll(arlTemp);

                        listener.onFragmentSetData(arlProductExpiry, position);
                        // Set only after the listener call returns, so if that call throws,
                        // onDetach treats the dialog as unsaved and rolls back.
                        okClicked = true;
                        dismiss();
                    }
                    catch (Exception e)
                    {
                        e.getMessage();
                    }
                }
                v.setEnabled(true);
            }
        });

        // Taps outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Instantiate interface from parent activity
        if (getActivity() instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();

        if (!okClicked) {
            arlProductExpiry.addAll(arlDeleteItems);
            arlDeleteItems.clear();

            for (TblProductExpire tblProductExpire : arlProductExpiry) {
                tblProductExpire.setMarkForDelete(0);

                if (tblProductExpire.getSaved()==0)
                {
                    tblProductExpire.setQuantity(tblProductExpire.getOldQuantity());
                    tblProductExpire.setProductExpireDate(tblProductExpire.getOldExpireDate());
                    tblProductExpire.setTransDateTime(tblProductExpire.getTransDateTime());
                }
            }
        }

        try {
            // The iterator's remove lets rows be dropped during the loop without a
            // ConcurrentModificationException.
            for (Iterator<TblProductExpire> iterator = arlProductExpiry.iterator(); iterator.hasNext(); )
            {
                TblProductExpire item = iterator.next();
                if (item.getQuantity()==0 && item.getProductExpireDate()==0l)
                {
                    iterator.remove();
                }
                else if (item.getQuantity()==0 && item.getCanBeZero()==0)
                {
                    iterator.remove();
                }
                else if (item.getProductExpireDate()==0l)
                {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }
}
