/*
 * Checks App's startup and its mini program event handling. At start it hands its base context to
 * a_2.k, initializes MobSDK and then initializes DCUniMPSDK with the menu settings shown. Its
 * event callback turns a "shareMiniProgram" event into a WeChat share of a mini program card.
 */
package io.dorrafen.k.help.main;

import static org.junit.Assert.*;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.dcloud.feature.sdk.DCUniMPSDK;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startHandsOnContextAndInitializesSdks() {
        // Robolectric creates the manifest's application class, so App's startup has run before
        // the test body.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals("k io.dorrafen.k.help", logs("a_2"));
        assertEquals("init io.dorrafen.k.help", logs("MobSDK"));
        // Each SDK logs one line here, so these equality checks fix both what was called and that
        // nothing else was.
        assertEquals("initialize capsule=true, menuDefFontSize=16px, menuDefFontColor=#ff00ff, menuDefFontWeight=normal,"
                + " njs=true, menuActionSheetItems=0, enableBackground=false", logs("DCUniMPSDK"));
    }

    @Test
    public void shareEventSharesMiniProgramCardToWechat() {
        // Two events in a row each lead to their own share. The parameters print in the order App
        // set them, with the same url, share type 11, mini program type 0 and share ticket true.
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__YOUR_APPID", "event", "{\"type\":\"shareMiniProgram\","
                + "\"path\":\"pages/a/a\",\"id\":\"gh_0001\",\"imageUrl\":\"https://img.example/a.png\",\"title\":\"A\"}");
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__YOUR_APPID", "event", "{\"type\":\"shareMiniProgram\","
                + "\"path\":\"pages/b/b?x=1\",\"id\":\"gh_0002\",\"imageUrl\":\"https://img.example/b.png\",\"title\":\"B\"}");
        assertEquals("share to Wechat: {wxMiniProgramType=0, wxPath=pages/a/a, wxUserName=gh_0001, imageUrl=https://img.example/a.png,"
                + " title=A, url=https://www.app-home.example, wxWithShareTicket=true, shareType=11}\n"
                + "share to Wechat: {wxMiniProgramType=0, wxPath=pages/b/b?x=1, wxUserName=gh_0002, imageUrl=https://img.example/b.png,"
                + " title=B, url=https://www.app-home.example, wxWithShareTicket=true, shareType=11}", logs("ShareSDK"));
    }

    @Test
    public void otherEventsAndBadDataShareNothing() {
        // An exit event, an unknown type and a body that is not JSON share nothing, and none of
        // them throws out of sendUniMPEvent.
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__YOUR_APPID", "event", "{\"type\":\"appActivityExit\"}");
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__YOUR_APPID", "event", "{\"type\":\"other\",\"path\":\"p\"}");
        DCUniMPSDK.getInstance().sendUniMPEvent("__UNI__YOUR_APPID", "event", "not json");
        assertEquals("", logs("ShareSDK"));
    }
}
