package com.welsatec.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The game's Java-side entry: the game calls these statics, and requests go on to the listener
 * given to Init.
 */
public class JniProxy {
	private static Activity sActivity;
	private static OnJniListener sListener;

	public static void Init(Activity activity, OnJniListener listener) {
		sActivity = activity;
		sListener = listener;
	}

	public static boolean GameRequest(int requestType) {
		return sListener.onGameRequest(requestType);
	}

	public static void StartIap(int name) {
		sListener.onStartIap(name);
	}

	// Opens this app's page in the store.
	public static void RateGame() {
		sActivity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + sActivity.getPackageName())));
	}

	// The app's external files folder, ending in a separator.
	public static String GetStoragePath() {
		return sActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator;
	}
}
