// Stand-in for the Zeus platform SDK, which no registry serves. Its settings are system
// properties: zeus.switch.<name> for switches, zeus.channel, and zeus.cdkey.<code> for the reward of
// a valid exchange code. Pay answers unpaid and there are no pending orders; the documents and
// more games are plain dialogs naming what the platform would show.
package com.zeus.core.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;

public class ZeusPlatform {
	private static final String TAG = "ZeusPlatform";
	static ZeusPlatform sInstance = new ZeusPlatform();
	private static OnRewardCallback sMarketReward;
	private Activity mActivity;

	public static ZeusPlatform getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	public boolean getSwitchState(String name) {
		return Boolean.getBoolean("zeus.switch." + name);
	}

	public String getChannelName() {
		return System.getProperty("zeus.channel", "");
	}

	public long getStandardTime() {
		return System.currentTimeMillis();
	}

	public void pay(Activity activity, PayParams params, OnPayListener listener) {
		Log.d(TAG, "pay " + params);
		listener.onPayFailed(-1, "not paid");
	}

	public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
		listener.onQuerySuccess(new ArrayList<PayOrderInfo>());
	}

	public void gameReceivePaySuccess(PayOrderInfo orderInfo) {
	}

	public void useCdKey(String key, RequestCallback callback) {
		String reward = System.getProperty("zeus.cdkey." + key);
		if (reward != null) {
			callback.onSuccess(reward);
		} else {
			callback.onFailed(-1, "invalid code " + key);
		}
	}

	public void showPrivacyPolicyDetail(Activity activity) {
		show(activity, "Privacy policy detail");
	}

	public void showUserProtocolDetail(Activity activity) {
		show(activity, "User protocol detail");
	}

	public void showPrivacyPolicy(Activity activity) {
		show(activity, "Privacy policy");
	}

	public void leisureGameSubject() {
		show(mActivity, "More games");
	}

	public void exitGame() {
		mActivity.finish();
	}

	// Opens the store page; the visit is rewarded when the app comes back.
	public void gotoMarket(OnRewardCallback callback) {
		sMarketReward = callback;
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + mActivity.getPackageName())));
	}

	private static void show(final Activity activity, final String title) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title)
						.setMessage("The platform shows this here.")
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}

	public static class Lifecycle {
		public static void onStart() {
		}

		public static void onRestart() {
		}

		public static void onResume() {
			OnRewardCallback reward = sMarketReward;
			sMarketReward = null;
			if (reward != null) {
				reward.onReward("market");
			}
		}

		public static void onPause() {
		}

		public static void onStop() {
		}

		public static void onDestroy() {
		}

		public static void onNewIntent(Intent intent) {
		}

		public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		}

		public static void onConfigurationChanged(Configuration config) {
		}

		public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		}
	}
}
