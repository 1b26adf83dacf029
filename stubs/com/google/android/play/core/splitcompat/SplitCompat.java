// Stand-in for Play Core SplitCompat (com.google.android.play.core, not served): the app is built as one module, so there is no split to install.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    /** With every module in the base build there is nothing to load; reports success as the library does once installed. */
    public static boolean installActivity(Context context) { return true; }
}
