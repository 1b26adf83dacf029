/*
 * Fills list rows from a database cursor. Each getView moves the shared cursor to the row's
 * position, reads the id, display_text, col_status and due_date columns, and fills a freshly
 * inflated list_adapter row. The item text turns dark red when the due date is 0 to 2 days away.
 * The "(C)" marker is removed, and the first case-insensitive match of the search text is set in
 * bold. The cursor and search text can be replaced through setters, and each later getView call
 * reads them.
 */
package com.syvivik.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvivik.R;
import com.syvivik.widget.CustomTypefaceSpan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomListAdapter extends BaseAdapter {

    private static final String TAG = "CustomListAdapter";
    private Context mContext;
    private Cursor cursor;
    /**
     * 0 means no row is marked; only the private constructor sets another value.
     */
    private int mId=0;
    /**
     * Boxed and left null by the public constructor, but the highlight test checks mId first, so a
     * null here is only unboxed if mId is nonzero.
     */
    private Boolean isSelected;
    private String searchText = "";

    public CustomListAdapter(Context context, Cursor cursor) {

        this.mContext = context;
        this.cursor = cursor;

    }

    private CustomListAdapter(Context context, Cursor cursor,int mId, Boolean isSelected) {
        this.mContext = context;
        this.cursor = cursor;
        this.mId=mId;
        this.isSelected = isSelected;

    }

    /**
     * Null or empty turns bold matching off, and the plain description is shown.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the cursor, so the cursor must be non-null before the
        // list asks for its size.
        return cursor.getCount();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than a row object; row data is read only through the cursor.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Get view for row item
        View rowView;
        LayoutInflater inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the passed-in view is never reused, so no state
        // carries over between positions.
        rowView = inflater.inflate(R.layout.list_adapter, null);


        // Every column read below depends on this move, because the same cursor serves all
        // positions.
        cursor.moveToPosition(position);
        final String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        String description = cursor.getString(cursor.getColumnIndexOrThrow("display_text"));
        final String status = cursor.getString(cursor.getColumnIndexOrThrow("col_status"));
        TextView listitemid = rowView.findViewById(R.id.listitemid);
        TextView listitemstatus = rowView.findViewById(R.id.listitemstatus);
        TextView listitemtext = rowView.findViewById(R.id.listitemtext);

        // A missing due_date column or an unparsable value lands in the catch, and the text keeps
        // its default colour.
        try {
            // due_date is read as an int in yyyyMMdd form and compared in days with today's
            // date in the same form.
            long dueDate = cursor.getInt(cursor.getColumnIndexOrThrow("due_date"));

            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            //formattedDate holds the current date as yyyyMMdd
            Long formattedDate =Long.parseLong(sdf.format(c.getTime()));

            // Both dates are parsed to midnight, and the difference in milliseconds is divided by
            // a day and rounded, so a daylight-saving hour does not shift the count. Example: due
            // two days after today gives 2, which is red; due yesterday gives -1, which is not.
            long remain_date = Math.round((sdf.parse(String.valueOf(dueDate)).getTime()
                    - sdf.parse(String.valueOf(formattedDate)).getTime()) / 86400000.0);

            if(remain_date>=0 && remain_date<=2){
                listitemtext.setTextColor(Color.parseColor("#B00000"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The marker is stripped before search matching, so match offsets index into the text that
        // is actually shown.
        if(description.contains("(C)")){
            description = description.replace("(C)","");
        }

        // The boxed isSelected is unboxed only after the id test passes, which needs mId set
        // through the private constructor.
        if (mId != 0 && id.equals(String.valueOf(mId)) && isSelected) {
            rowView.setBackgroundColor(0xFFFFFFCC);
        }

        if(searchText!=null && !searchText.equals("")){
            // Both sides are lowercased, so only the first occurrence is found. Example: searching
            // "ab" in "Cab Abc" gives index 1, and characters 1 to 3 are bolded.
            int startPos = description.toLowerCase().indexOf(searchText.toLowerCase());
            SpannableString sstr= new SpannableString(description);
            if(startPos!=-1){
                CustomTypefaceSpan boldSpan = new CustomTypefaceSpan("", Typeface.DEFAULT_BOLD);
                int endPos = startPos + searchText.length();
                // The span covers [startPos, endPos), exactly the length of the search text.
                sstr.setSpan(boldSpan, startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            listitemtext.setText(sstr);
        }else{
            listitemtext.setText(description);
        }

        // Return the completed view to render on screen
        listitemid.setText(id);
        listitemstatus.setText(status);
        return rowView;
    }
}
