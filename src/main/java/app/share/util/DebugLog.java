/*
 * Prints info-level lines under a fixed tag, but only while enabled is true.
 */
package app.share.util;

import android.util.Log;

public class DebugLog {

    public static boolean enabled;

    public static void log(String msg) {
        if (enabled) {
            Log.i("DJ:", msg);
        }
    }
}
