/*
 * Tests SelectQuestionActivity on the easy round, with a fresh user made in login() before each
 * test. login() registers a random phone number through the stub server's SMS code, stores the
 * token in preferences and receives the welcome ball, so the user starts with points. open() asks
 * the server to start a round, hands its data to the activity with type 1, and waits for the
 * change-card label so the first question is loaded. answer() picks an option by comparing ids
 * with the question id, and idle() moves the looper clock, which drives the 30-second answer timer
 * checked by the timing tests. buyCards() buys cards and pays for them through the server's notify
 * endpoint before open() runs.
 */
package com.lorrinor.ledati.home;

import android.content.Intent;
import android.os.Looper;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import app.activity.callback.SelectQuestionTtAdListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Random;
import java.util.Scanner;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.call;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choice questions, opened as the home tab opens them: the easy round started through the server. */
@RunWith(RobolectricTestRunner.class)
public class SelectQuestionTest {

    /**
     * The current user's token, set by login() and sent with every server call.
     */
    private String token;
    /**
     * Kept so that a test can move the activity through pause, stop and destroy.
     */
    private ActivityController<SelectQuestionActivity> controller;

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }


    /** A new user, logged in as LoginCallback stores it, who has collected the welcome points. */
    @Before
    public void login() throws Exception {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998. It
        // always has eight digits, making an eleven-digit number, and a new number for each test.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        call("/user/getPhoneCode", "phone=" + phone);
        // The server's test endpoint returns the code it issued, so the login needs no message.
        String code = call("/test/smsCode", "phone=" + phone).getString("data");
        token = call("/user/userPhoneLogin", "phone=" + phone + "&code=" + code + "&channel=test").getJSONObject("data").getString("token");
        AppPreferences.putString(MyApplication.appContext, "token", token);
        AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
        // Receives the new user's first uncollected ball and stores the total it returns as the
        // local grade.
        String ball = call(MyApplication.unReceiveGradePath, "token=" + token).getJSONArray("data").getJSONObject(0).getString("id");
        int grade = call("/unReceiveGrade/receiveGrade", "token=" + token + "&receiveId=" + ball).getInt("data");
        AppPreferences.putInt(MyApplication.appContext, "grade", grade);
    }

    /** Buys a pack of three cards of one kind (1 revive, 2 change, 3 add-time) and pays it. */
    private void buyCards(int propId) throws Exception {
        String order = call(MyApplication.alipayPropOrderPath, "token=" + token + "&propId=" + propId).getString("data");
        // The trade number is the text between the order string's first '=' and its first '&'; for
        // example, "a=123&b" gives "123".
        call("/test/payNotify", "outTradeNo=" + order.substring(order.indexOf('=') + 1, order.indexOf('&')));
    }

    /** Starts an easy round through the server and opens the screen with the home tab's extras. */
    private SelectQuestionActivity open() throws Exception {
        JSONObject reply = call(MyApplication.startSelectEasyPath, "token=" + token);
        Intent intent = new Intent(MyApplication.appContext, SelectQuestionActivity.class);
        intent.putExtra("data", reply.getJSONObject("data").toString());
        intent.putExtra("type", 1);
        // setup runs the activity through create, start and resume, so the round's data is applied
        // at once.
        controller = Robolectric.buildActivity(SelectQuestionActivity.class, intent).setup();
        SelectQuestionActivity activity = controller.get();
        // The label gets its card count once the round's data has been applied, which marks the
        // screen as ready.
        TestSupport.waitFor(() -> activity.selectQuestionChangeTv.getText().toString().startsWith("换题卡x"));
        return activity;
    }

    /** Taps the right (or a wrong) option, then the next button; the server's right option id is queId * 10. */
    private static void answer(SelectQuestionActivity activity, boolean right) throws Exception {
        JSONArray options = activity.answerArray;
        for (int p = 0; p < options.length(); p++) {
            // Each option's match is compared with the wanted outcome, so one loop finds either
            // the right option or the first wrong one.
            if ((options.getJSONObject(p).getInt("id") == activity.questionId * 10) == right) {
                activity.selectAnswerRv.scrollToPosition(p);
                idle(100); // a frame, so the list lays the row out
                // A row has a view holder only after layout, hence the scroll and the frame before
                // the click.
                activity.selectAnswerRv.findViewHolderForAdapterPosition(p).itemView.performClick();
                // The click records both the option id and its position; both return to -1 when
                // the next question loads, as the first test checks.
                assertEquals(options.getJSONObject(p).getInt("id"), activity.selectedAnswerId);
                assertEquals(p, activity.answerAdapter.selectedPosition);
                break;
            }
        }
        activity.selectNextBtn.performClick();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rightAnswersGoOnUntilAWrongOneAndTheRestartIsDeclined() throws Exception {
        SelectQuestionActivity activity = open();
        // The record id stays the same while the answers are right.
        int round = activity.recordId;
        for (int i = 0; i < 2; i++) {
            int question = activity.questionId;
            answer(activity, true);
            TestSupport.waitFor(() -> activity.questionId != question);
            assertEquals(-1, activity.selectedAnswerId);
            assertEquals(-1, activity.answerAdapter.selectedPosition);
        }
        assertEquals(round, activity.recordId);
        // login() already received the welcome ball, so each right answer leaves one new
        // uncollected ball: two answers, two balls.
        assertEquals(2, call(MyApplication.unReceiveGradePath, "token=" + token).getJSONArray("data").length());
        answer(activity, false);
        TestSupport.waitFor(() -> activity.choicePopup != null && activity.choicePopup.isShowing());
        // With no revive cards no revive popup is built, and cancelling the choice popup finishes
        // the screen.
        assertEquals(null, activity.reviveCardPopup);
        activity.choicePopup.getContentView().findViewById(R.id.confirm_popup_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongAnswerWithAReviveCardGoesOnInTheSameRound() throws Exception {
        // Pack 1 gives three revive cards; using one leaves the two checked below.
        buyCards(1);
        SelectQuestionActivity activity = open();
        int round = activity.recordId, question = activity.questionId;
        answer(activity, false);
        TestSupport.waitFor(() -> activity.reviveCardPopup != null && activity.reviveCardPopup.isShowing());
        // Confirming the revive loads a new question under the same record.
        activity.reviveCardPopup.getContentView().findViewById(R.id.rescue_popup_confirm).performClick();
        TestSupport.waitFor(() -> activity.questionId != question);
        assertFalse(activity.reviveCardPopup.isShowing());
        assertEquals(round, activity.recordId);
        assertEquals(2, AppPreferences.getInt(MyApplication.appContext, "reviveCard"));
        answer(activity, true);
        int next = activity.questionId;
        TestSupport.waitFor(() -> activity.questionId != next);
    }

    @Test
    public void runningOutOfTimeCountsDownAndOffersTheReviveCard() throws Exception {
        buyCards(1);
        SelectQuestionActivity activity = open();
        // One second into the 30-second timer the image shows 29.
        idle(1000);
        assertEquals(R.drawable.time_count_29, shadowOf(activity.selectTimeCountIv.getDrawable()).getCreatedFromResId());
        // 1000 + 29300 ms passes the 30-second limit. With a revive card in hand, the revive popup
        // opens instead of the choice popup.
        idle(29300);
        assertTrue(activity.reviveCardPopup.isShowing());
        int question = activity.questionId;
        activity.reviveCardPopup.getContentView().findViewById(R.id.rescue_popup_confirm).performClick();
        TestSupport.waitFor(() -> activity.questionId != question);
    }

    @Test
    public void theChangeCardSwapsTheQuestionAndTheAddTimeCardGivesSixSeconds() throws Exception {
        buyCards(2);
        buyCards(3);
        SelectQuestionActivity activity = open();
        int round = activity.recordId, question = activity.questionId;
        // Spending one of the three change cards leaves a count of 2, and the record id does not
        // change.
        activity.selectQuestionChangeTv.performClick();
        TestSupport.waitFor(() -> activity.questionId != question);
        assertEquals("换题卡x2", activity.selectQuestionChangeTv.getText().toString());
        assertEquals(round, activity.recordId);
        idle(7000);
        // After 7 s the timer has 30 - 7 = 23 seconds left.
        assertEquals(23, activity.remainingSeconds);
        // The add-time card lifts the 23 to 29. After 28 more seconds 1 remains and no popup
        // exists yet; 1.1 s later the time runs out, and with no revive card the choice popup
        // opens.
        activity.selectQeustionAddTimeTv.performClick();
        TestSupport.waitFor(() -> activity.selectQeustionAddTimeTv.getText().toString().equals("x2"));
        idle(28000);
        assertEquals(null, activity.choicePopup);
        idle(1100);
        assertTrue(activity.choicePopup.isShowing());
    }

    @Test
    public void leavingTheQuestionStopsItsTimer() throws Exception {
        SelectQuestionActivity activity = open();
        activity.selectBackIv.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // 31 s passes the 30-second limit, so the missing choice popup shows the destroyed
        // screen's timer no longer runs.
        idle(31000);
        assertEquals(null, activity.choicePopup);
    }

    @Test
    public void aWrongAnswerWithoutCardsRestartsForPointsOrAfterAnAd() throws Exception {
        SelectQuestionActivity activity = open();
        int round = activity.recordId;
        answer(activity, false);
        TestSupport.waitFor(() -> activity.choicePopup != null && activity.choicePopup.isShowing());
        // Confirming the restart with enough points pays for a new round, and the server grade is
        // then 0.
        activity.choicePopup.getContentView().findViewById(R.id.confirm_popup_confirm).performClick();
        TestSupport.waitFor(() -> activity.recordId != round);
        JSONObject grade = call(MyApplication.userGradePath, "token=" + token).getJSONObject("data");
        assertEquals(0, grade.getInt("grade"));
        // below 100 points (as a grade refresh stores them) the restart follows a reward ad, for free
        AppPreferences.putInt(MyApplication.appContext, "grade", 0);
        int paid = activity.recordId;
        answer(activity, false);
        TestSupport.waitFor(() -> activity.choicePopup.isShowing());
        activity.choicePopup.getContentView().findViewById(R.id.confirm_popup_confirm).performClick();
        // With the local grade at 0 the restart comes after a reward ad and still gets a new
        // record id.
        TestSupport.waitFor(() -> activity.recordId != paid);
        // when the Pangle ad fails to load, the GDT ad plays instead
        int free = activity.recordId;
        // The fallback listener's error path restarts the round once more. The server grade stays
        // at 0, so restarts after an ad cost nothing.
        new SelectQuestionTtAdListener(activity, "test").onError(-1, "no ad");
        TestSupport.waitFor(() -> activity.recordId != free);
        assertEquals(0, call(MyApplication.userGradePath, "token=" + token).getJSONObject("data").getInt("grade"));
        int question = activity.questionId;
        // The restarted round still moves on after a right answer.
        answer(activity, true);
        TestSupport.waitFor(() -> activity.questionId != question);
    }
}
