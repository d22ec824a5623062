/*
 * Shows a centered dialog whose content view, size, cancel rules and optional theme come from a
 * Builder. The Builder inflates the content first. setClickListener and setStyledText then work on
 * views inside it; the latter fills in text or builds agreement and privacy text whose phrases
 * open web pages through WebViewLauncher. create picks a constructor, both constructors copy the
 * builder's fields, and onCreate applies them to the window and may hook cancel_button to dismiss.
 */
package app.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.share.util.WebViewLauncher;

import io.dorrafen.k.help.R;

public class PrivacyDialog extends Dialog {

    public Context context;
    public boolean canceledOnTouchOutside;
    public boolean cancelable;
    public int cancelButtonMode = 0; // 为 1 时不给 cancel_button 设置关闭监听
    public View contentView;
    /**
     * Copied straight into the window's layout params, so they hold pixels or
     * MATCH_PARENT/WRAP_CONTENT; if the builder never sets them they are 0.
     */
    public int height;
    public int width;

    /**
     * Uses the default dialog theme; create chooses this constructor while themeResId is still -1.
     */
    private PrivacyDialog(Builder builder) {
        super(Builder.getContext(builder));

        context = Builder.getContext(builder);
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        canceledOnTouchOutside = Builder.isCanceledOnTouchOutside(builder);
        cancelable = Builder.isCancelable(builder);
        contentView = Builder.getContentView(builder);
        cancelButtonMode = Builder.getCancelButtonMode(builder);
    }

    /**
     * Passes themeResId as the theme resource argument of Dialog's two-argument constructor.
     */
    private PrivacyDialog(Builder builder, int themeResId) {
        super(Builder.getContext(builder), themeResId);
        context = Builder.getContext(builder);
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        canceledOnTouchOutside = Builder.isCanceledOnTouchOutside(builder);
        cancelable = Builder.isCancelable(builder);
        cancelButtonMode = Builder.getCancelButtonMode(builder);
        contentView = Builder.getContentView(builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contentView comes only from setContentLayout, so that call must happen before the dialog
        // is shown; the findViewById calls below would throw on null.
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogSelectPictureAnimation);
        // Writing the params back through setAttributes is what makes the new gravity and size
        // take effect.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = height;
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        // onCreate runs at first show, after every builder call. With mode 0, this dismiss
        // listener replaces any listener setClickListener put on cancel_button; mode 1 keeps the
        // caller's. A layout without cancel_button skips this step.
        if(contentView.findViewById(R.id.cancel_button) != null && cancelButtonMode != 1) {
            contentView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrivacyDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Collects settings in public fields that the dialog reads through the static getters; every
     * call that touches views needs setContentLayout first.
     */
    public static final class Builder {

        public Context context;
        public View contentView;
        public boolean canceledOnTouchOutside;
        /**
         * -1 means no theme argument, which selects the one-argument constructor in create.
         */
        public int themeResId = -1;
        public boolean cancelable;
        public int cancelButtonMode = 0; // 为 1 时不给 cancel_button 设置关闭监听
        public int height;
        public int width;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each of these static getters just returns the given builder's field.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        public static int getCancelButtonMode(Builder builder) {
            return builder.cancelButtonMode;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setContentLayout(int contentLayout) {
            // Inflated with no parent, so the root's layout_width and layout_height are not
            // applied; the window size comes from width and height instead.
            this.contentView = LayoutInflater.from(context).inflate(contentLayout, null);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCancelButtonMode(int cancelButtonMode) {
            this.cancelButtonMode = cancelButtonMode;
            return this;
        }

        public Builder setClickListener(int resID, View.OnClickListener clickListener) {

            // Needs setContentLayout first and an id present in that layout; otherwise this throws
            // NullPointerException.
            contentView.findViewById(resID).setOnClickListener(clickListener);
            return this;
        }

        // -1: 隐私说明及协议链接，-2: 需同意协议的提示及链接，1: 设置 TextView 文本，2: 设置 Button 文本
        public Builder setStyledText(int viewId, final int mode, String text) {

            // viewId names a view inside contentView, whose type must match the one it is read
            // as. text is used only by modes 1 and 2, and any other mode changes nothing
            // but still returns this.
            switch (mode) {
                case -1:
                    TextView textView = contentView.findViewById(viewId);
                    // Link ranges are found by indexOf in this text, so each phrase must stay in
                    // it; if one is removed, indexOf returns -1 and setSpan throws.
                    String builderString = "        我司深知个人信息对您的重要性，并会尽全力保护您的个人信息安全可靠。我们致力于维持您对我们的信任，恪守以下原则，保护您的个人信息:" +
                            "权责一致原则、目的明确原则、选择同意原则、最少够用原则、确保安全原则、主体参与原则、 公开透明原则等。同时，我司承诺，我们将按业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。" +
                            "请在使用我们的产品(或服务)前，仔细阅读并了解本" +
                            "用户协议" +
                            "以及" +
                            "隐私政策" +
                            ".";
                    SpannableStringBuilder styledText = new SpannableStringBuilder(builderString);
                    // Inside these spans, context is the builder's field, read each time the span
                    // is drawn or clicked.
                    ClickableSpan clickableSpanAgreement = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {

                            WebViewLauncher.openWebPage("用户协议","https://static.app-docs.example/yinsixieyi/yh_xy.html", context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Runs on every draw pass, after super has applied the default link
                            // styling.
                            ds.setColor(context.getResources().getColor(R.color.update_deep_orange));
                            ds.setUnderlineText(true);
                        }
                    };
                    // Each phrase is 4 characters, so a phrase found at index i gets the span [i,
                    // i+4). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
                    // the span. Only the first occurrence is linked.
                    int indexStartAgreement = builderString.indexOf("用户协议");
                    int indexStopAgreement = builderString.indexOf("用户协议") + 4;
                    styledText.setSpan(clickableSpanAgreement, indexStartAgreement, indexStopAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.white)), indexStartAgreement, indexStopAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ClickableSpan clickableSpanPrivacy = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {

                            WebViewLauncher.openWebPage("隐私政策","https://static.app-docs.example/yinsixieyi/ys_zc.html", context); // 隐私政策
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.update_deep_orange));
                            ds.setUnderlineText(true);
                        }
                    };
                    int indexStartPrivacy = builderString.indexOf("隐私政策");
                    int indexStopPrivacy = builderString.indexOf("隐私政策") + 4;
                    styledText.setSpan(clickableSpanPrivacy, indexStartPrivacy, indexStopPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.white)), indexStartPrivacy, indexStopPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The size is in scaled pixels, the unit setTextSize(float) uses.
                    textView.setTextSize(16);
                    textView.setText(styledText);
                    textView.setBackground(null); // 去除背景
                    // Without LinkMovementMethod the ClickableSpans are drawn but never receive
                    // clicks.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case 1:
                    ((TextView) contentView.findViewById(viewId)).setText(text);
                    break;
                case 2:
                    ((Button) contentView.findViewById(viewId)).setText(text);
                    break;
                case -2: {

                    // These locals were declared in case -1. A switch shares one scope, so they
                    // are visible here, and each is assigned before use, so nothing carries over
                    // from that case.
                    textView = contentView.findViewById(viewId);
                    // A shorter prompt; the spans below repeat the -1 setup on this text.
                    builderString = "        您需要同意示例科技用户协议以及隐私政策,才能继续使用我们的服务哦";
                    styledText = new SpannableStringBuilder(builderString);
                    clickableSpanAgreement = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {

                            WebViewLauncher.openWebPage("用户协议","https://static.app-docs.example/yinsixieyi/yh_xy.html", context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.update_deep_orange));
                            ds.setUnderlineText(true);
                        }
                    };
                    indexStartAgreement = builderString.indexOf("用户协议");
                    indexStopAgreement = builderString.indexOf("用户协议") + 4;
                    styledText.setSpan(clickableSpanAgreement, indexStartAgreement, indexStopAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.white)), indexStartAgreement, indexStopAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    clickableSpanPrivacy = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {

                            WebViewLauncher.openWebPage("隐私政策","https://static.app-docs.example/yinsixieyi/ys_zc.html", context); // 隐私政策
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(context.getResources().getColor(R.color.update_deep_orange));
                            ds.setUnderlineText(true);
                        }
                    };
                    indexStartPrivacy = builderString.indexOf("隐私政策");
                    indexStopPrivacy = builderString.indexOf("隐私政策") + 4;
                    styledText.setSpan(clickableSpanPrivacy, indexStartPrivacy, indexStopPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.white)), indexStartPrivacy, indexStopPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setTextSize(16);
                    textView.setText(styledText);
                    textView.setBackground(null); // 去除背景
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                }
            }
            return this;
        }

        public PrivacyDialog create() {

            // A themeResId set through setThemeResId selects the two-argument constructor; the
            // default -1 selects the plain one.
            if (themeResId != -1) {
                return new PrivacyDialog(this, themeResId);
            } else {
                return new PrivacyDialog(this);
            }
        }
    }
}
