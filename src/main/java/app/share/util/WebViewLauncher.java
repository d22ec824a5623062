/*
 * Opens the web view activity with a title and URL passed as extras, logging the URL first.
 */
package app.share.util;

import android.content.Context;
import android.content.Intent;

import io.dorrafen.k.help.publicAct.webview.ActivityWebViewPermisSet;

public class WebViewLauncher {

    public static void openWebPage(String title, String url, Context context) {

        DebugLog.log("intoXieyiActivity=URL==" + url);
        Intent intent = new Intent(context, ActivityWebViewPermisSet.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Lets startActivity run from any context, including one that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
