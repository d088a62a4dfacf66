/*
 * Hosts the game: onCreate builds a Shoot2 bridge around this activity, runs the bridge's own
 * create step, then registers both with JniProxy so the game's static calls reach them. Each later
 * lifecycle callback, activity result, configuration change and permission result is passed to the
 * bridge after the framework's own handling.
 */
package com.welsatec.shoot2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welsatec.game.Shoot2;
import com.welsatec.util.JniProxy;

/**
 * The launcher activity: creates the Shoot2 bridge, registers it with JniProxy for the game's
 * requests, and forwards each lifecycle call to it.
 */
public class MainActivity extends Activity {
	/**
	 * Set only in onCreate, so every other callback relies on onCreate having run first.
	 */
	private Shoot2 mShoot2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mShoot2 = new Shoot2(this);
		mShoot2.onCreate(savedInstanceState);
		// Registered after the bridge's create step, so on first launch a JniProxy call made
		// before this line finds a null listener; each new activity replaces the previous
		// registration.
		JniProxy.Init(this, mShoot2);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mShoot2.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mShoot2.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mShoot2.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mShoot2.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mShoot2.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mShoot2.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mShoot2.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mShoot2.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		mShoot2.onConfigurationChanged(config);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mShoot2.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
