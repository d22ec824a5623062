/*
 * Stand-in for ShareSDK's Platform, which no registry serves. The real one hands a share to another
 * app (WeChat) on the device; this one logs under the tag "ShareSDK" the platform's name and every
 * share parameter, in the order they were set.
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Platform {

    public static final String TAG = "ShareSDK";

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public void share(ShareParams params) {
        Log.i(TAG, "share to " + name + ": " + params);
    }

    public static class ShareParams {

        private final Map<String, Object> values = new LinkedHashMap<>();

        public void setWxMiniProgramType(int type) {
            values.put("wxMiniProgramType", type);
        }

        public void setWxPath(String path) {
            values.put("wxPath", path);
        }

        public void setWxUserName(String userName) {
            values.put("wxUserName", userName);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setWxWithShareTicket(boolean withShareTicket) {
            values.put("wxWithShareTicket", withShareTicket);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
