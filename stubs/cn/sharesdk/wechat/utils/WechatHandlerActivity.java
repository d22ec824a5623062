/*
 * Stand-in for ShareSDK's WeChat callback activity, which no registry serves. WeChat itself is not
 * on this host, so a request reaches it as an intent: the extra EXTRA_REQUEST names it
 * (REQUEST_SHOW_MESSAGE or REQUEST_GET_MESSAGE), and EXTRA_EXT_INFO, where present, becomes the
 * message's WXAppExtendObject. The activity passes the message on and finishes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_REQUEST = "wechat_request";
    public static final String EXTRA_EXT_INFO = "wechat_ext_info";
    public static final String REQUEST_SHOW_MESSAGE = "showMessage";
    public static final String REQUEST_GET_MESSAGE = "getMessage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = new WXMediaMessage();
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            msg.mediaObject = object;
        }
        String request = intent.getStringExtra(EXTRA_REQUEST);
        if (REQUEST_SHOW_MESSAGE.equals(request)) {
            onShowMessageFromWXReq(msg);
        } else if (REQUEST_GET_MESSAGE.equals(request)) {
            onGetMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
