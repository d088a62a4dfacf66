// Stand-in for the Zeus platform SDK's log helper, which no registry serves.
package com.zeus.core.utils;

import android.util.Log;

public class LogUtils {
	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
