/*
 * Decides at startup whether to ask for consent to the user agreement and privacy policy or to go
 * straight to the uni mini program. onCreate reads a stored boolean. When it is false, the privacy
 * dialog is shown, and declining there opens a second exit dialog. Agreeing in either dialog
 * stores true, reports the grant to MobSDK and calls openMiniProgram, which opens the mini program
 * after a delay and then closes this activity.
 */
package io.dorrafen.k.help.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.mob.MobSDK;

import app.share.dialog.PrivacyDialog;
import app.share.util.DebugLog;
import app.share.util.PreferenceHelper;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dorrafen.k.help.R;

public class ActivityMain extends Activity {

	public Context context = this;
	public PreferenceHelper prefs;
	/**
	 * Preference file name and key that hold whether consent was given; onCreate and both click
	 * handlers must use the same pair, or the stored choice is never found.
	 */
	private final String SP_REQUEST_PERMIS_NAME = "REQUEST_PERMIS_SUCCESS";
	private final String SP_REQUEST_PERMIS_KEY = "requestPermisSuccess";

	/**
	 * Handles both buttons of the first dialog, told apart by view id: cancel replaces this dialog
	 * with the exit dialog without storing anything, and agree persists consent before starting
	 * the mini program.
	 */
	private void onPrivacyClick(View v) {
		PreferenceHelper prefs = new PreferenceHelper(context, SP_REQUEST_PERMIS_NAME, Context.MODE_PRIVATE);
		switch (v.getId()) {
			case R.id.cancel_button:
				if (null != privacyDialog) {
					privacyDialog.dismiss();
				}
				showExitDialog();
				break;
			case R.id.delete_button:
				if (null != privacyDialog) {
					privacyDialog.dismiss();
				}
				// Stored before the mini program opens, so the next onCreate finds true and skips
				// both dialogs.
				prefs.put(SP_REQUEST_PERMIS_KEY, true);
				prefs.commit();
				MobSDK.submitPolicyGrantResult(true);
				openMiniProgram();
				break;
			default:
				break;
		}
	}


	public PrivacyDialog privacyDialog = null;
	public View.OnClickListener privacyClickListener = view -> onPrivacyClick(view);

	/**
	 * Uses the same two button ids as the privacy dialog but acts as a last chance: agree behaves
	 * as in onPrivacyClick, while cancel records refusal and terminates the whole process.
	 */
	private void onExitClick(View v) {
		PreferenceHelper prefs = new PreferenceHelper(context, SP_REQUEST_PERMIS_NAME, Context.MODE_PRIVATE);
		switch (v.getId()) {
			case R.id.cancel_button:
				if (null != exitDialog) {
					exitDialog.dismiss();
				}
				prefs.put(SP_REQUEST_PERMIS_KEY, false);
				prefs.commit();
				DebugLog.log("----------");
				System.exit(0);
				break;
			case R.id.delete_button:
				if (null != exitDialog) {
					exitDialog.dismiss();
				}
				prefs.put(SP_REQUEST_PERMIS_KEY, true);
				prefs.commit();
				MobSDK.submitPolicyGrantResult(true);
				openMiniProgram();
				break;
			default:
				break;
		}
	}

	public PrivacyDialog exitDialog = null;
	public View.OnClickListener exitClickListener = view -> onExitClick(view);

	/**
	 * Waits 2000 ms (the 1000 ms ticks do nothing), opens the mini program, then waits another
	 * 3000 ms and finishes this activity, so finish comes about 5 s after the call; when openUniMP
	 * throws, a toast says so and the activity stays open.
	 */
	public final void openMiniProgram() {
		try {
			new CountDownTimer(2000, 1000) {
				@Override
				public void onTick(long l) {

				}

				@Override
				public void onFinish() {
					UniMPOpenConfiguration options = new UniMPOpenConfiguration();
					try {
						DCUniMPSDK.getInstance().openUniMP(ActivityMain.this, "__UNI__YOUR_APPID", options);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(ActivityMain.this, "小程序打开失败", Toast.LENGTH_LONG).show();
						return;
					}

					new CountDownTimer(3000, 1000) {
						@Override
						public void onTick(long l) {

						}

						@Override
						public void onFinish() {
							Log.i("DJ:", "onFinish");
							finish();
						}
					}.start();
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog cannot be cancelled by touching outside it or by the back key, so the user must
	 * press one of the two buttons, and both are routed to privacyClickListener.
	 */
	public final void showPrivacyDialog() {
		privacyDialog = new PrivacyDialog
				.Builder(context) //也可以是this
				.setThemeResId(R.style.myDialog)
				.setCancelButtonMode(1)
				.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) //或者固定大小
				.setWidth(ViewGroup.LayoutParams.MATCH_PARENT) //或者固定大小
				.setContentLayout(R.layout.dialog_show_comment_delete)//内容布局
				.setClickListener(R.id.delete_button, privacyClickListener)//根据ID设置监听
				.setClickListener(R.id.cancel_button, privacyClickListener)//根据ID添加点击事件
				.setStyledText(R.id.title_tv, 1, "用户协议和隐私政策")
				.setStyledText(R.id.delete_button, 2, "同意并使用")
				.setStyledText(R.id.cancel_button, 2, "暂不使用")
				.setStyledText(R.id.show_title_tv, -1, "")
				.setCanceledOnTouchOutside(false)//点击外部是否可以取消
				.setCancelable(false)//是否可以取消
				.create();
		privacyDialog.show();
	}


	/**
	 * Reuses the privacy dialog's content layout and button ids with a warning title and
	 * explanatory text, and routes both buttons to exitClickListener instead.
	 */
	public final void showExitDialog() {
		exitDialog = new PrivacyDialog
				.Builder(context) //也可以是this
				.setThemeResId(R.style.myDialog)
				.setCancelButtonMode(1)
				.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT) //或者固定大小
				.setWidth(ViewGroup.LayoutParams.MATCH_PARENT) //或者固定大小
				.setContentLayout(R.layout.dialog_show_comment_delete)//内容布局
				.setClickListener(R.id.delete_button, exitClickListener)//根据ID设置监听
				.setClickListener(R.id.cancel_button, exitClickListener)//根据ID添加点击事件
				.setStyledText(R.id.title_tv, 1, "温馨提示")
				.setStyledText(R.id.delete_button, 2, "同意并使用")
				.setStyledText(R.id.cancel_button, 2, "退出应用")
				.setStyledText(R.id.show_title_tv, -2, "您需要同意示例应用《用户协议》及《隐私政策》，才能继续使用我们的服务哦")
				.setCanceledOnTouchOutside(false)//点击外部是否可以取消
				.setCancelable(false)//是否可以取消
				.create();
		exitDialog.show();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_layout);
		prefs = new PreferenceHelper(context, SP_REQUEST_PERMIS_NAME, Context.MODE_PRIVATE);
		// A missing key defaults to false, so a first launch always shows the privacy dialog.
		if (prefs.getBoolean(SP_REQUEST_PERMIS_KEY, false)) {
			openMiniProgram();
		} else {
			showPrivacyDialog();
		}
	}
}
