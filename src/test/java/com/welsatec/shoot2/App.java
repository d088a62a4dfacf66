package com.welsatec.shoot2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does, and reads what reached the game (log tag "g"). */
public class App {
	public static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	public static List<String> sent() {
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("g")) {
			sent.add(item.msg);
		}
		return sent;
	}

	// Game start sends the day from a thread of its own: waits for it.
	public static List<String> sentWithDay() throws InterruptedException {
		for (int i = 0; i < 100 && sent().stream().noneMatch(m -> m.startsWith("GetDay=")); i++) {
			Thread.sleep(20);
		}
		return sent();
	}
}
