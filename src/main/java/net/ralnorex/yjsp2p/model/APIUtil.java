/*
 * Reports whether the device's Android SDK level is at least apiNo.
 */
package net.ralnorex.yjsp2p.model;

import android.os.Build;

public class APIUtil {

    public static boolean isSupport(int apiNo) {
        return Build.VERSION.SDK_INT >= apiNo;
    }

}
