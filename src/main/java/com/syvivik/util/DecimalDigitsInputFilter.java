/*
 * Android input filter that accepts an edit only if the text it would produce still matches a
 * decimal regex limiting digits before and after the point.
 */
package com.syvivik.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
        mPattern=Pattern.compile("(([0-9]{1})([0-9]{0,"+(digitsBeforeZero-1)+"})?)?(\\.[0-9]{0,"+digitsAfterZero+"})?");
    }

    public DecimalDigitsInputFilter(boolean isNegativeVal, int digitsBeforeZero, int digitsAfterZero) {
        mPattern = Pattern.compile("(" + (isNegativeVal ? "[-]?" : "") + "([0-9]{0," + digitsBeforeZero + "})?)?(\\.[0-9]{0," + digitsAfterZero + "})?");


    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder stringBuilder = new StringBuilder(dest);
        stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString());
        Matcher matcher=mPattern.matcher(stringBuilder.toString());
        if(!matcher.matches()) {
            if(source.length()==0)
                return dest.subSequence(dstart, dend);
            return "";
        }
        return null;
    }

}
