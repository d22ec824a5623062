/*
 * Stand-in for WeChat's app-extend media object, which no registry serves: the extra information
 * that a card shared from this app carries back to it.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
