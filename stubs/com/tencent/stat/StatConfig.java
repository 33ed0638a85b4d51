// Stand-in for the stats service's settings (a stats service, no network here): keeps what is set.
package com.tencent.stat;

public class StatConfig {
	static String appKey;
	static boolean debugEnable;
	static boolean autoExceptionCaught;
	static StatReportStrategy statSendStrategy;

	public static void setAppKey(String key) {
		appKey = key;
	}

	public static void setDebugEnable(boolean enable) {
		debugEnable = enable;
	}

	public static void setAutoExceptionCaught(boolean caught) {
		autoExceptionCaught = caught;
	}

	public static void setStatSendStrategy(StatReportStrategy strategy) {
		statSendStrategy = strategy;
	}
}
