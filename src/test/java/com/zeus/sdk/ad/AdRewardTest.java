/*
 * Fires a reward callback for each ad type straight into the listener the app set on AresAdSdk;
 * VIDEO and INTERSTITIAL rewards reach the game as Video=<type>, and NATIVE sends nothing.
 */
package com.zeus.sdk.ad;

import static com.welsatec.shoot2.App.sent;
import static org.junit.Assert.assertEquals;

import com.welsatec.shoot2.App;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRewardTest {
	@Test
	public void videoAndInterstitialRewardsReachGame() {
		App.start();
		for (AdType type : AdType.values()) {
			AresAdSdk.getInstance().mListener.onAdCallback(type, AdCallbackType.ON_REWARD, type.name());
		}
		assertEquals(List.of("onResume=", "Video=VIDEO", "Video=INTERSTITIAL"), sent());
	}
}
