// Stand-in for the Zeus pay SDK's order, which no registry serves: the product that was paid for.
package com.zeus.pay.api.entity;

public class PayOrderInfo {
	private final String mProductId;

	public PayOrderInfo(String productId) {
		mProductId = productId;
	}

	public String getProductId() {
		return mProductId;
	}
}
