/*
 * Drives ActivityMain under Robolectric through the consent flow. A first launch shows a privacy
 * dialog that cannot be cancelled. Agreeing stores true under "requestPermisSuccess", reports the
 * grant to MobSDK, opens the mini program 2 s later and finishes 3 s after that. Declining opens
 * an exit dialog: its agree does the same, and its quit stores false and exits with 0. A stored
 * consent skips the dialog. The SDK classes log their calls, so the tests read them by tag.
 */
package io.dorrafen.k.help.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.dorrafen.k.help.R;
import io.dorrafen.k.help.publicAct.webview.ActivityWebViewPermisSet;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The links of the dialog's text, by the phrase that each covers. */
    private static Map<String, ClickableSpan> links(Dialog dialog) {
        // LinkedHashMap keeps the spans' order, so the keySet string compares in that order.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.show_title_tv)).getText();
        Map<String, ClickableSpan> links = new LinkedHashMap<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            links.put(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString(), span);
        }
        return links;
    }

    private static Dialog launchFresh() {
        // Each test starts from a fresh application with no stored preference, so setup reaches
        // the privacy dialog, which ShadowDialog returns as the latest one shown.
        Robolectric.buildActivity(ActivityMain.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Null while nothing was stored, which is distinct from a stored false.
     */
    private static Boolean storedConsent() {
        return (Boolean) RuntimeEnvironment.getApplication()
                .getSharedPreferences("REQUEST_PERMIS_SUCCESS", Context.MODE_PRIVATE).getAll().get("requestPermisSuccess");
    }

    private static String logs(String tag) {
        // Joins every message under the tag with newlines, so endsWith checks the latest call.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /** The README's start command runs this test: it prints the dialog that a new user sees. */
    @Test
    public void firstLaunchShowsPrivacyDialog() {
        Dialog dialog = launchFresh();
        System.out.println("[" + text(dialog, R.id.title_tv) + "]\n" + text(dialog, R.id.show_title_tv)
                + "\nlinks: " + links(dialog).keySet()
                + "\n[" + text(dialog, R.id.delete_button) + "] [" + text(dialog, R.id.cancel_button) + "]");

        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策", text(dialog, R.id.title_tv));
        assertTrue(text(dialog, R.id.show_title_tv).contains("用户协议以及隐私政策"));
        assertEquals("[用户协议, 隐私政策]", links(dialog).keySet().toString());
        assertEquals("同意并使用", text(dialog, R.id.delete_button));
        assertEquals("暂不使用", text(dialog, R.id.cancel_button));
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The dialog is not cancelable, so a back press leaves it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** Checks the consent stored, the grant, the mini program opened after 2 s and the finish 3 s later. */
    private static void assertAgreed(Activity activity) {
        assertEquals(Boolean.TRUE, storedConsent());
        assertTrue(logs("MobSDK").endsWith("submitPolicyGrantResult true"));
        // No time passes between the click and this reading, so it marks when the timers started.
        assertOpensMiniProgramThenFinishes(activity, SystemClock.uptimeMillis());
    }

    private static void idleUntil(long uptime) {
        // Advances the main looper by the gap up to the given uptime, running every task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    /** The timers run from the moment openMiniProgram is called, given as timersStarted. */
    private static void assertOpensMiniProgramThenFinishes(Activity activity, long timersStarted) {
        // The 1999/2000 and 4999/5000 pairs pin the opening at exactly 2000 ms and the finish at
        // exactly 5000 ms, 3 s after the opening.
        idleUntil(timersStarted + 1999);
        assertFalse(logs("DCUniMPSDK").contains("openUniMP"));
        idleUntil(timersStarted + 2000);
        assertTrue(logs("DCUniMPSDK").endsWith("openUniMP __UNI__YOUR_APPID"));
        idleUntil(timersStarted + 4999);
        assertFalse(activity.isFinishing());
        idleUntil(timersStarted + 5000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndOpensMiniProgram() {
        Activity activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // delete_button is the agree button, "同意并使用".
        dialog.findViewById(R.id.delete_button).performClick();
        assertFalse(dialog.isShowing());
        assertAgreed(activity);
    }

    /** A plain Application leaves the mini program SDK uninitialized, so opening it fails. */
    @Test
    @Config(application = Application.class)
    public void agreeWhenMiniProgramFailsToOpenSaysSoAndStays() {
        Activity activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        // Six seconds covers both the 2 s and the 5 s timers; when opening fails, the toast shows
        // and no finish follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("小程序打开失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void declineShowsExitDialogWhoseAgreeOpensMiniProgram() {
        Activity activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Declining dismisses the privacy dialog and opens the exit dialog without storing
        // anything.
        privacy.findViewById(R.id.cancel_button).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();

        assertFalse(privacy.isShowing());
        assertTrue(exit.isShowing());
        assertNull(storedConsent());
        assertEquals("温馨提示", text(exit, R.id.title_tv));
        assertEquals("        您需要同意示例科技用户协议以及隐私政策,才能继续使用我们的服务哦", text(exit, R.id.show_title_tv));
        assertEquals("退出应用", text(exit, R.id.cancel_button));
        // The exit dialog's agree leads to the same outcome as agreeing in the first dialog.
        exit.findViewById(R.id.delete_button).performClick();
        assertFalse(exit.isShowing());
        assertAgreed(activity);
    }

    @Test
    public void exitDialogQuitStoresRefusalAndExits() {
        launchFresh().findViewById(R.id.cancel_button).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        SecurityManager previous = System.getSecurityManager();
        // Permits every check but exit, so System.exit becomes a SecurityException carrying the
        // status and the test runner keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.findViewById(R.id.cancel_button).performClick();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in the finally, so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
        // The refusal is stored as false before exit is called.
        assertEquals(Boolean.FALSE, storedConsent());
    }

    @Test
    public void launchWithConsentStoredOpensMiniProgramWithoutDialog() {
        // commit writes synchronously, so the preference is there before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("REQUEST_PERMIS_SUCCESS", Context.MODE_PRIVATE)
                .edit().putBoolean("requestPermisSuccess", true).commit();
        // Taken before setup because, with consent stored, the timers start during launch.
        long launched = SystemClock.uptimeMillis();
        Activity activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensMiniProgramThenFinishes(activity, launched);
    }

    private static void assertLinkOpensPage(Dialog dialog, String phrase, String url) {
        // Calls the span's onClick directly, as a tap on the phrase would, and reads the intent
        // that it started.
        links(dialog).get(phrase).onClick(dialog.findViewById(R.id.show_title_tv));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityWebViewPermisSet.class.getName(), started.getComponent().getClassName());
        assertEquals(phrase, started.getStringExtra("title"));
        assertEquals(url, started.getStringExtra("url"));
    }

    @Test
    public void linksInBothDialogsOpenAgreementPages() {
        // Each page takes the phrase as its title, and both dialogs link the same two URLs.
        String agreement = "https://static.app-docs.example/yinsixieyi/yh_xy.html";
        String privacy = "https://static.app-docs.example/yinsixieyi/ys_zc.html";
        Dialog dialog = launchFresh();
        assertLinkOpensPage(dialog, "用户协议", agreement);
        assertLinkOpensPage(dialog, "隐私政策", privacy);
        dialog.findViewById(R.id.cancel_button).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertLinkOpensPage(exit, "用户协议", agreement);
        assertLinkOpensPage(exit, "隐私政策", privacy);
    }
}
