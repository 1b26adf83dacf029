/*
 * A RecyclerView adapter that lets the user edit, add and remove stock rows for one SKU, each row
 * holding a quantity, an optional manufacturing month and an expiry month. It edits the caller's
 * TblProductExpire list in place. onBindViewHolder attaches a quantity watcher and click handlers
 * that change that list directly and then notify the adapter. Month pickers are limited to
 * configured month windows. After an expiry pick, the expiry is cleared again if it falls before
 * the manufacturing month or repeats another row. Rows the user removes are collected in
 * deletedItems for the caller to read after editing.
 */
package com.syvivik.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment;
import com.syvivik.R;
import com.syvivik.database.TblProductExpire;
import com.syvivik.model.ProductDetails;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The adapter holds the caller's list itself, so every edit made here is already in the caller's
 * data when the dialog closes.
 */
public class ProductExpiryByMonthDialogRowAdapter extends RecyclerView.Adapter<ProductExpiryByMonthDialogRowAdapter.MyViewHolder> {

    public interface ClickEvents {
        void itemClick(ProductDetails productDetails, int position);
    }

    /**
     * This is shared with the caller and changed in place; its size is the item count.
     */
    private final List<TblProductExpire> tblProductExpireList;
    private final Activity activity;
    /**
     * When false, the manufacturing field is hidden and every completeness, ordering and duplicate
     * check ignores the manufacturing month.
     */
    private final boolean allowMfgDateInput;
    /**
     * These three values set how many months before and after today the month pickers allow (see
     * showMonthYearSelectionDialog).
     */
    private final int noOfPrevMfgMonthsRequired;
    private final int noOfPrevMonthsExpiryAllowed;
    private final int noOfFutureMonthsExpiryAllowed;
    /**
     * This is taken from the first row and stamped on each new row, so the constructor needs a
     * non-empty list or get(0) throws IndexOutOfBoundsException.
     */
    private final int skuId;
    /**
     * Holds the rows removed by the user, including a sole row that was replaced by a blank one,
     * so the caller can delete them from storage.
     */
    private final List<TblProductExpire> deletedItems;


    public ProductExpiryByMonthDialogRowAdapter(List<TblProductExpire> tblProductExpireList, Activity activity, boolean allowMfgDateInput, int noOfPrevMfgMonthsRequired, int noOfPrevMonthsExpiryAllowed, int noOfFutureMonthsExpiryAllowed) {
        this.tblProductExpireList = tblProductExpireList;
        this.activity = activity;
        this.allowMfgDateInput = allowMfgDateInput;
        this.noOfPrevMfgMonthsRequired = noOfPrevMfgMonthsRequired;
        this.noOfPrevMonthsExpiryAllowed = noOfPrevMonthsExpiryAllowed;
        this.noOfFutureMonthsExpiryAllowed = noOfFutureMonthsExpiryAllowed;
        this.skuId = tblProductExpireList.get(0).getSkuId();
        deletedItems = new ArrayList<>();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_custom_dialog_product_expiry_months_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the last row shows the add icon; INVISIBLE hides it while keeping its space in the
        // row.
        if (position == tblProductExpireList.size() - 1)
            holder.addRowIv.setVisibility(View.VISIBLE);
        else
            holder.addRowIv.setVisibility(View.INVISIBLE);

        // A recycled holder still carries the watcher from its last bind; removing it first stops
        // the setText calls below from firing it and stops watchers piling up on one field.
        if (holder.quantityWatcher != null)
            holder.quantityEt.removeTextChangedListener(holder.quantityWatcher);

        // A stored quantity of 0 means "not entered" and is shown as an empty field, not "0". A
        // blank last row in a list of more than one row is a freshly added row, so it also takes
        // focus.
        if (tblProductExpireList.get(position).getQuantity() != 0)
            holder.quantityEt.setText(String.valueOf(tblProductExpireList.get(position).getQuantity()));

        else if (tblProductExpireList.get(position).getQuantity() == 0 && ((holder.getAbsoluteAdapterPosition()) == (tblProductExpireList.size() - 1)) && tblProductExpireList.size() > 1) {
            holder.quantityEt.setText("");
            holder.quantityEt.requestFocus();
        }

        else
            holder.quantityEt.setText("");

        // Months are stored as year-month text and shown in short form; null or empty shows a
        // blank field.
        holder.mfgMonthEt.setText((tblProductExpireList.get(position).getManufacturinngMonth() != null && !tblProductExpireList.get(position).getManufacturinngMonth().isEmpty()) ? getDesiredMonthYearString(tblProductExpireList.get(position).getManufacturinngMonth()) : "");
        holder.expMonthEv.setText((tblProductExpireList.get(position).getExpiryMonth() != null && !tblProductExpireList.get(position).getExpiryMonth().isEmpty()) ? getDesiredMonthYearString(tblProductExpireList.get(position).getExpiryMonth()) : "");

        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves the stored quantity unchanged. The row is found by the
                // holder's current position, and each edit also stamps the transaction time.
                if (!s.toString().isEmpty()) {
                    tblProductExpireList.get(holder.getAbsoluteAdapterPosition()).setQuantity(Integer.parseInt(s.toString()));
                    tblProductExpireList.get(holder.getAbsoluteAdapterPosition()).setTransDateTime(DateUtil.getCurrentDateWithTime());
                }
            }
        };
        holder.quantityEt.addTextChangedListener(holder.quantityWatcher);

        // Removal is refused while any other row is incomplete.
        holder.removeRowIv.setOnClickListener(v -> {
            if (checkIfAnyRowEmpty(position))
                return;

            // A lone row with no expiry is left as it is. A lone filled row is recorded as deleted
            // and replaced by a blank row, so the list is never empty and only notifyItemChanged
            // is needed. In any other case a full refresh rebinds every row, because each row's
            // handlers hold the position it was bound at.
            if (position == 0 && tblProductExpireList.size() == 1 && tblProductExpireList.get(0).getExpiryMonth().equals("")) {
                // the only row is already empty, nothing to remove
            } else if (position == 0 && tblProductExpireList.size() == 1) {
                deletedItems.add(tblProductExpireList.get(position));
                tblProductExpireList.remove(position);
                addNewRow(position);
                notifyItemChanged(position);
            } else {
                deletedItems.add(tblProductExpireList.get(position));
                tblProductExpireList.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.addRowIv.setOnClickListener(v -> {
            // Only the last row may add a new row.
            if (position != tblProductExpireList.size() - 1) {
                Toast.makeText(activity, activity.getResources().getString(R.string.you_should_fill_fields_before_adding_new_row), Toast.LENGTH_SHORT).show();
                return;
            }


            // A row counts as complete with a non-zero quantity, an expiry month and, when
            // enabled, a manufacturing month.
            if (tblProductExpireList.get(position).getQuantity() == 0 || tblProductExpireList.get(position).getExpiryMonth().isEmpty() || (allowMfgDateInput && tblProductExpireList.get(position).getManufacturinngMonth().isEmpty())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.you_should_fill_fields_before_adding_new_row), Toast.LENGTH_SHORT).show();
            } else {
                // notifyItemInserted binds only the new row, so this row's add icon is hidden here
                // once it stops being the last row.
                holder.addRowIv.setVisibility(View.INVISIBLE);
                addNewRow(position + 1);
                notifyItemInserted(position + 1);
            }
        });


        holder.expMonthEv.setOnClickListener(v -> {
            // When manufacturing input is enabled, the expiry is checked against the manufacturing
            // month, so that month must be picked first.
            if (allowMfgDateInput && tblProductExpireList.get(position).getManufacturinngMonth().isEmpty()) {
                Toast.makeText(activity, "Please select manufacturing month first", Toast.LENGTH_SHORT).show();
                return;
            }
            showMonthYearSelectionDialog(holder.expMonthEv, holder.mfgMonthEt, true, position);
        });


        holder.mfgMonthEt.setOnClickListener(v -> {
            showMonthYearSelectionDialog(holder.expMonthEv, holder.mfgMonthEt, false, position);
        });


    }

    /**
     * Inserts a blank row at the given index with empty months and a zero quantity, and flags it
     * as new and unsaved; the caller sends the notify call.
     */
    private void addNewRow(int position) {
        TblProductExpire newRow = new TblProductExpire();
        newRow.setQuantity(0);
        newRow.setSkuId(skuId);
        newRow.setMarkForDelete(0);
        newRow.setIsnew(1);
        newRow.setSaved(0);
        newRow.setCanBeZero(0);
        newRow.setExpiryMonth("");
        newRow.setManufacturinngMonth("");

        tblProductExpireList.add(position, newRow);

    }


    /**
     * Checks every row except the given one and stops at the first incomplete row, showing a toast
     * and returning true.
     */
    private boolean checkIfAnyRowEmpty(int position) {
        for (int i = 0; i < tblProductExpireList.size(); i++) {
            if (i == position)
                continue;
            if (tblProductExpireList.get(i).getQuantity() == 0 || tblProductExpireList.get(i).getExpiryMonth().isEmpty() || (allowMfgDateInput && tblProductExpireList.get(i).getManufacturinngMonth().isEmpty())) {
                Toast.makeText(activity, "Please remove unused rows", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    private void showMonthYearSelectionDialog(EditText expMonthEt, EditText mfgMonthEt, boolean forExpiry, int position) {

        // The picker opens on the current month and year.
        Calendar mycal = Calendar.getInstance();
        int currentMonth = mycal.get(Calendar.MONTH);
        int currentYear = mycal.get(Calendar.YEAR);

        long startTime = 0, endTime = 0;
        // The expiry range runs from noOfPrevMonthsExpiryAllowed months ago to
        // noOfFutureMonthsExpiryAllowed months ahead; for example, 3 and 12 allow three months
        // back through twelve months ahead. The manufacturing range ends today.
        if (forExpiry) {

            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.MONTH, noOfFutureMonthsExpiryAllowed);
            endTime = endDate.getTimeInMillis();

            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.MONTH, -noOfPrevMonthsExpiryAllowed);
            startTime = startDate.getTimeInMillis();
        } else {
            Calendar endDate = Calendar.getInstance();
            endTime = endDate.getTimeInMillis();

            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.MONTH, -noOfPrevMfgMonthsRequired);
            startTime = startDate.getTimeInMillis();
        }


        // startTime and endTime are reassigned above, so the lambda needs effectively final
        // copies.
        long finalStartTime = startTime;
        long finalEndTime = endTime;
        MonthYearPickerDialogFragment dialog = MonthYearPickerDialogFragment
                .getInstance(currentMonth, currentYear, finalStartTime, finalEndTime);
        // monthOfYear is zero-based like Calendar.MONTH. For example, 2 is stored as month "03"
        // and displayed as month 3; the display text is unpadded, but getDesiredMonthYearString
        // parses the number, so both give the same name.
        dialog.setOnDateSetListener((year, monthOfYear) -> {
            if (forExpiry) {
                //for expiry field
                tblProductExpireList.get(position).setExpiryMonth(year + "-" + modifyMonthOfYear(monthOfYear + 1));
                expMonthEt.setText(getDesiredMonthYearString(year + "-" + (monthOfYear + 1)));
            } else {
                tblProductExpireList.get(position).setManufacturinngMonth(year + "-" + modifyMonthOfYear(monthOfYear + 1));
                mfgMonthEt.setText(getDesiredMonthYearString(year + "-" + (monthOfYear + 1)));
                // A new manufacturing month clears the expiry, so the expiry must be picked again
                // and checked against it.
                tblProductExpireList.get(position).setExpiryMonth("");
                expMonthEt.setText("");
            }

            // Both checks run only after an expiry pick, and each one clears an expiry that fails
            // it.
            if (forExpiry && !validateExpiryMonth(position)) {
                Toast.makeText(activity, "Expiry month can not be less than manufacturing months", Toast.LENGTH_SHORT).show();
                expMonthEt.setText("");
                tblProductExpireList.get(position).setExpiryMonth("");
            }

            if (forExpiry && !expiryMfgMonthsDifferent(position)) {
                Toast.makeText(activity, "Please select different expiry months or manufacturing months", Toast.LENGTH_SHORT).show();
                expMonthEt.setText("");
                tblProductExpireList.get(position).setExpiryMonth("");
            }
        });
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), null);

    }

    /**
     * With no manufacturing month, any expiry passes. Otherwise years are compared first and
     * months only within the same year, so the same month passes; for example, mfg month 05 and
     * exp month 04 in one year fail.
     */
    private boolean validateExpiryMonth(int position) {
        if (tblProductExpireList.get(position).getManufacturinngMonth() == null || tblProductExpireList.get(position).getManufacturinngMonth().isEmpty())
            return true;

        String[] mfgInfo = tblProductExpireList.get(position).getManufacturinngMonth().split("-");
        String[] expInfo = tblProductExpireList.get(position).getExpiryMonth().split("-");
        return !(Integer.parseInt(mfgInfo[0]) > Integer.parseInt(expInfo[0]) || (Integer.parseInt(mfgInfo[1]) > Integer.parseInt(expInfo[1]) && (Integer.parseInt(mfgInfo[0]) == Integer.parseInt(expInfo[0]))));
    }

    /**
     * With manufacturing input, only an identical pair of manufacturing and expiry months counts
     * as a repeat; without it, a matching expiry month in any other row does.
     */
    private boolean expiryMfgMonthsDifferent(int position) {
        for (int i = 0; i < tblProductExpireList.size(); i++) {
            if (i == position)
                continue;

            if (allowMfgDateInput) {
                if (tblProductExpireList.get(i).getManufacturinngMonth().equals(tblProductExpireList.get(position).getManufacturinngMonth()) && tblProductExpireList.get(i).getExpiryMonth().equals(tblProductExpireList.get(position).getExpiryMonth()))
                    return false;
            } else if (tblProductExpireList.get(i).getExpiryMonth().equals(tblProductExpireList.get(position).getExpiryMonth())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pads to two digits, so 3 becomes "03" and 10 stays "10"; this matches the zero-padded month
     * in the stored year-month text.
     */
    private String modifyMonthOfYear(int monthOfYear) {
        if (monthOfYear > 9)
            return String.valueOf(monthOfYear);
        else
            return ("0" + monthOfYear);
    }

    /**
     * Text without a hyphen is returned unchanged. Otherwise the month number is turned into a
     * name, followed by an apostrophe and the year from its third character onward, so a
     * four-digit year becomes its last two digits.
     */
    private String getDesiredMonthYearString(String date) {
        if (!date.contains("-"))
            return date;
        String[] dates = date.split("-");
        date = CommonUtil.convertMonthNumberToMonthName(Integer.parseInt(dates[1])) + "'" + dates[0].substring(2);
        return date;
    }

    @Override
    public int getItemCount() {
        return tblProductExpireList.size();
    }

    /**
     * The cast works because the field is always built as an ArrayList, and the caller gets the
     * live list rather than a copy.
     */
    public ArrayList<TblProductExpire> getDeletedItems() {
        return (ArrayList<TblProductExpire>) deletedItems;
    }

    /**
     * Appends to the existing list instead of replacing it, so deletions passed in are kept along
     * with ones made later.
     */
    public void setDeletedItems(List<TblProductExpire> deletedItems) {
        this.deletedItems.addAll(deletedItems);
    }

    /**
     * The holder is an inner class so it can read allowMfgDateInput when it is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView addRowIv, removeRowIv;
        EditText quantityEt, mfgMonthEt, expMonthEv;
        LinearLayout parentLl;
        /**
         * The watcher is kept on the holder so the next bind can detach it.
         */
        TextWatcher quantityWatcher;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            addRowIv = itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_add_iv);
            removeRowIv = itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_remove_iv);
            quantityEt = itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_quantity_et);
            mfgMonthEt = itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_mfg_et);
            // Rows omit the manufacturing field entirely when manufacturing input is disabled.
            if (!allowMfgDateInput) {
                mfgMonthEt.setVisibility(View.GONE);
            }
            expMonthEv = itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_et);
            parentLl = itemView.findViewById(R.id.rv_items_custom_dialog_product_month_exp_parent_ll);
        }
    }
}
