/*
 * Sets up the application process: it initializes MobSDK and the uni mini program SDK with a
 * capsule menu and an empty extra-menu list. It then registers one callback that parses every mini
 * program event as JSON and forwards share requests to WechatShare.
 */
package io.dorrafen.k.help.main;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import c.n.a_2;

import com.mob.MobSDK;

import app.share.util.WechatShare;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class App extends Application {

	@Override
	public void attachBaseContext(Context base) {
		a_2.k(base);
		super.attachBaseContext(base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MobSDK.init(this);

		ArrayList<MenuActionSheetItem> menus = new ArrayList<MenuActionSheetItem>();
		DCSDKInitConfig config = new DCSDKInitConfig.Builder()
				.setCapsule(true)
				.setMenuDefFontSize("16px")
				.setMenuDefFontColor("#ff00ff")
				.setMenuDefFontWeight("normal")
				.setNJS(true)
				.setMenuActionSheetItems(menus)
				.setEnableBackground(false)
				.build();
		// The result callback is empty, so success or failure of initialization is never acted on.
		DCUniMPSDK.getInstance().initialize(this, config, (result) -> {
		});


		DCUniMPSDK.getInstance().setOnUniMPEventCallBack((appId, event, data, callback) -> {
			try {
				JSONObject obj = new JSONObject(data.toString());
				Log.i("DJ:", "obj==" + obj.toString());
				// optString yields an empty string for a missing key, so a share request lacking
				// path, id, imageUrl or title still reaches WechatShare with empty values;
				// appActivityExit is accepted and ignored, and other types do nothing.
				String type = obj.optString("type");
				if ("appActivityExit".equals(type)) {

				} else if ("shareMiniProgram".equals(type)) {
					WechatShare.shareToWechatMiniProgram(obj.optString("path"), obj.optString("id"), obj.optString("imageUrl"), obj.optString("title"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

}
