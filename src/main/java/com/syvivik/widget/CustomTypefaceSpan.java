/*
 * Text span that swaps in a given typeface whenever text is measured or drawn, faking any bold or
 * italic the previous typeface had but the new one lacks. It then sets a colour and, for post
 * codes 1 and 2, a fixed default typeface and a 14-unit converted size.
 */
package com.syvivik.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.syvivik.edge.Gac;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;
    /**
     * Selects the styling branch: 1 gives blue regular, 2 gives black bold; 0, the default from
     * the two-argument constructor, or any other value only sets blue.
     */
    private int post;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    public CustomTypefaceSpan(String family, Typeface type, int post) {
        super(family);
        newType = type;
        this.post = post;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType, post);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType, post);
    }


    /**
     * Called from both measure and draw so that measured width and rendered text use the same
     * paint settings.
     */
    private static void applyCustomTypeFace(Paint paint, Typeface tf, int post) {
        Typeface oldTf = paint.getTypeface();
        int oldStyle = oldTf == null ? Typeface.NORMAL : oldTf.getStyle();

        // Styles the old typeface had but the new one lacks are faked on the paint
        int fakeStyle = oldStyle & ~tf.getStyle();
        // Example: an old BOLD_ITALIC (3) typeface over a new ITALIC (2) one gives fakeStyle 1, so
        // only bold is faked.
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right, imitating italic on a typeface that has
            // no italic style.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);

        // For post 1 and 2 the typeface set just above is replaced by a default one, while any
        // fake bold or skew applied earlier stays on the paint.
        if (post == 1) {
            paint.setColor(Color.BLUE);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(Gac.getInstance().convertDptoPixles(14));
        } else if (post == 2) {
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(Gac.getInstance().convertDptoPixles(14));
        }
        else {
            paint.setColor(Color.BLUE);
        }
    }
}
