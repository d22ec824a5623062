/*
 * Opens the agreement page activity with a title and URL in its intent, then checks the header,
 * the uncached load, the error log and the back behaviour. The page is reached through
 * webView.getView() as an Android WebView, whose shadow records the calls made on it.
 */
package io.dorrafen.k.help.publicAct.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import app.share.util.DebugLog;
import io.dorrafen.k.help.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewPermisSetTest {

    private static final String URL = "https://static.app-docs.example/yinsixieyi/yh_xy.html";

    /**
     * DebugLog.enabled is static, so clearing it after each test stops one test's logging from
     * reaching another.
     */
    @After
    public void disableDebugLog() {
        DebugLog.enabled = false;
    }

    private static ActivityWebViewPermisSet open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWebViewPermisSet.class)
                .putExtra("title", "用户协议").putExtra("url", URL);
        // setup runs the activity through create, start and resume, so the page has been loaded
        // when this returns.
        return Robolectric.buildActivity(ActivityWebViewPermisSet.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndLoadsUrlWithoutCache() {
        ActivityWebViewPermisSet activity = open();
        WebView page = (WebView) activity.webView.getView();
        ShadowWebView shadow = shadowOf(page);

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.center_title)).getText().toString());
        assertEquals(URL, shadow.getLastLoadedUrl());
        // Cache, history and form data are all cleared and the settings use LOAD_NO_CACHE, so each
        // visit fetches the page again.
        assertTrue(shadow.wasClearCacheCalled() && shadow.wasClearHistoryCalled() && shadow.wasClearFormDataCalled());
        assertEquals(WebSettings.LOAD_NO_CACHE, page.getSettings().getCacheMode());

        DebugLog.enabled = true;
        // With DebugLog on, a load error logs "errorCode:" followed by the failing URL under
        // "DJ:".
        shadow.getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals("errorCode:" + URL, ShadowLog.getLogsForTag("DJ:").get(0).msg);
    }

    /** Goes back while the page has history, else finishes: the same for the back control and the back key. */
    private static void assertBackGoesBackElseFinishes(Consumer<ActivityWebViewPermisSet> back) {
        ActivityWebViewPermisSet activity = open();
        ShadowWebView shadow = shadowOf((WebView) activity.webView.getView());
        // setCanGoBack changes the answer the shadow gives, so one activity covers both branches.
        shadow.setCanGoBack(true);
        back.accept(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        back.accept(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backControlAndBackKeyGoBackInHistoryElseFinish() {
        // The back key event must be consumed, so dispatchKeyEvent is expected to return true.
        assertBackGoesBackElseFinishes(activity -> activity.findViewById(R.id.back_linear).performClick());
        assertBackGoesBackElseFinishes(activity -> assertTrue(
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
    }
}
