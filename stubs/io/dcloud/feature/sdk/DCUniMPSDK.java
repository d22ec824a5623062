/*
 * Stand-in for the uni mini program SDK, a whole mini program runtime that no registry serves and
 * that is not rebuilt here. It logs under the tag "DCUniMPSDK" the config it is initialized with
 * and the id of each mini program it is asked to open; like the SDK, openUniMP throws while the
 * calling app has not initialized it. sendUniMPEvent does what a running mini program does when it
 * sends an event to the app: it hands the event to the registered callback.
 */
package io.dcloud.feature.sdk;

import android.content.Context;
import android.util.Log;

import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public class DCUniMPSDK {

    public static final String TAG = "DCUniMPSDK";

    public interface IDCUniMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface DCUniMPJSCallback {
        void invoke(Object data);
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String appId, String event, Object data, DCUniMPJSCallback callback);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private IOnUniMPEventCallBack eventCallBack;
    private Context initializedFor;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        Log.i(TAG, "initialize " + config);
        initializedFor = context.getApplicationContext();
        callback.onInitFinished(true);
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public void openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        if (context.getApplicationContext() != initializedFor) {
            throw new Exception("DCUniMPSDK is not initialized");
        }
        Log.i(TAG, "openUniMP " + appId);
    }

    public void sendUniMPEvent(String appId, String event, Object data) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appId, event, data, reply -> Log.i(TAG, "reply to " + appId + ": " + reply));
        }
    }
}
