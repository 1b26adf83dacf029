package com.syvivik.util;

import android.content.Context;

import com.syvivik.edge.Gac;

import java.io.File;

public class DeviceUtils {
    /** Whether fileName exists in the app-private directory dirName (as made by Context.getDir). */
    public static boolean checkIfFilePresent(String dirName, String fileName) {
        return new File(Gac.getInstance().getApplicationContext().getDir(dirName, Context.MODE_PRIVATE), fileName).exists();
    }
}
