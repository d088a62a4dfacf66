package com.welsatec.util;

/**
 * What the game asks of the platform side, handed on by JniProxy.
 */
public interface OnJniListener {
	boolean onGameRequest(int requestType);

	void onStartIap(int name);
}
