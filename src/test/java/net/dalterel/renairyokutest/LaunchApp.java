/*
 * Boots whatever activity the manifest marks as launcher under Robolectric, then dumps the visible
 * text tree to standard output. It asserts nothing, so it fails only when launching or printing
 * throws.
 */
package net.dalterel.renairyokutest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: starts the manifest's launcher activity, lets the splash pass and prints the
 * text of each Button and TextView on screen. Run with mvn -B test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no MAIN/LAUNCHER activity, and the next line
		// would then throw a NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is resolved by name, so the run follows the manifest rather than a fixed
		// class. asSubclass throws ClassCastException if the component is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// The main looper is paused, so delayed posts run only as this advances the clock.
		// MainActivityTest shows the splash gone by 2000 ms, which leaves 3 s a margin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Walks depth-first, parents before children. A Button is a TextView, so it prints as "Button:
	 * text". isShown needs every ancestor visible, so hidden groups are still walked but their
	 * text prints nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
