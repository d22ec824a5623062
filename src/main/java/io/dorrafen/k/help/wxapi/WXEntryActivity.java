/*
 * Handles messages forwarded from Wechat through WechatHandlerActivity, reacting only by logging
 * or by showing a toast.
 */
package io.dorrafen.k.help.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import app.share.util.DebugLog;

/**
 * 接收微信返回的参数，在此处处理微信操作返回结果
 */
public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * Only logs the type of a message that Wechat sends to the app.
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        DebugLog.log(msg.getType() + "=======");
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        DebugLog.log("onShowMessageFromWXReq");
        // Shows the extInfo of an app-extend message as a short toast; null messages and other
        // media types are ignored.
        if (null != msg) {
            if (null != msg.mediaObject && msg.mediaObject instanceof WXAppExtendObject) {
                Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
