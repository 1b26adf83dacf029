// Replacement for johnkil Print (com.github.johnkil.print, not served): shows an icon glyph (a character of the icon font) as text in a colour.
package com.github.johnkil.print;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class PrintView extends AppCompatTextView {
    public PrintView(Context context) { this(context, null); }

    public PrintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setIconText(CharSequence iconText) { setText(iconText); }

    public void setIconColorRes(int colorRes) { setTextColor(ContextCompat.getColor(getContext(), colorRes)); }
}
