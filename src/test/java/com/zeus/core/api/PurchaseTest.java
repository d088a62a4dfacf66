/*
 * Follows in-app purchases from JniProxy.StartIap through the platform's pay call back to the
 * game, and the pending-order report at game start. The stub platform fails every payment and has
 * no pending orders; PaidPlatform replaces ZeusPlatform.sInstance, reachable because this test
 * shares its package, to pay at once and hold order 2.
 */
package com.zeus.core.api;

import static com.welsatec.shoot2.App.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welsatec.shoot2.App;
import com.welsatec.util.JniProxy;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	// A platform where the player has paid and order "2" is still pending: set by these tests alone.
	static class PaidPlatform extends ZeusPlatform {
		/**
		 * Orders the game acknowledged through gameReceivePaySuccess, in call order.
		 */
		final List<PayOrderInfo> received = new ArrayList<>();

		@Override
		public void pay(Activity activity, PayParams params, OnPayListener listener) {
			listener.onPaySuccess(new PayOrderInfo("paid"));
		}

		@Override
		public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
			listener.onQuerySuccess(Collections.singletonList(new PayOrderInfo("2")));
		}

		@Override
		public void gameReceivePaySuccess(PayOrderInfo orderInfo) {
			received.add(orderInfo);
		}
	}

	@After
	public void unpaid() {
		// sInstance is static, so a swapped platform would otherwise stay in place for later
		// tests.
		ZeusPlatform.sInstance = new ZeusPlatform();
	}

	@Test
	public void unpaidPurchaseAsksPriceByNameAndReportsFailure() {
		App.start();
		JniProxy.StartIap(2);
		JniProxy.StartIap(9);
		List<ShadowLog.LogItem> pays = ShadowLog.getLogsForTag("ZeusPlatform");
		// Purchase 2 is priced by its name at 18 yuan with its pack title and description, while
		// purchase 9 gets null name and description and price 1.
		assertEquals("pay 2 中型尺子礼包 (获得90个尺子) 18 RMB_YUAN", pays.get(0).msg);
		assertEquals("pay 9 null (null) 1 RMB_YUAN", pays.get(1).msg);
		// A failed payment reports each purchase to the game with result 8.
		assertTrue(sent().containsAll(List.of("2=8", "9=8")));
	}

	@Test
	public void paidPurchaseIsCreditedThenReceived() {
		PaidPlatform paid = new PaidPlatform();
		ZeusPlatform.sInstance = paid;
		App.start();
		JniProxy.StartIap(1);
		// A paid purchase is reported as 1=7, and the order is then handed back to the platform as
		// received.
		assertTrue(sent().contains("1=7"));
		assertEquals("paid", paid.received.get(0).getProductId());
	}

	@Test
	public void pendingOrderIsReportedAtGameStart() throws Exception {
		ZeusPlatform.sInstance = new PaidPlatform();
		App.start();
		JniProxy.GameRequest(10);
		// Order 2 from the pending-order query reaches the game as CheckPayOK=2 after game start.
		assertTrue(App.sentWithDay().contains("CheckPayOK=2"));
	}
}
