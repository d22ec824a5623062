/*
 * Stand-in for MobSDK, the entry point of Mob's services (ShareSDK among them), which no registry
 * serves. It reaches no server: it logs under the tag "MobSDK" the app it is started for and the
 * privacy policy grant it is handed.
 */
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static final String TAG = "MobSDK";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void submitPolicyGrantResult(boolean granted) {
        Log.i(TAG, "submitPolicyGrantResult " + granted);
    }
}
