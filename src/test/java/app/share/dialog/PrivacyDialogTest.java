/*
 * Builds PrivacyDialog over a shown Activity with one content layout and a listener on its cancel
 * button. It then checks the window settings, the theme choice, what the cancel mode does to a
 * click, and how each setStyledText mode fills a TextView.
 */
package app.share.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dorrafen.k.help.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private Activity activity;
    /**
     * Set only by the cancel button's listener, so it tells whether a click reached that listener.
     */
    private boolean listenerCalled;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PrivacyDialog.Builder builder() {
        return new PrivacyDialog.Builder(activity)
                .setContentLayout(R.layout.dialog_show_comment_delete)
                .setClickListener(R.id.cancel_button, v -> listenerCalled = true);
    }

    @Test
    public void defaultCancelModeDismissesInDefaultTheme() {
        // With no theme or cancel mode set, the window is centred, sized as given, animated with
        // dialogSelectPictureAnimation and themed with something other than myDialog.
        PrivacyDialog dialog = builder().setWidth(300).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(300, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(R.style.dialogSelectPictureAnimation, params.windowAnimations);
        assertNotEquals(R.style.myDialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());

        // In the default mode the cancel button dismisses the dialog, and the registered listener
        // is not run.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(listenerCalled);
    }

    @Test
    public void cancelModeOneKeepsListenerInGivenTheme() {
        // Mode 1 turns this round: the listener runs and the dialog stays open.
        PrivacyDialog dialog = builder().setCancelButtonMode(1).setThemeResId(R.style.myDialog).create();
        dialog.show();
        assertEquals(R.style.myDialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(listenerCalled);
    }

    /**
     * Joins the phrases under each ClickableSpan of the view's text with spaces, in the order that
     * getSpans returns them.
     */
    private static String linked(TextView view) {
        Spanned text = (Spanned) view.getText();
        StringBuilder links = new StringBuilder();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            links.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(' ');
        }
        return links.toString().trim();
    }

    @Test
    public void styledTextModes() {
        // Modes 1 and 2 set the given text. Mode -1 ignores its text and writes the agreement body
        // with two links. After mode 3 the button reads empty, although "unchanged" was passed.
        PrivacyDialog.Builder builder = builder()
                .setStyledText(R.id.title_tv, 1, "标题")
                .setStyledText(R.id.delete_button, 2, "同意")
                .setStyledText(R.id.show_title_tv, -1, "")
                .setStyledText(R.id.cancel_button, 3, "unchanged");
        // contentView is read before create, so the styling is already on the inflated views.
        TextView title = builder.contentView.findViewById(R.id.title_tv);
        TextView body = builder.contentView.findViewById(R.id.show_title_tv);
        TextView cancel = builder.contentView.findViewById(R.id.cancel_button);
        assertEquals("标题", title.getText().toString());
        assertEquals("同意", ((TextView) builder.contentView.findViewById(R.id.delete_button)).getText().toString());
        assertEquals("", cancel.getText().toString());
        assertTrue(body.getText().toString().endsWith("仔细阅读并了解本用户协议以及隐私政策."));
        assertEquals("用户协议 隐私政策", linked(body));

        // Mode -2 replaces the text with the exit-dialog sentence, which carries the same two
        // links.
        builder.setStyledText(R.id.title_tv, -2, "");
        assertEquals("        您需要同意示例科技用户协议以及隐私政策,才能继续使用我们的服务哦", title.getText().toString());
        assertEquals("用户协议 隐私政策", linked(title));
    }
}
