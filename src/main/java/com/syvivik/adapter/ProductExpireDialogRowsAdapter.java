/*
 * Backs an editable list of rows for one SKU, where each row pairs a quantity with an expiry date,
 * and writes every edit straight back into the caller's TblProductExpire list. getView builds a
 * fresh row on each call and picks which buttons show from the item's quantity, date, delete mark
 * and transaction time. It then attaches listeners that change the shared list and call
 * notifyDataSetChanged. A parallel list of formatted dates, indexed by row position, is checked
 * when a date is picked so the same day is not entered on two rows. Deleted rows move into a
 * caller-owned list, and addNewRow appends a blank row whenever one is needed.
 */
package com.syvivik.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.syvivik.R;
import com.syvivik.database.TblProductExpire;
import com.syvivik.database.dao.TblProjectsDao;
import com.syvivik.util.CommonUtil;
import com.syvivik.util.DatePickerDialogHelper;
import com.syvivik.util.DateUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ProductExpireDialogRowsAdapter extends ArrayAdapter<TblProductExpire> {

    /**
     * This is the same list handed to the ArrayAdapter superclass, so adding or removing here
     * directly changes what getItem and getCount see.
     */
    private ArrayList<TblProductExpire> arlProductExpiry;
    /**
     * Holds formatted dd-MM-yyyy strings compared with the duplicate-date check. Slots filled by
     * the date picker sit at the row's position, and "0" pads an undated slot.
     */
    private ArrayList<String> arlExpiryDate;
    private Context mContext;
    private Activity mActivity;
    /**
     * Caller-owned list; deleteRecord moves a row here, still carrying markForDelete 1, before
     * removing it from the visible list.
     */
    private ArrayList<TblProductExpire> arlDeletedItems;
    private String selectedDate;
    /**
     * Taken from the first item, then stamped on every row addNewRow creates.
     */
    private int skuId;
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * Position whose add button is forced visible after a delete; -1 means none. addNewRow resets
     * it.
     */
    private int returnAddButton = -1;
    /**
     * Stays true through a getView pass only when no row is unmarked, which makes that pass append
     * a blank row.
     */
    private boolean addDone = true;
    /**
     * Set to the position just after a marked-for-delete row seen in getView; the row at that
     * position hides its delete-row button. addNewRow resets it to -1.
     */
    private int deleteMins = -1;


    public ProductExpireDialogRowsAdapter(ArrayList<TblProductExpire> productExpiryList, ArrayList<TblProductExpire> arlDeletedItems,
                                          Context context, Activity mActiv) {
        super(context, R.layout.row_item_product_expiry_dialog, productExpiryList);
        this.arlProductExpiry = productExpiryList;
        this.mContext = context;
        this.mActivity = mActiv;
        this.arlDeletedItems = arlDeletedItems;
        this.arlExpiryDate = new ArrayList<>();
        // The constructor requires a non-empty list, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        this.skuId = productExpiryList.get(0).getSkuId();
        TblProjectsDao tblProjectsDao = new TblProjectsDao(mActiv);
        // Number of days ahead that an expiry date may be picked; it sets maxDate below.
        int periodOfDays = tblProjectsDao.fetchProductExpirePeriod();


        maxDate = Calendar.getInstance();
        minDate = Calendar.getInstance();
        // Adding zero months leaves minDate at the current moment, so today is the earliest
        // selectable day.
        minDate.add(Calendar.MONTH, 0);
        // For example, a period of 30 makes the latest selectable day 30 days from now;
        // DAY_OF_MONTH arithmetic rolls over months and years.
        maxDate.add(Calendar.DAY_OF_MONTH, periodOfDays);
    }

    /**
     * Groups the views of one row so the listeners created in getView can reach them. getView
     * inflates a new row every time, so a holder is never reused.
     */
    private static class ViewHolder {
        EditText quantity;
        EditText calendar;
        ImageView addRow;
        ImageView deleteRow;
        LinearLayout llRoot;
        ImageView deleteRecord;

    }

    /**
     * Inflates a new row for the item at position, sets visibility and text from the item's state,
     * and wires the date, add, delete and quantity listeners. Those listeners capture position and
     * this row's holder. Because rows are always rebuilt, every button starts from its layout
     * default on each call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;// view lookup cache stored in tag
        viewHolder = new ViewHolder();


        LayoutInflater inflater = LayoutInflater.from(getContext());
        convertView = inflater.inflate(R.layout.row_item_product_expiry_dialog, parent, false);
        viewHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root_);
        viewHolder.quantity = convertView.findViewById(R.id.quantity_text);
        viewHolder.calendar = convertView.findViewById(R.id.calendar_date);
        viewHolder.addRow = convertView.findViewById(R.id.add_row);
        viewHolder.deleteRow = convertView.findViewById(R.id.delete_row);
        viewHolder.deleteRecord = convertView.findViewById(R.id.delete_record);

        viewHolder.quantity.setInputType(InputType.TYPE_CLASS_NUMBER);


        // Unmarked rows fall into four cases: blank (quantity 0, date 0), zero quantity with a
        // date, quantity without a date, and both set.
        if (arlProductExpiry.size() > 0) {
            if (getItem(position).getMarkForDelete() == 0) {
                // Blank row: empty quantity, placeholder date and add button. It shows delete-row
                // and takes focus only when it is the last of two or more rows.
                if (getItem(position).getQuantity() == 0 && getItem(position).getProductExpireDate() == 0l) {
                    viewHolder.quantity.setText("");
                    viewHolder.calendar.setText("dd-mm-yyyy");
                    viewHolder.addRow.setVisibility(View.VISIBLE);
                    if (position == arlProductExpiry.size() - 1 && arlProductExpiry.size() > 1) {
                        viewHolder.deleteRow.setVisibility(View.VISIBLE);
                        viewHolder.quantity.requestFocus();
                    }
                } else if (getItem(position).getQuantity() == 0 && getItem(position).getProductExpireDate() != 0) {
                    viewHolder.quantity.setText("0");
                    viewHolder.calendar.setText(formatDate(arlProductExpiry.get(position).getProductExpireDate()));
                    boolean found = false;
                    // This loop appends the date only if no equal string is already present. A
                    // repeat render of the same row therefore does not add a second copy.
                    for (String eachDate : arlExpiryDate) {
                        if (eachDate.equals(formatDate(arlProductExpiry.get(position).getProductExpireDate()))) {
                            found = true;
                            break;
                        } else {
                            found = false;
                        }
                    }
                    if (!found) {
                        arlExpiryDate.add(formatDate(arlProductExpiry.get(position).getProductExpireDate()));
                    }
                    viewHolder.calendar.setEnabled(false);
                    viewHolder.deleteRecord.setVisibility(View.VISIBLE);
                    // A stored value whose formatted day is the epoch day is shown as the
                    // placeholder rather than as a real date.
                    if (viewHolder.calendar.getText().toString().equals("01-01-1970")) {
                        viewHolder.calendar.setText("dd-mm-yyyy");

                    }
                    viewHolder.addRow.setVisibility(View.GONE);
                } else if (getItem(position).getProductExpireDate() == 0) {
                    viewHolder.calendar.setText("dd-mm-yyyy");
                    viewHolder.addRow.setVisibility(View.VISIBLE);
                } else if (getItem(position).getQuantity() != 0 && getItem(position).getProductExpireDate() != 0) {
                    viewHolder.deleteRow.setVisibility(View.GONE);
                    viewHolder.quantity.setText("" + arlProductExpiry.get(position).getQuantity());
                    viewHolder.calendar.setText(formatDate(arlProductExpiry.get(position).getProductExpireDate()));
                    boolean found = false;
                    for (String eachDate : arlExpiryDate) {
                        if (eachDate.equals(formatDate(arlProductExpiry.get(position).getProductExpireDate()))) {
                            found = true;
                            break;
                        } else {
                            found = false;
                        }
                    }
                    if (!found) {
                        arlExpiryDate.add(formatDate(arlProductExpiry.get(position).getProductExpireDate()));
                    }
                    viewHolder.calendar.setEnabled(false);
                    viewHolder.deleteRecord.setVisibility(View.VISIBLE);
                    if (viewHolder.calendar.getText().toString().equals("01-01-1970")) {
                        viewHolder.calendar.setText("dd-mm-yyyy");

                    }
                    viewHolder.addRow.setVisibility(View.GONE);

                    // Rows whose transaction time is nonzero and earlier than the current date
                    // cannot be deleted as records.
                    if (getItem(position).getTransDateTime() < DateUtil.getCurrntDate() && getItem(position).getTransDateTime() != 0) {
                        viewHolder.deleteRecord.setVisibility(View.GONE);
                    }
                }
            } else if (getItem(position).getMarkForDelete() == 1) {
                viewHolder.quantity.setVisibility(View.GONE);
                viewHolder.calendar.setVisibility(View.GONE);
                deleteMins = position + 1;
            }
            // Older transactions also get canBeZero 1. This flag switches the quantity watcher to
            // the branch that turns empty input into "0" and accepts a typed zero.
            if (getItem(position).getTransDateTime() < DateUtil.getCurrntDate() && getItem(position).getTransDateTime() != 0) {
                viewHolder.deleteRecord.setVisibility(View.GONE);
                getItem(position).setCanBeZero(1);
            }
        }

        if (position == deleteMins) {
            viewHolder.deleteRow.setVisibility(View.GONE);
        }


        // The last row always offers the add button, whatever the branches above decided.
        if (position == arlProductExpiry.size() - 1) {
            viewHolder.addRow.setVisibility(View.VISIBLE);
        }
        if (returnAddButton == position) {
            viewHolder.addRow.setVisibility(View.VISIBLE);
        }

        // An undated last row in a list of two or more can be removed with delete-row, but only
        // when it is not showing delete-record.
        if (arlProductExpiry.size() > 1) {
            if ((arlProductExpiry.size() - 1) == position && arlProductExpiry.get(position).getProductExpireDate() == 0) {
                if (viewHolder.deleteRecord.getVisibility() == View.GONE) {
                    viewHolder.deleteRow.setVisibility(View.VISIBLE);
                }
            }
        }


        // Gives the date field an id equal to its row position.
        viewHolder.calendar.setId(position);
        viewHolder.calendar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker opens on today's date; its range is limited by minDate and maxDate
                // further down.
                final DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {

                        // only on API 21
                        if (Build.VERSION.SDK_INT == 21) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(selectedYear, selectedMonth, selectedDay);

                            //restrict past date
                            if (!validatePastDate(mContext, selectedDay, selectedMonth, selectedYear)) {
                                return;
                            }
                            //restrict future date
                            if (!validateFutureDate(mContext, selectedDay, selectedMonth, selectedYear)) {
                                return;
                            }


                        }
                        // The picked day is first built as millis by the helper and then loaded
                        // into a Calendar.
                        long time = DatePickerDialogHelper.getDateTimeFromDaysYearMonth(selectedYear, selectedMonth, selectedDay);
                        Date date = new Date(time);
                        Calendar datePickerCal = Calendar.getInstance();
                        datePickerCal.setTime(date);


                        DecimalFormat mFormat = new DecimalFormat("00");
                        String monthNum = mFormat.format(selectedMonth);
                        String dayNum = mFormat.format(selectedDay);
                        boolean conditionYear = Integer.parseInt(new DecimalFormat("0000").format(selectedYear)) >= selectedYear;
                        boolean conditionMonth = Integer.parseInt(monthNum) >= selectedMonth + 1;
                        boolean conditionDay = Integer.parseInt(dayNum) > selectedDay;
                        if (conditionYear) {
                            if (conditionMonth) {
                                if (conditionDay) {
                                    datePickerCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayNum));
                                }
                            }
                        }
                        //save and show selected date
                        selectedDate = formatDate(getLongAsDate(selectedYear, selectedMonth, selectedDay));
                        if (selectedDate.equals("01-01-1970")) {
                            viewHolder.calendar.setText("dd-mm-yyyy");
                            arlProductExpiry.get(position).setProductExpireDate(0);
                        }
                        // found becomes true when any slot, this row's included, already holds the
                        // picked date string.
                        boolean found = false;
                        if (arlExpiryDate.size() > 0) {
                            for (String eachDate : arlExpiryDate) {
                                if (eachDate.equals(selectedDate)) {
                                    found = true;
                                    break;
                                } else {
                                    found = false;
                                }
                            }
                            // A date already in arlExpiryDate is accepted only when this row's own
                            // slot holds it, which covers re-picking the same date. Any other row
                            // gets the placeholder and a stored date of 0, so it stays undated.
                            if (found) {
                                try {
                                    // When arlExpiryDate has no slot at this position, get throws.
                                    // The catch below shows the duplicate message and leaves the
                                    // row's stored date unchanged.
                                    String subDate = arlExpiryDate.get(position);
                                    if (subDate.equals(selectedDate)) {
                                        viewHolder.calendar.setText(selectedDate);
                                        arlProductExpiry.get(position).setProductExpireDate(getLongAsDate(selectedYear, selectedMonth, selectedDay));
                                        arlExpiryDate.set(position, selectedDate);
                                    } else {
                                        viewHolder.calendar.setText("dd-mm-yyyy");
                                        Snackbar
                                                .make(viewHolder.llRoot, mContext.getString(R.string.please_Insert_another_date_the_date_has_been_already_entered), Snackbar.LENGTH_SHORT).show();
                                        arlProductExpiry.get(position).setProductExpireDate(0);
                                        arlExpiryDate.set(position, "0");
                                    }
                                } catch (Exception e) {
                                    Snackbar
                                            .make(viewHolder.llRoot, mContext.getString(R.string.please_Insert_another_date_the_date_has_been_already_entered), Snackbar.LENGTH_SHORT).show();

                                }

                            } else {
                                arlProductExpiry.get(position).setProductExpireDate(getLongAsDate(selectedYear, selectedMonth, selectedDay));
                                // Pads with "0" until the slot exists. For example, position 3
                                // with one slot adds three "0" entries, giving size 4, before
                                // set(3).
                                while (arlExpiryDate.size() <= position) {
                                    arlExpiryDate.add("0");
                                }
                                arlExpiryDate.set(position, selectedDate);
                                viewHolder.calendar.setText(selectedDate);
                            }
                        } else {
                            // An empty date list cannot hold a duplicate, so the pick is stored
                            // and the slot list is padded the same way.
                            arlProductExpiry.get(position).setProductExpireDate(getLongAsDate(selectedYear, selectedMonth, selectedDay));
                            while (arlExpiryDate.size() <= position) {
                                arlExpiryDate.add("0");
                            }
                            arlExpiryDate.set(position, selectedDate);
                            viewHolder.calendar.setText(selectedDate);

                        }
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                dialog.getDatePicker().setMinDate(minDate.getTime().getTime());
                dialog.getDatePicker().setMaxDate(maxDate.getTime().getTime());
                dialog.show();
            }
        });


        // Appends a blank row only when the last row is not blank and this row has both a quantity
        // and a real date. Otherwise it shows a toast asking for the fields to be filled.
        viewHolder.addRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.quantity.clearFocus();
                CommonUtil.hideKeyboard(mContext,v);
                if (arlProductExpiry.get(arlProductExpiry.size() - 1).getQuantity() == 0 &&
                        arlProductExpiry.get(arlProductExpiry.size() - 1).getProductExpireDate() == 0) {
                    Toast.makeText(mContext, mContext.getString(R.string.you_should_fill_fields_before_adding_new_row), Toast.LENGTH_SHORT).show();
                } else if (viewHolder.quantity.getText().toString().equals("") || viewHolder.calendar.getText().toString().equals("dd-mm-yyyy")) {
                    Toast.makeText(mContext, mContext.getString(R.string.you_should_fill_fields_before_adding_new_row), Toast.LENGTH_SHORT).show();
                }else {
                    addNewRow();
                }

            }
        });

        // Writes the typed quantity into the item at the captured position on every change.
        viewHolder.quantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With canBeZero 0, empty text stores quantity 0 and shows a "0" hint. A parsed
                // value of zero leaves the stored quantity as it was. A nonzero value is stored
                // and stamps transDateTime with the current time.
                if (getItem(position).getCanBeZero() == 0) {
                    // empty input: quantity 0 with hint "0"
                    if(editable.toString().equals("")){
                        arlProductExpiry.get(position).setQuantity(0);
                        viewHolder.quantity.setHint("0");
                    }
                else{
                    try {
                        // Input is limited to digits, so parsing mainly fails on overflow. For
                        // example, "99999999999" exceeds int range and throws
                        // NumberFormatException.
                        if (Integer.parseInt(editable.toString()) != 0) {
                            arlProductExpiry.get(position).setQuantity(Integer.parseInt(editable.toString()));
                            arlProductExpiry.get(position).setTransDateTime(DateUtil.getCurrentDateWithTime());
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        // On a parse failure, both the model and the field go back to oldQuantity.
                        // Setting the text runs this watcher again with that value.
                        arlProductExpiry.get(position).setQuantity(arlProductExpiry.get(position).getOldQuantity());
                        viewHolder.quantity.setText("" + arlProductExpiry.get(position).getOldQuantity());
                        arlProductExpiry.get(position).setTransDateTime(arlProductExpiry.get(position).getTransDateTime());

                    }

                }
                } else {
                    // With canBeZero 1, empty text is replaced by "0". That setText runs this
                    // watcher again, which then stores 0 and stamps the time.
                    if (editable.toString().equals("")) {
                        viewHolder.quantity.setText("0");
                        arlProductExpiry.get(position).setQuantity(0);
                    } else {
                        try {
                            arlProductExpiry.get(position).setQuantity(Integer.parseInt(editable.toString()));
                            arlProductExpiry.get(position).setTransDateTime(DateUtil.getCurrentDateWithTime());
                        } catch (Exception e) {
                            e.getMessage();
                            arlProductExpiry.get(position).setQuantity(arlProductExpiry.get(position).getOldQuantity());
                            viewHolder.quantity.setText("" + arlProductExpiry.get(position).getOldQuantity());
                            arlProductExpiry.get(position).setTransDateTime(arlProductExpiry.get(position).getTransDateTime());
                        }
                    }
                }

            }

        });


        // Always removes the last list item, and lets the row before this position show its add
        // button.
        viewHolder.deleteRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arlProductExpiry.remove(arlProductExpiry.size() - 1);
                returnAddButton = position - 1;
                try {
                    // If there is no date slot at this position, remove throws
                    // IndexOutOfBoundsException, which is ignored.
                    arlExpiryDate.remove(position);
                } catch (Exception e) {
                    e.getMessage();
                }
                notifyDataSetChanged();
            }
        });
        // Marks this row deleted and, when every row ends up marked, appends a blank row. It then
        // moves the row into arlDeletedItems and removes it from the visible list.
        viewHolder.deleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                try {
                    // The date slot is removed with the row, so that date can be picked again
                    // and later slots keep lining up with their rows.
                    arlExpiryDate.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int addButtonAppears = arlProductExpiry.size();

                // The mark is set before the counts below, so this row already counts as deleted.
                arlProductExpiry.get(position).setMarkForDelete(1);
                viewHolder.quantity.requestFocus();
                viewHolder.addRow.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                if (position == arlProductExpiry.size() - 1) {
                    viewHolder.addRow.setVisibility(View.GONE);
                    returnAddButton = position - 1;
                }
                int deletedItems = 0;
                for (TblProductExpire tblProductExpire : arlProductExpiry) {
                    if (tblProductExpire.getMarkForDelete() == 1) {
                        deletedItems++;
                    }
                }
                // When every row is marked, addNewRow appends a blank row at the end. That leaves
                // position still pointing at this row for the moves below.
                if (deletedItems == arlProductExpiry.size()) {
                    viewHolder.addRow.setVisibility(View.GONE);
                    addNewRow();
                }
                // This count includes any blank row just appended, so it is at least 1 in that
                // case.
                int remainItems = 0;
                for (TblProductExpire tblProductExpire : arlProductExpiry) {
                    if (tblProductExpire.getMarkForDelete() == 0) {
                        remainItems++;
                    }
                }
                if (position == arlProductExpiry.size() - 1 || remainItems == 1) {
                    returnAddButton = position - 1;
                }
                // getItem(position) reads the shared list, so the same object is moved to the
                // caller's list and then removed here.
                arlDeletedItems.add(getItem(position));
                arlProductExpiry.remove(position);
                notifyDataSetChanged();
            }
        });

        // The row is never reused as convertView, but the tag still carries its holder.
        convertView.setTag(viewHolder);

        viewHolder.quantity.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        viewHolder.calendar.setTextColor(ContextCompat.getColor(mContext, R.color.black));

        // A hidden quantity means a row marked for delete, which must not offer add.
        if (viewHolder.quantity.getVisibility() != View.VISIBLE) {
            viewHolder.addRow.setVisibility(View.GONE);
        }
        // Rows showing delete-record get their date field re-enabled. This overrides the
        // setEnabled(false) applied earlier for stored dates.
        if (viewHolder.deleteRecord.getVisibility() == View.VISIBLE) {
            viewHolder.calendar.setEnabled(true);
        }

        // addDone is cleared as soon as one unmarked row exists. If it stays true, for example
        // when every row is marked or the list is empty, a blank row is appended and the list
        // notified.
        for (TblProductExpire tblProductExpire : arlProductExpiry) {
            if (tblProductExpire.getMarkForDelete() == 0) {
                addDone = false;
                break;
            }
        }
        if (addDone) {
            addNewRow();
        }
        return convertView;
    }


    /**
     * Formats millis in the default time zone as a zero-padded day, a zero-padded month and a
     * four-digit year joined by dashes. Locale.US keeps the digits ASCII so the string comparisons
     * match.
     */
    private String formatDate(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Starts from the current moment and overwrites day, month (zero-based) and year, keeping the
     * current time of day. Two picks of the same day therefore give different millis but the same
     * formatDate string, which is what the duplicate check compares.
     */
    private long getLongAsDate(int year, int month, int day) {

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        return calendar.getTimeInMillis();

    }


    /**
     * Appends an unsaved, new, unmarked row with quantity 0 and date 0 for this SKU, stamped with
     * the current time. It clears the add and delete overrides and refreshes the list, so getView
     * runs again.
     */
    private void addNewRow() {
        TblProductExpire tblProductExpireObj = new TblProductExpire(0, 0L);
        tblProductExpireObj.setSkuId(skuId);
        tblProductExpireObj.setMarkForDelete(0);
        tblProductExpireObj.setIsnew(1);
        tblProductExpireObj.setSaved(0);
        tblProductExpireObj.setCanBeZero(0);
        tblProductExpireObj.setTransDateTime(DateUtil.getCurrentDateWithTime());
        arlProductExpiry.add(tblProductExpireObj);
        returnAddButton = -1;
        deleteMins = -1;
        addDone = true;
        notifyDataSetChanged();

    }

    /**
     * Rejects a day before minDate, checking the day within the same month, then the month within
     * the same year, then the year; the first failure shows its own toast. For example, with
     * minDate in month index 5 on day 10, picking day 9 of that month gives the date message, and
     * month index 4 of that year gives the month message.
     */
    private boolean validatePastDate(Context context, int selectedDay, int selectedMonth, int selectedYear) {
        int minYear;
        int minMonth;
        minYear = minDate.get(Calendar.YEAR);
        minMonth = minDate.get(Calendar.MONTH);

        if (selectedDay < minDate.get(Calendar.DAY_OF_MONTH) && selectedYear == minYear && selectedMonth == minMonth) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }
        if (selectedMonth < minMonth && selectedYear == minYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_month), Toast.LENGTH_LONG).show();
            return false;
        }
        if (selectedYear < minYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_year), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    /**
     * Mirror of validatePastDate against maxDate. For example, with maxDate in month index 7 on
     * day 20, day 21 of that month fails on the day check, and month index 8 of the same year
     * fails on the month check.
     */
    private boolean validateFutureDate(Context context, int selectedDay, int selectedMonth, int selectedYear) {

        int maxYear = maxDate.get(Calendar.YEAR);
        int maxMonth = maxDate.get(Calendar.MONTH);
        if (selectedDay > maxDate.get(Calendar.DAY_OF_MONTH) && selectedYear == maxYear && selectedMonth == maxMonth) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_date), Toast.LENGTH_LONG).show();
            return false;
        }
        if (selectedMonth > maxMonth && selectedYear == maxYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_month), Toast.LENGTH_LONG).show();
            return false;
        }
        if (selectedYear > maxYear) {
            Toast.makeText(context, context.getString(R.string.please_select_valid_year), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

}
