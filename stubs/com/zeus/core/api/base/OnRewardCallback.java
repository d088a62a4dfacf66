// Stand-in for the Zeus platform SDK's reward callback, which no registry serves.
package com.zeus.core.api.base;

public interface OnRewardCallback {
	void onReward(String msg);
}
