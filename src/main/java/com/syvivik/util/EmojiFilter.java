/*
 * Supplies a one-element InputFilter array that rejects typed or pasted text containing emoji-like
 * characters.
 */
package com.syvivik.util;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter
{
    public static InputFilter[] getFilter()
    {
        InputFilter EMOJI_FILTER = new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                // The whole inserted range is scanned; returning null keeps it unchanged, while
                // returning an empty string drops all of it.
                boolean keepOriginal = true;
                int index;
                for (index = start; index < end; index++)
                {
                    // Characters outside the Basic Multilingual Plane arrive as surrogate pairs,
                    // so a single surrogate, non-spacing mark or other-symbol character rejects
                    // the entire insertion; pasting "ok😀" inserts nothing.
                    if (Character.getType(source.charAt(index)) == Character.SURROGATE)
                    {
                        keepOriginal = false;
                        break;
                    }
                    else if (Character.getType(source.charAt(index)) == Character.NON_SPACING_MARK)
                    {
                        keepOriginal = false;
                        break;
                    }
                    else if (Character.getType(source.charAt(index)) == Character.OTHER_SYMBOL)
                    {
                        keepOriginal = false;
                        break;
                    }
                }
                if (keepOriginal)
                    return null;
                return "";
            }
        };
        return new InputFilter[] { EMOJI_FILTER };
    }
}
