// Stand-in for the ST analytics SDK (a service that can't be had here): each call logs one line
// and does no more.
package com.sthh.utils;

import android.content.Context;
import android.util.Log;

public class STApi {
	public static void onCreate(Context context) {
		Log.d("STApi", "onCreate");
	}

	public static void onResume(Context context) {
		Log.d("STApi", "onResume");
	}

	public static void onPause(Context context) {
		Log.d("STApi", "onPause");
	}
}
