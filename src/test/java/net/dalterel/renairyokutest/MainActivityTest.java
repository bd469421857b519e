/*
 * Checks the home screen under Robolectric: the launcher's splash timing, the start button, the
 * share, review and link buttons, and the back-key exit dialog. Started activities are not
 * launched. Their intents are queued on the shadow activity, and nextStarted pops them one at a
 * time. Delayed work runs only when idle advances the paused main looper.
 */
package net.dalterel.renairyokutest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own resumed MainActivity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void launcherStartsHomeAndSplashLeavesAfterTwoSeconds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The activity is taken from the manifest, so whichever activity is the launcher must hold
		// the splash inside frame_layout.
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		FrameLayout frame = home.findViewById(R.id.frame_layout);

		// The clock moves only through idle. The splash is present at 1500 ms and gone at 2000 ms,
		// so it must be removed after a delay between 1500 (exclusive) and 2000 ms (inclusive).
		idle(1500);
		assertNotNull(frame.findViewById(R.id.splash));
		idle(500);
		assertNull(frame.findViewById(R.id.splash));
		Button start = home.findViewById(R.id.btn_start);
		assertTrue(start.isShown());
		assertEquals(home.getString(R.string.start), start.getText().toString());
	}

	@Test
	public void startButtonOpensTheTest() {
		activity.findViewById(R.id.btn_start).performClick();
		// The click only records the intent, and nextStarted reads the class it targets.
		assertEquals(TestActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void shareReviewAndLinkButtonsSendTheirIntents() {
		activity.findViewById(R.id.top_tab_share).performClick();
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT));

		// Each assertView pops exactly one intent. A button that starts two activities, or none,
		// shifts or breaks every later check.
		assertView(R.id.top_tab_review, activity.getString(R.string.review_uri));
		assertView(R.id.top_btn_dalterel, "http://app-maker.example");
		assertView(R.id.top_tab_others, "http://app-maker.example/app.php");
	}

	@Test
	public void backKeyShowsExitDialogWhoseButtonsStayOrLeave() {
		// Back must be reported as not handled (false) while still showing the dialog.
		// getLatestDialog returns the most recently shown one.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// web_d_btn2 must only dismiss the dialog and leave the activity running.
		dialog.findViewById(R.id.web_d_btn2).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The button comes from the dialog object of the first press. performClick runs its
		// listener whether or not that dialog is showing.
		dialog.findViewById(R.id.web_d_btn1).performClick();
		assertTrue(activity.isFinishing());
	}

	private void assertView(int buttonId, String uri) {
		activity.findViewById(buttonId).performClick();
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	/**
	 * Returns null when nothing was started, so the caller's next getAction throws a
	 * NullPointerException instead of failing an assertion.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
