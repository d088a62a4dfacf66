// Stand-in for the game's side (its native engine), which this project does not hold: each
// message that reaches the game is written to the log under tag "g" as key=value.
package com.welsatec.util;

import android.util.Log;

public class g {
	private static final String TAG = "g";

	public static void OnConsole(String key, String value) {
		Log.i(TAG, key + "=" + value);
	}

	// A purchase's result: the purchase name and the outcome value from i(n).
	public static void f(int name, int result) {
		Log.i(TAG, name + "=" + result);
	}

	// The game's value for outcome n.
	public static int i(int n) {
		return n;
	}
}
