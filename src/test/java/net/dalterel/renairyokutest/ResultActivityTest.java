/*
 * Starts ResultActivity with a crafted intent and checks what it renders and sends. The checks
 * cover the score line and verdict band, the radar chart page and its JavaScript call, the
 * recommended-app tile, the back-button dialog, and the share and ACTION_VIEW intents. The
 * fixture's 17 and 56.0 agree with TestActivity's percent rule: 17*100/30 is 56 in integer
 * division.
 */
package net.dalterel.renairyokutest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	/**
	 * Shared fixture for every test but the band test. The chart test depends on these exact
	 * scores.
	 */
	private final ResultActivity activity = start(56.0, new int[] { 0, 2, 3, 4, 6 });

	/**
	 * The extra names and types must match what ResultActivity reads: an int "total", a double
	 * "percent" and an int[] "scores". An int passed as percent would be stored as an int extra.
	 */
	private static ResultActivity start(double percent, int[] scores) {
		Intent intent = new Intent()
				.putExtra("total", 17)
				.putExtra("percent", percent)
				.putExtra("scores", scores);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	@Test
	public void scoreAndVerdictFollowThePercentBand() {
		// Each pair straddles a band edge, and a lower edge belongs to the band above it. So 24.9
		// gives 25点以下, while 25 gives 50点以下.
		double[] percents = { 0, 24.9, 25, 49, 50, 74.9, 75, 89, 90, 100 };
		String[] verdicts = { "25点以下", "25点以下", "50点以下", "50点以下", "50点以上", "50点以上",
				"75点以上", "75点以上", "90点以上", "90点以上" };
		for (int i = 0; i < percents.length; i++) {
			// All-zero scores, since only the percent decides the verdict.
			ResultActivity result = start(percents[i], new int[5]);
			// The shown score is the percent truncated, so 74.9 must read "74/100分".
			assertEquals((int) percents[i] + "/100分", text(result, R.id.result_age));
			// The percent is the failure message, so a failing case names itself.
			assertTrue(percents[i] + "", text(result, R.id.result_detail).startsWith("你的恋爱综合点数在" + verdicts[i]));
		}
	}

	@Test
	public void chartPageGetsTheScoresOnceLoaded() throws Exception {
		String page = "file:///android_asset/raderChartSample.html";
		WebView webView = activity.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(webView);
		assertEquals(page, shadow.getLastLoadedUrl());
		try (InputStream in = activity.getAssets().open("raderChartSample.html")) {
			// The asset must define the five-argument function that the loader calls later.
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function callJavaScript(a, b, c, d, e)"));
		}

		// ShadowWebView never fires page callbacks itself, so the test calls the WebViewClient
		// directly.
		shadow.getWebViewClient().onPageFinished(webView, page);
		// The arguments are not the scores in their given order: {0,2,3,4,6} must come out as
		// 3,1,6,2,4.
		assertEquals("javascript:callJavaScript(3,1,6,2,4)", shadow.getLastLoadedUrl());
	}

	@Test
	public void recommendedAppShowsItsTitleAndOpensItsPage() {
		assertEquals(activity.getString(R.string.dalterel_title), text(activity, R.id.recom_item_name));
		assertEquals(activity.getString(R.string.dalterel_desc), text(activity, R.id.recom_item_desc));
		assertView(R.id.recom_test_item, activity.getString(R.string.dalterel_url));
	}

	@Test
	public void backButtonDialogReviewsOrLeaves() {
		activity.findViewById(R.id.result_btn_back).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// AlertDialog button clicks reach their listener through a posted message, so the looper
		// must idle before the intent or finish appears.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.review_uri), nextStarted().getDataString());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.result_btn_back).performClick();
		// The same dialog object is clicked again, so this relies on the second back press reusing
		// or reshowing it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareReviewLinkAndAdButtonsSendTheirIntents() {
		// Both share controls must send identical plain-text intents carrying share_link.
		for (int id : new int[] { R.id.result_btn_share, R.id.result_tab_share }) {
			activity.findViewById(id).performClick();
			Intent share = nextStarted();
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertEquals(activity.getString(R.string.share_link), share.getStringExtra(Intent.EXTRA_TEXT));
		}
		assertView(R.id.result_tab_review, activity.getString(R.string.review_uri));
		assertView(R.id.result_btn_dalterel, "http://apps-portal.example");
		assertView(R.id.result_tab_others, "http://apps-portal.example/app.php");
		assertView(R.id.rect_ad_img, activity.getString(R.string.rect_ad_url));
	}

	private void assertView(int viewId, String uri) {
		activity.findViewById(viewId).performClick();
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(ResultActivity result, int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) result.findViewById(id)).getText().toString();
	}
}
