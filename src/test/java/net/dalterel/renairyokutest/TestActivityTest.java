/*
 * Plays TestActivity's 15-question quiz under a paused main looper and predicts the result from
 * Question's tables. answer waits for the question to finish typing and finds which of three
 * variants is showing. It adds that variant's rate for the chosen answer to a running total and to
 * one of five category scores. assertResult compares these with the extras the ResultActivity
 * intent carries. Other tests cover typing speed, the one-per-second answer reveal, recreation,
 * and pause and stop cycles.
 */
package net.dalterel.renairyokutest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/**
	 * Layout index 0 to 2 is also the choice index. Each layout holds a single Button once
	 * revealed.
	 */
	private static final int[] ANS_LAYS = { R.id.ans_lay1, R.id.ans_lay2, R.id.ans_lay3 };

	/**
	 * The controller is kept so tests can recreate, pause or stop. The helpers call get() each
	 * time because recreate swaps in a new activity.
	 */
	private final ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
	private int expectedTotal;
	/**
	 * Question no adds to category no % 5, so questions 0, 5 and 10 all count toward scores[0].
	 */
	private final int[] expectedScores = new int[5];

	@Test
	public void questionIsTypedOutAndAnswersSlideInOneBySecond() {
		TestActivity activity = controller.get();
		assertEquals("1问题/15道", text(R.id.num_txt));
		// One character shows at once and a second after 50 ms.
		assertEquals(1, text(R.id.q_txt).length());
		idle(50);
		assertEquals(2, text(R.id.q_txt).length());
		String first = text(R.id.q_txt);

		// Layout 0 fills at about 1 s, layout 1 at 2 s and layout 2 at 3 s, each staying empty
		// until its turn.
		for (int lay = 0; lay < 3; lay++) {
			assertEquals(0, answerLayout(lay).getChildCount());
			idle(1000);
			assertEquals(1, answerLayout(lay).getChildCount());
		}
		idle(10000);
		String question = text(R.id.q_txt);
		assertTrue(question.startsWith(first));
		int r = variant(0, question);
		for (int lay = 0; lay < 3; lay++) {
			assertEquals(Question.ansSet[0][r][lay], ((Button) answerLayout(lay).getChildAt(0)).getText().toString());
		}

		answer(0, 2);
		assertEquals("2问题/15道", text(R.id.num_txt));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void fifteenAnswersOpenTheResultWithTotalPercentAndScores() {
		for (int no = 0; no < 15; no++) {
			// The choices run 1, 2, 0, 1, 2, 0 and so on.
			answer(no, (no + 1) % 3);
		}
		assertResult();
	}

	@Test
	public void recreateMidTestKeepsProgressAndTheSameQuestion() {
		answer(0, 2);
		answer(1, 0);
		idle(10000);
		String question = text(R.id.q_txt);

		// recreate rebuilds the activity. The question number, the chosen variant and the revealed
		// answers must survive from saved state.
		controller.recreate();
		assertEquals("3问题/15道", text(R.id.num_txt));
		assertEquals(question, text(R.id.q_txt));
		assertEquals(1, answerLayout(2).getChildCount());

		for (int no = 2; no < 15; no++) {
			answer(no, (no + 1) % 3);
		}
		assertResult();
	}

	@Test
	public void leavingMidRevealKeepsProgressAndShowsTheQuestionOnce() {
		answer(0, 2);
		answer(1, 0);
		// After 1.5 s the next question is mid-reveal: one answer is shown and two are not.
		idle(1500);
		controller.pause().resume();
		assertEquals("3问题/15道", text(R.id.num_txt));

		answer(2, 0);
		idle(1500);
		// A full stop and restart with saved state. Afterwards each layout must hold exactly one
		// button, so the reveal is neither lost nor repeated.
		controller.pause().saveInstanceState(new Bundle()).stop().restart().resume();
		idle(10000);
		for (int lay = 0; lay < 3; lay++) {
			assertEquals(1, answerLayout(lay).getChildCount());
		}

		for (int no = 3; no < 15; no++) {
			answer(no, no % 3);
		}
		assertResult();
	}

	/** Waits until the question is typed and the answers can be clicked, then clicks one. */
	private void answer(int no, int choice) {
		// Ten seconds covers both the typing and the three-second reveal, so the variant is
		// matched against the full text.
		idle(10000);
		int r = variant(no, text(R.id.q_txt));
		int rate = Question.rateSet[no][r][choice];
		expectedTotal += rate;
		expectedScores[no % 5] += rate;
		Button button = (Button) answerLayout(choice).getChildAt(0);
		// The click counts only if the button is clickable.
		assertTrue(button.isClickable());
		button.performClick();
	}

	private void assertResult() {
		TestActivity activity = controller.get();
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(expectedTotal, result.getIntExtra("total", -1));
		// Integer division comes before widening, so a total of 17 gives 1700/30 = 56, and the
		// percent must be exactly 56.0.
		assertEquals(expectedTotal * 100 / 30, result.getDoubleExtra("percent", -1), 0);
		assertArrayEquals(expectedScores, result.getIntArrayExtra("scores"));
		// TestActivity must finish itself once it starts the result.
		assertTrue(activity.isFinishing());
	}

	private static int variant(int no, String question) {
		for (int r = 0; r < 3; r++) {
			// qSet[no] holds three variants per question. Half-typed text matches none of them and
			// ends in the AssertionError below.
			if (Question.qSet[no][r].equals(question)) {
				return r;
			}
		}
		throw new AssertionError("not a variant of question " + no + ": " + question);
	}

	private LinearLayout answerLayout(int lay) {
		return controller.get().findViewById(ANS_LAYS[lay]);
	}

	private String text(int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
