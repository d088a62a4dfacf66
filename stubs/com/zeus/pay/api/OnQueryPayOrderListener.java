// Stand-in for the Zeus pay SDK's pending-order listener, which no registry serves.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {
	void onQuerySuccess(List<PayOrderInfo> orders);

	void onQueryFailed(int errCode, String errMsg);
}
