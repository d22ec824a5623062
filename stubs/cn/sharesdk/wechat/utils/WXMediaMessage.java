/*
 * Stand-in for the message that WeChat hands to its callback activity, which no registry serves.
 * Its type is the simple class name of its media object, or "none" without one.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public Object mediaObject;

    public String getType() {
        return mediaObject == null ? "none" : mediaObject.getClass().getSimpleName();
    }
}
