/*
 * Connects the game to the platform, ad and payment SDKs. The game sends integer command codes to
 * onGameRequest and product numbers to onStartIap, and this class answers by passing keyed strings
 * to g.OnConsole or purchase results to g.f. initSDK, run from onCreate, builds the pay listener
 * that onStartIap later hands to pay, so onCreate has to come first. mRequest keeps the last
 * command so the shared dialog click handler can tell a rename from a code exchange. mIapName
 * keeps the last product so the pay callbacks can report against it.
 */
package com.welsatec.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welsatec.shoot2.R;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;
import com.zeus.config.api.ZeusRemoteConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the click listener for every input dialog it builds, so a single onClick serves
 * both the rename and the exchange dialogs.
 */
public class Shoot2 implements OnJniListener, DialogInterface.OnClickListener{

	/**
	 * Command codes matched in onGameRequest. Codes without a case there, such as the banner,
	 * native-show, interstitial and video codes, fall to default and only return true.
	 */
	private static final int SE_RATE = 1;
	private static final int SE_EXCHANGE = 3;

	private static final int SE_UPDATE_USERNAME = 4;
	private static final int SE_MARKET = 5;
	private static final int SE_SHARE = 6;
	private static final int SE_PRIVACY = 7;
	private static final int SE_PROTOCOL= 8;
	private static final int SE_PRIVACYPOLICY = 9;
	private static final int SE_SHOW_INTER = 20;
	private static final int SE_VIDEO_AVAILABLE = 23;
	private static final int SE_VIDEO = 24;
	private static final int SE_SHOW_NATIVE = 26;
	private static final int SE_MOREGAME = 2;

	static final boolean debug_mode=false;
	private static String TAG = "Shoot2";

	private static final int SE_DISABLE_AD = 25;
	private static final int SE_HIDE_BANNER = 22;
	private static final int SE_HIDE_NATIVE = 27;
	private static final int SE_SHOW_BANNER = 21;

	/**
	 * Of these game-state codes, only SE_GAME_START has a case in onGameRequest.
	 */
	private static final int SE_INIT = -1;
	private static final int SE_EXIT = 0;
	private static final int SE_GAME_START = 10;
	private static final int SE_GAME_PAUSE = 11;
	private static final int SE_GAME_RESUME = 12;
	private static final int SE_GAME_WIN = 13;
	private static final int SE_GAME_LOSE = 14;

	private Activity mActivity;
	/**
	 * Set on every request, including unmatched ones. A request that arrives while an input dialog
	 * is open therefore changes what that dialog's Confirm button does.
	 */
	private int mRequest = 0; // 发起请求的命令类型
	private int mGraphic = 0; // 当前展示层id
	private String m_AdType="";

	private OnPayListener mOnPayListener;
	/**
	 * Read by the pay callbacks when they fire. If a second purchase starts before the first
	 * returns, the first result is reported under the newer number.
	 */
	private int mIapName;

	public Shoot2(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Gives the ad SDK the first chance to consume the back action. When it returns true, the
	 * platform exit is skipped.
	 */
	private void ExitGame()
	{
		try {
			if(AresAdSdk.getInstance().onBackPressed())
				return;
			ZeusPlatform.getInstance().exitGame();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Checks for pending orders first, then pushes each switch to the game as an "on" or "off"
	 * string. The standard-time lookup runs on its own thread, so GetDay is reported after the
	 * switch keys rather than with them.
	 */
	private void GameStart()
	{
		checkPay();
		g.OnConsole("GameTest",debug_mode?"on":"off");

		g.OnConsole("Frame",debug_mode?"on":"off");
		g.OnConsole("GameCheat",debug_mode?"on":"off");
		// 支付估价点开关
		g.OnConsole("GameIAP", ZeusPlatform.getInstance().getSwitchState("pay_estimate")?"on":"off");
		// 小游戏开关
		g.OnConsole("LittleGame", ZeusPlatform.getInstance().getSwitchState("littlegame")?"on":"off");
		// 评论开关
		g.OnConsole("IfShowMarket", ZeusPlatform.getInstance().getSwitchState("showMarket")?"on":"off");
		// 分享开关
		g.OnConsole("IfShare", ZeusPlatform.getInstance().getSwitchState("share")?"on":"off");
		g.OnConsole("IfShowRemovead ", AresAdSdk.getInstance().showAdTip()?"on":"off");
		g.OnConsole("IfIncentive_ad", ZeusPlatform.getInstance().getSwitchState("incentive_ad_2")?"on":"off");
		//更多游戏开关
		g.OnConsole("IfMoreGame", ZeusRemoteConfig.getInstance().getBoolean("more")?"on":"off");
		//发布渠道
		g.OnConsole("Publish_channel", ZeusPlatform.getInstance().getChannelName());
		// VersionCode
		g.OnConsole("VersionCode", getAppVersionName(mActivity));
		//获得当前日期
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Formats as year-month-day using the device's default time zone, so only the
					// day part of the standard time reaches the game.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					long standTime = ZeusPlatform.getInstance().getStandardTime();
					Date date = new Date(standTime);
					g.OnConsole("GetDay",simpleDateFormat.format(date));
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		t.start();
		Log.d(TAG, "========GameStart====================4");
	}

	private void SetGraphic(int graphic)
	{
		if(mGraphic!=graphic){
			mGraphic=graphic;
		}
	}



	/**
	 * Falls back to "Unknown" when the context is null or the package lookup throws
	 * NameNotFoundException.
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "Unknown";
		if (context != null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
					if (packageInfo != null) {
						versionName = packageInfo.versionName;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				LogUtils.e(TAG, "[NameNotFoundException] ", e);
			}
		}
		return versionName;
	}



	@Override
	public boolean onGameRequest(int requestType) {
		mRequest = requestType;
		try {
			switch (requestType) {
				case SE_DISABLE_AD:
					ZeusPlatform.getInstance().getSwitchState("removead");
					return true;
				case SE_HIDE_NATIVE:
					AresAdSdk.getInstance().closeAd(AdType.NATIVE);
					return true;
				case SE_PRIVACY:
					ZeusPlatform.getInstance().showPrivacyPolicyDetail(mActivity);
					return true;
				case SE_PROTOCOL:
					ZeusPlatform.getInstance().showUserProtocolDetail(mActivity);
					return true;
				case SE_PRIVACYPOLICY:
					ZeusPlatform.getInstance().showPrivacyPolicy(mActivity);
					return true;
				case SE_RATE:
					JniProxy.RateGame();
					return true;
				case SE_MARKET:
					gotoMarket();
					return true;
				case SE_GAME_START:
					GameStart();
					return true;
				case SE_EXIT:
					// The request returns true before the posted exit has run.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ExitGame();
						}
					});
					return true;
				case SE_UPDATE_USERNAME:
					// Both dialogs use the same layout. mRequest is already set to this code, so
					// onClick can tell them apart.
					ShowInputDialog(R.string.rename);
					return true;
				case SE_EXCHANGE:
					ShowInputDialog(R.string.exchange);
					return true;
				case SE_MOREGAME:
					ZeusPlatform.getInstance().leisureGameSubject();
					return true;
				case SE_SHARE:
					String path = "http://download.example/games/rainbowladder/download.html";
					share(path);
					return true;
				default:
					return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		catch (Throwable e) {
		}
		return true;
	}

	// 从assets读取图片
	private Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		AssetManager am = mActivity.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	private void initSDK() {
		 ZeusPlatform.getInstance().init(mActivity);//唯一使用方式，在onCreate()内调用。
		 // Success reports g.i(7) to g.f for the current product and then acknowledges the order
		 // to the platform. Failure and cancel both report g.i(8), so the game receives the same
		 // value for either.
		 mOnPayListener = new OnPayListener() {
		 	//支付成功
			 @Override
			 public void onPaySuccess(PayOrderInfo orderInfo) {
				 Log.d(TAG, "onPaySuccess: " + orderInfo);
				 g.f(mIapName,g.i(7));

				 ZeusPlatform.getInstance().gameReceivePaySuccess(orderInfo);
			 }
			 //支付失败
			 @Override
			 public void onPayFailed(int errCode, String errMsg) {
				 Log.e(TAG, "onPayFailed: code=" + errCode + ",msg=" + errMsg);
				 g.f(mIapName,g.i(8));
			 }
			 //取消支付
			 @Override
			 public void onPayCancel() {
				 Log.d(TAG, "onPayCancel: ");
				 g.f(mIapName,g.i(8));
			 }
		 };
		 // Only ON_REWARD events act. Video and interstitial rewards both send their message under
		 // the "Video" key, so the game sees one key for both.
		 AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
		 	//广告回调
			 @Override
			 public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String msg) {
				 Log.d(TAG, "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + msg);
				 if (adCallbackType == AdCallbackType.ON_REWARD) {
					 if (adType == AdType.VIDEO) {
						 //增加视频广告回调后处理逻辑
						 g.OnConsole("Video",msg);
					 }
					 else if(adType == AdType.INTERSTITIAL){
					 	// 插屏广告奖励回调
						 g.OnConsole("Video",msg);
					 }
				 }
			 }
		 });
	}

	//分享
	private void share(String path) {
		try {
			Log.d(TAG, "=======SE_SHARE start===================="+ JniProxy.GetStoragePath());
			// The storage path is joined directly to the file name, so it must already end with a
			// separator; a path "dir/" gives "dir/share.jpg".
			Uri uri = Uri.fromFile(new File(JniProxy.GetStoragePath() + "share.jpg"));
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent = Intent.createChooser(shareIntent, "分享到：");
			mActivity.startActivity(shareIntent);
			Log.d(TAG, "=======SE_SHARE end===================="); 
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	////////////////////////////////////////dialog
	public void ShowInputDialog(final int title) {
		// Built on the UI thread because onGameRequest may call it from another thread. Both
		// buttons route to this object's onClick.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				LayoutInflater layoutInflater=LayoutInflater.from(mActivity);
				View myView=layoutInflater.inflate(R.layout.input_view, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setTitle(title);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setView(myView);
				builder.setPositiveButton(R.string.confirm, Shoot2.this);
				builder.setNegativeButton(R.string.cancel, Shoot2.this);
				builder.create().show();
			}
		});

	}		

	/**
	 * Posts the toast to the UI thread, so callers on any thread can use it.
	 */
	void ShowToastText(final String text){
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
			}
		});		
	}

	//检查补单
	public void checkPay(){
		try {
			ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
				@Override
				public void onQuerySuccess(List<PayOrderInfo> orders) {
					for (PayOrderInfo order : orders) {
						g.OnConsole("CheckPayOK",order.getProductId());
					}
				}
				@Override
				public void onQueryFailed(int errCode, String errMsg) {
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//延时奖励
	public void gotoMarket(){
		try {
			ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
				@Override
				public void onReward(String s) {
					Log.d(TAG, "goto market award.");
					g.OnConsole("Market","");
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before onStartIap, since it assigns mOnPayListener. Any exception is logged and
	 * does not escape.
	 */
	public void onCreate(Bundle bundle) {
		try {
			initSDK();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * This and the following lifecycle methods each forward to the matching platform hook inside a
	 * try/catch, so an SDK exception is only logged.
	 */
	public void onStart() {
		try {
			ZeusPlatform.Lifecycle.onStart();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onRestart() {
		try {
			ZeusPlatform.Lifecycle.onRestart();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onResume() {
		try {
			// The game is told about the resume before the platform's hook runs.
			g.OnConsole("onResume","");
			ZeusPlatform.Lifecycle.onResume();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onPause() {
		try {
			ZeusPlatform.Lifecycle.onPause();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onStop() {
		try {
			ZeusPlatform.Lifecycle.onStop();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onDestroy() {
		try {
			ZeusPlatform.Lifecycle.onDestroy();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onNewIntent(Intent intent) {
		try {
			ZeusPlatform.Lifecycle.onNewIntent(intent);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onConfigurationChanged(Configuration config) {
		try {
			ZeusPlatform.Lifecycle.onConfigurationChanged(config);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try {
			ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onStartIap(int name) {
		try {
			mIapName = name;
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The defaults apply to numbers with no case: price 1 with no name or
					// description. For example, 2 gives price 18 and product id "2".
					PayParams payParams = new PayParams();
					payParams.setPrice(1);
					payParams.setUnit(PayParams.UNIT.RMB_YUAN);
					payParams.setProductId(String.valueOf(mIapName));
					switch (mIapName){
						case 1:{
							payParams.setPrice(6);
							payParams.setProductName("小型尺子礼包");
							payParams.setProductDesc("获得30个尺子");
							break;
						}
						case 2:{
							payParams.setPrice(18);
							payParams.setProductName("中型尺子礼包");
							payParams.setProductDesc("获得90个尺子");
							break;
						}
						case 3:{
							payParams.setPrice(30);
							payParams.setProductName("大型尺子礼包");
							payParams.setProductDesc("获得200个尺子");
							break;
						}
					}
					ZeusPlatform.getInstance().pay(mActivity, payParams, mOnPayListener);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative button falls through and does nothing.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			AlertDialog alertDialog = (AlertDialog) dialog;
			// The field is found through the dialog because the inflated layout was attached with
			// setView.
			EditText v = alertDialog.findViewById(R.id.editText_prompt);
			String text = v.getText().toString().trim();
			// Input that trims to nothing, such as only spaces, is dropped without feedback.
			if(text.length() <= 0 )
				return;
			// Confirming the rename dialog hands the new name to the game; the exchange dialog
			// sends the code to the platform.
			if (mRequest == SE_UPDATE_USERNAME)
				g.OnConsole("UpdateUsername", text);
			if (mRequest == SE_EXCHANGE) {
				// On success the server response goes to the game. On failure a toast is shown and
				// the message is also reported as ExchangeFailed.
				ZeusPlatform.getInstance().useCdKey(text, new RequestCallback() {

					@Override
					public void onSuccess(String response) {
						g.OnConsole("ExchangeOK",response);
					}

					@Override
					public void onFailed(int code, String msg) {
						Log.e(TAG, "Failed,code:" + code + " ,msg:" + msg);
						Toast.makeText(mActivity,"兑换失败："+msg,
								Toast.LENGTH_SHORT).show();
						g.OnConsole("ExchangeFailed",msg);
					}
				});
			}
		}
	}


}
