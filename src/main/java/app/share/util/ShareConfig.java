/*
 * Holds the mini program type that WechatShare copies into every share; it stays 0 until set.
 */
package app.share.util;

public class ShareConfig {

    /**
     * 微信小程序类型
     */
    public static int miniProgramType;
}
