// Stand-in for the stats service's report strategies (a stats service, no network here).
package com.tencent.stat;

public enum StatReportStrategy {
	APP_LAUNCH
}
