// Stand-in for the stats service (no network here): logs the start.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void startStatService(Context context, String appKey, String version) {
		Log.i("StatService", "start " + appKey + " " + version);
	}
}
