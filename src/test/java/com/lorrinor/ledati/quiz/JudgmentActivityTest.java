/*
 * Drives JudgmentActivity through true/false rounds with Robolectric against the server reached
 * through TestSupport and QuizServer. Each test calls open, which logs in a new user, can buy
 * cards, starts a round over HTTP and builds the screen from that reply. answer then looks up the
 * shown question's stored answer and taps the matching button or the opposite one. Progress is
 * read from the count label, recordId, remainingSeconds and the popups, and waitFor polls until
 * the asynchronous replies have changed them.
 */
package com.lorrinor.ledati.quiz;

import android.content.Intent;
import android.os.Looper;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** True/false rounds against the stand-in server, the screen opened as the home and task tabs open it. */
@RunWith(RobolectricTestRunner.class)
public class JudgmentActivityTest {
    /**
     * Token of the user made by the latest open call, so it refers to the current test's user only
     * after open has run.
     */
    static String token;

    /**
     * Runs once for the class, before any of its tests.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /** Logs in, buys the given cards, pays a round's start and opens the screen with the start reply as "data". */
    static JudgmentActivity open(int... cards) throws Exception {
        // QuizServer.login also stores the token, grade and login flag in AppPreferences, where
        // the activity reads them.
        token = QuizServer.login();
        // Each card id is one paid order of three cards, so open(2, 3) gives three change cards
        // and three add-time cards.
        for (int card : cards) {
            QuizServer.buyCards(token, card);
        }
        // The round is started before the screen exists, and only the reply's data object is
        // passed on, as a JSON string.
        String data = TestSupport.call(MyApplication.startPdQuestionPath, "token=" + token).getJSONObject("data").toString();
        // Overwrites the grade that login stored, so the screen starts from a local count of 100.
        AppPreferences.putInt(MyApplication.appContext, "grade", 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JudgmentActivity.class).putExtra("data", data);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(JudgmentActivity.class, intent).setup().get();
    }

    /**
     * For a question stored as 1, right=true taps the right button and right=false taps the error
     * button; for a question stored as 0 the taps are reversed.
     */
    static void answer(JudgmentActivity activity, boolean right) throws Exception {
        boolean yes = QuizServer.answerOf(activity.judgmentQuestionTv.getText().toString()) == 1;
        (yes == right ? activity.judgmentAnswerRightBtn : activity.judgmentAnswerErrorBtn).performClick();
    }

    static String count(JudgmentActivity activity) {
        return activity.judgmentQuestionCountTv.getText().toString();
    }

    /**
     * Nine right answers each move the label from n/10 to (n+1)/10. The tenth answer leaves it at
     * 10/10 and shows the time-up popup instead.
     */
    @Test
    public void tenRightAnswersEndTheRound() throws Exception {
        JudgmentActivity activity = open();
        for (int n = 1; n < 10; n++) {
            answer(activity, true);
            // next is a fresh local on each pass, so the lambda waits for a fixed value, such as
            // 2/10 when n is 1.
            String next = (n + 1) + "/10";
            waitFor(() -> count(activity).equals(next));
        }
        answer(activity, true);
        waitFor(() -> activity.timeUpPopup.isShowing());
        assertEquals("10/10", count(activity));
    }

    /**
     * The retry starts a new round back at 1/10, and the server then reports a grade of 0 for this
     * user.
     */
    @Test
    public void aWrongAnswerEndsTheRoundAndARetryCostsPoints() throws Exception {
        JudgmentActivity activity = open();
        int record = activity.recordId;
        answer(activity, false);
        // The null check lets the poll run before the popup field has been set.
        waitFor(() -> activity.wrongAnswerPopup != null && activity.wrongAnswerPopup.isShowing());
        // A null lookup shows that this popup's layout has no image view.
        assertNull(activity.wrongAnswerPopup.getContentView().findViewById(R.id.image_popup_image));
        activity.wrongAnswerPopup.getContentView().findViewById(R.id.image_popup_button).performClick();
        // A changed recordId shows that the retry's start reply has been applied.
        waitFor(() -> activity.recordId != record);
        assertEquals("1/10", count(activity));
        assertEquals(0, TestSupport.call(MyApplication.userGradePath, "token=" + token).getJSONObject("data").getInt("grade"));
    }

    /**
     * Idling the main looper for 31 seconds runs the round's timer out without real waiting.
     */
    @Test
    public void timeUpOffersARoundAfterAnAdWithoutPoints() throws Exception {
        JudgmentActivity activity = open();
        int record = activity.recordId;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> activity.timeUpPopup.isShowing());
        // This popup has no close button, so confirming it is the only way on.
        assertNull(activity.timeUpPopup.getContentView().findViewById(R.id.close_button));
        // Zeroing the local grade shows that the ad round does not depend on points.
        AppPreferences.putInt(MyApplication.appContext, "grade", 0);
        activity.timeUpPopup.getContentView().findViewById(R.id.confirm_popup_confirm).performClick();
        waitFor(() -> activity.recordId != record);
        assertEquals("1/10", count(activity));
        assertFalse(activity.timeUpPopup.isShowing());
    }

    /**
     * With three of each card, a change card swaps the question and leaves the count at 1/10, and
     * an add-time card raises the remaining time.
     */
    @Test
    public void theCardsChangeTheQuestionAndAddTime() throws Exception {
        JudgmentActivity activity = open(2, 3);
        waitFor(() -> activity.judgmentQuestionChangeTv.getText().toString().equals("换题卡x3"));
        String question = activity.judgmentQuestionTv.getText().toString();
        activity.judgmentQuestionChangeTv.performClick();
        waitFor(() -> !activity.judgmentQuestionTv.getText().toString().equals(question));
        assertEquals("换题卡x2", activity.judgmentQuestionChangeTv.getText().toString());
        assertEquals("1/10", count(activity));

        // Lets ten seconds pass so that remainingSeconds has dropped before the add-time card is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = activity.remainingSeconds;
        activity.judgmentQeustionAddTimeTv.performClick();
        waitFor(() -> activity.judgmentQeustionAddTimeTv.getText().toString().equals("x2"));
        // Runs pending main-looper work so the added time is applied before remainingSeconds is
        // read again.
        shadowOf(Looper.getMainLooper()).idle();
        // The check is a lower bound: if 20 seconds were left, at least 25 are needed here.
        assertTrue(activity.remainingSeconds >= left + 5);
        answer(activity, true);
        waitFor(() -> count(activity).equals("2/10"));
    }

    /**
     * With no cards, a change tap only shows a toast; with questionId cleared, an answer tap
     * closes the screen with an error toast.
     */
    @Test
    public void withoutCardsOrWithAStaleQuestionNothingIsAsked() throws Exception {
        JudgmentActivity activity = open();
        waitFor(() -> activity.judgmentQuestionChangeTv.getText().toString().equals("换题卡x0"));
        activity.judgmentQuestionChangeTv.performClick();
        assertEquals("没有换题卡", ShadowToast.getTextOfLatestToast());
        // Set directly so that the screen no longer holds a valid question id.
        activity.questionId = 0;
        activity.judgmentAnswerRightBtn.performClick();
        // Polled because the screen may finish only after work queued by the tap has run.
        waitFor(activity::isFinishing);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }
}
