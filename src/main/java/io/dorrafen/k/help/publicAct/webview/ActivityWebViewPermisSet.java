/*
 * Shows a web page in an X5WebView, taking its title and URL from the intent extras "title" and
 * "url". Cache, history and form data are cleared and caching is switched off before loading, so
 * the page is fetched fresh each time the activity opens. The on-screen back control and the
 * hardware back key share one rule: go back in the page history if possible, otherwise finish the
 * activity.
 */
package io.dorrafen.k.help.publicAct.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.share.util.DebugLog;

import io.dorrafen.k.help.R;
import io.dorrafen.k.help.util.view.X5WebView;

public class ActivityWebViewPermisSet extends FragmentActivity {
    public X5WebView webView;
    public String url = "";

    private void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final void readUrlFromIntent() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_webview_permis_set);
        readUrlFromIntent();
        TextView centerTitle = findViewById(R.id.center_title);
        centerTitle.setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webview);
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                DebugLog.log("errorCode:" + failingUrl);
            }
        });
        findViewById(R.id.back_linear).setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key acts, so holding it pops one history entry
        // rather than many; returning true consumes the key so the default back handling does not
        // also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
