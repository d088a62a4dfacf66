// Stand-in for the Zeus platform SDK's request callback, which no registry serves.
package com.zeus.core.callback;

public interface RequestCallback {
	void onSuccess(String response);

	void onFailed(int code, String msg);
}
