// Stand-in for the AppC Cloud ad and push SDK (an ad service that can't be had here): each call
// logs one line and does no more, save callCutinFinish, which finishes the Activity as the exit
// cut-in does once closed.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

public class AppCCloud {
	public enum API { PUSH }

	public final AdService Ad = new AdService();

	private final Activity activity;

	public AppCCloud(Activity activity) {
		this.activity = activity;
	}

	public AppCCloud on(API api) {
		Log.d("AppCCloud", "on " + api);
		return this;
	}

	public AppCCloud start() {
		Log.d("AppCCloud", "start");
		return this;
	}

	public class AdService {
		public void callWebActivity() {
			Log.d("AppCCloud", "callWebActivity");
		}

		public void initCutin() {
			Log.d("AppCCloud", "initCutin");
		}

		public void callCutinFinish() {
			Log.d("AppCCloud", "callCutinFinish");
			activity.finish();
		}
	}
}
