/*
 * Stand-in for c.n.a_2, a class of an outside loader that is not part of this project. App hands it
 * the base context before anything else runs; this stand-in only logs that under the tag "a_2".
 */
package c.n;

import android.content.Context;
import android.util.Log;

public class a_2 {

    public static void k(Context base) {
        Log.i("a_2", "k " + base.getPackageName());
    }
}
