// Stand-in for the LeadyAnalyst analytics SDK (a service that can't be had here): the call logs
// one line and does no more.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class LYPlatformAnalyticsUtil {
	public static void initLy(Context context) {
		Log.d("LYPlatformAnalyticsUtil", "initLy");
	}
}
