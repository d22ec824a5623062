/*
 * The X5 web view that the agreement page's layout inflates; all behaviour comes from the X5 SDK's
 * WebView.
 */
package io.dorrafen.k.help.util.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
