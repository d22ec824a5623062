/*
 * Shares a mini program card through ShareSDK's WeChat platform. Each argument is first logged
 * through DebugLog, then copied into one ShareParams together with fixed values and the static
 * ShareConfig.miniProgramType.
 */
package app.share.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class WechatShare {

    /**
     * 分享到微信小程序
     *
     * @param path 路径
     * @param id 小程序ID
     * @param imageUrl 图片地址
     * @param title 标题
     */
    public static void shareToWechatMiniProgram(String path, String id, String imageUrl, String title) {

        DebugLog.log("path="+path);
        DebugLog.log("id="+id);
        DebugLog.log("imageUrl="+imageUrl);
        DebugLog.log("title="+title);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Read on every call, so ShareConfig.miniProgramType must be set beforehand; if it is
        // never set, 0 is sent.
        sp.setWxMiniProgramType(ShareConfig.miniProgramType);
        sp.setWxPath(path);
        sp.setWxUserName(id);
        sp.setImageUrl(imageUrl);
        sp.setTitle(title);
        sp.setUrl("https://www.app-home.example");
        sp.setWxWithShareTicket(true);
        sp.setShareType(11); // 微信小程序
        wechat.share(sp);
    }
}
