// Stand-in for the Zeus ad SDK, which no registry serves and which shows no ads here. It keeps the
// listener the app sets, which the SDK would call (so may a test in this package); the ad tip is
// the system property zeus.ad.tip.
package com.zeus.sdk.ad;

import android.util.Log;

import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;

public class AresAdSdk {
	private static final AresAdSdk sInstance = new AresAdSdk();
	IAdCallbackListener mListener;

	public static AresAdSdk getInstance() {
		return sInstance;
	}

	public void setAdCallbackListener(IAdCallbackListener listener) {
		mListener = listener;
	}

	// No ad is open, so none takes the back press.
	public boolean onBackPressed() {
		return false;
	}

	public boolean showAdTip() {
		return Boolean.getBoolean("zeus.ad.tip");
	}

	public void closeAd(AdType adType) {
		Log.d("AresAdSdk", "closeAd " + adType);
	}
}
