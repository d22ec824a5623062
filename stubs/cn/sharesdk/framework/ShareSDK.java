/*
 * Stand-in for ShareSDK's entry point, which no registry serves: it hands out the one platform that
 * this app shares to, WeChat, and null for any other name.
 */
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
