// Stand-in for the Zeus pay SDK's result listener, which no registry serves.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

public interface OnPayListener {
	void onPaySuccess(PayOrderInfo orderInfo);

	void onPayFailed(int errCode, String errMsg);

	void onPayCancel();
}
