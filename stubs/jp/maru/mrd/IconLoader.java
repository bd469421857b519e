// Stand-in for the icon ad SDK's loader (an ad service that can't be had here): each call logs
// one line and does no more; no icon is fetched.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

public class IconLoader<T> {
	private final String mediaCode;

	public IconLoader(String mediaCode, Context context) {
		this.mediaCode = mediaCode;
		Log.d("IconLoader", "new " + mediaCode);
	}

	public void setRefreshInterval(int seconds) {
		Log.d("IconLoader", "setRefreshInterval " + seconds);
	}

	public void startLoading() {
		Log.d("IconLoader", "startLoading " + mediaCode);
	}

	public void stopLoading() {
		Log.d("IconLoader", "stopLoading " + mediaCode);
	}
}
