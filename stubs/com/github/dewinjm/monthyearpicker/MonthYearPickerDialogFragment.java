// Replacement for dewinjm monthyear-picker (com.github.dewinjm.monthyearpicker, not served): a dialog with a month and a year wheel, kept between the minimum and maximum dates given; OK reports (year, month 0-11).
package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class MonthYearPickerDialogFragment extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private OnDateSetListener onDateSetListener;

    /** month is 0-11; minDate and maxDate are in milliseconds, 0 for none. */
    public static MonthYearPickerDialogFragment getInstance(int month, int year, long minDate, long maxDate) {
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("month", month);
        args.putInt("year", year);
        args.putLong("minDate", minDate);
        args.putLong("maxDate", maxDate);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(OnDateSetListener listener) { onDateSetListener = listener; }

    private static int[] yearMonth(long millis, int fallbackYear, int fallbackMonth) {
        if (millis == 0) return new int[]{fallbackYear, fallbackMonth};
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH)};
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int[] min = yearMonth(args.getLong("minDate"), 1900, 0), max = yearMonth(args.getLong("maxDate"), 2100, 11);
        String[] names = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
        NumberPicker monthPicker = new NumberPicker(requireContext()), yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(min[0]);
        yearPicker.setMaxValue(max[0]);
        yearPicker.setWrapSelectorWheel(false);
        Runnable limitMonths = () -> {
            int year = yearPicker.getValue(), from = year == min[0] ? min[1] : 0, to = year == max[0] ? max[1] : 11;
            int month = Math.max(from, Math.min(to, monthPicker.getValue()));
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(from);
            monthPicker.setMaxValue(to);
            monthPicker.setDisplayedValues(Arrays.copyOfRange(names, from, to + 1));
            monthPicker.setValue(month);
        };
        yearPicker.setValue(Math.max(min[0], Math.min(max[0], args.getInt("year"))));
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setValue(args.getInt("month"));
        limitMonths.run();
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> limitMonths.run());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onDateSetListener != null) onDateSetListener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
