/*
 * Starts WXEntryActivity with a request kind and extra info in WechatHandlerActivity's extras,
 * then checks what each request does. Show-message toasts the extra info, get-message logs the
 * message type, and a message without an app-extend object toasts nothing.
 */
package io.dorrafen.k.help.wxapi;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.share.util.DebugLog;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * DebugLog.enabled is static and one test sets it, so it is cleared after each test.
     */
    @After
    public void disableDebugLog() {
        DebugLog.enabled = false;
    }

    private static WXEntryActivity request(String request) {
        // The explicit component matches the manifest entry that the next test reads.
        Intent intent = new Intent()
                .setComponent(new ComponentName("io.dorrafen.k.help", "io.dorrafen.k.help.wxapi.WXEntryActivity"))
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, request)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "pages/a/a?id=1");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void showMessageToastsExtInfo() throws PackageManager.NameNotFoundException {
        // The activity must be exported, so another app can start it.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName("io.dorrafen.k.help", "io.dorrafen.k.help.wxapi.WXEntryActivity"), 0).exported);
        request(WechatHandlerActivity.REQUEST_SHOW_MESSAGE);
        assertEquals("pages/a/a?id=1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showMessageWithoutAppExtendObjectToastsNothing() {
        // A null request does nothing at launch, leaving the handler to be called directly.
        WXEntryActivity activity = request(null);
        activity.onShowMessageFromWXReq(null);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = "text";
        // Neither a null message nor one whose mediaObject is a String shows a toast.
        activity.onShowMessageFromWXReq(message);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void getMessageLogsMessageType() {
        // Enabled before launch because the message type is logged during setup.
        DebugLog.enabled = true;
        request(WechatHandlerActivity.REQUEST_GET_MESSAGE);
        assertEquals("WXAppExtendObject=======", ShadowLog.getLogsForTag("DJ:").get(0).msg);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
