/*
 * Opens a URL by handing an ACTION_VIEW intent for the parsed URI to whichever app handles it.
 */
package net.dalterel.renairyokutest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utility {
	/**
	 * Opens url in the browser with ACTION_VIEW.
	 */
	public static void startBrowser(Context context, String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Without FLAG_ACTIVITY_NEW_TASK this needs an Activity context, and it throws
		// ActivityNotFoundException when no app handles the URI.
		context.startActivity(intent);
	}
}
