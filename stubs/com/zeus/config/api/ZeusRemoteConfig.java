// Stand-in for the Zeus remote config SDK, which no registry serves: a key's value is the system
// property zeus.config.<key>.
package com.zeus.config.api;

public class ZeusRemoteConfig {
	private static final ZeusRemoteConfig sInstance = new ZeusRemoteConfig();

	public static ZeusRemoteConfig getInstance() {
		return sInstance;
	}

	public boolean getBoolean(String key) {
		return Boolean.getBoolean("zeus.config." + key);
	}
}
