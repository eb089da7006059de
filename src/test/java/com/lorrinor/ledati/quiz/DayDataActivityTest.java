/*
 * Opens DayDataActivity against the stub server for a user from QuizServer.login() and waits for
 * its figures, record list and three task rows to reach each expected state. Quiz progress is made
 * over HTTP before the screen opens, so the screen picks it up on its first load. The recharge
 * task goes through the Alipay PayTask, whose paid answer is switched per test. It also wraps the
 * activity's payHandler with TestSupport.notifyingServer. unpaid() resets the paid answer after
 * every test.
 */
package com.lorrinor.ledati.quiz;

import com.alipay.sdk.app.PayTask;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Today's data: points, their records and the three daily tasks, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DayDataActivityTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @After
    public void unpaid() {
        // Resets the answer to unpaid so that a test which switched it on does not carry it into
        // the next one.
        PayTask.answerPaidForTest(false);
    }

    static DayDataActivity open() {
        return Robolectric.buildActivity(DayDataActivity.class).setup().get();
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void showsTodaysPointsTheirRecordsAndTheTasks() throws Exception {
        QuizServer.login();
        DayDataActivity activity = open();
        // All three are awaited together because the figures, the list and the third task's count
        // do not arrive at the same moment.
        waitFor(() -> text(activity.dayFractionCountTv).equals("200") && activity.dayDataRv.getAdapter() != null
                && text(activity.dayDataItem3CountTv).equals("0/2"));
        assertEquals("1.00", text(activity.allExchangeMoneyTv));
        // The welcome points are the only record, and 200 points read as "1.00".
        assertEquals(1, activity.dayDataRv.getAdapter().getItemCount());
        assertEquals("0/1", text(activity.dayDataItem1CountTv));
        assertFalse(activity.dayDataItem1Btn.isEnabled());
        assertEquals("未完成", text(activity.dayDataItem2Btn));
    }

    @Test
    public void claimsTheQuestionTask() throws Exception {
        String token = QuizServer.login();
        JSONObject question = TestSupport.call(MyApplication.adPdStartQuePath, "token=" + token).getJSONObject("data");
        // One question is answered with QuizServer's answer for its text, which makes the question
        // task claimable.
        TestSupport.call(MyApplication.pdNextQuestionPath, "token=" + token + "&reId=" + question.getInt("reId") + "&questionId="
                + question.getInt("queId") + "&answer=" + QuizServer.answerOf(question.getString("question")));
        DayDataActivity activity = open();
        waitFor(() -> text(activity.dayDataItem1Btn).equals("领取积分"));
        activity.dayDataItem1Btn.performClick();
        // Claiming adds 50, from 200 to 250, and disables the button.
        waitFor(() -> text(activity.dayDataItem1Btn).equals("已完成") && text(activity.dayFractionCountTv).equals("250"));
        assertFalse(activity.dayDataItem1Btn.isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimsTheTrueFalseTaskAfterTwoRounds() throws Exception {
        String token = QuizServer.login();
        // Two rounds make the true/false task claimable; claiming it takes 200 to 300 and adds a
        // second record.
        QuizServer.playRound(token);
        QuizServer.playRound(token);
        DayDataActivity activity = open();
        waitFor(() -> text(activity.dayDataItem3Btn).equals("立即领取"));
        activity.dayDataItem3Btn.performClick();
        // the list and the figures come back in separate replies
        waitFor(() -> text(activity.dayDataItem3Btn).equals("已完成") && text(activity.dayFractionCountTv).equals("300")
                && activity.dayDataRv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theRechargeTaskCompletesOnlyWhenPaid() throws Exception {
        QuizServer.login();
        DayDataActivity activity = open();
        waitFor(() -> text(activity.dayDataItem2Btn).equals("未完成"));
        activity.dayDataItem2Btn.performClick();
        // While PayTask answers unpaid, the click ends with the failure toast.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PayTask.answerPaidForTest(true);
        // The wrapping has to happen before the click so that the payment result goes through the
        // handler that notifies the server.
        activity.payHandler = TestSupport.notifyingServer(activity.payHandler);
        activity.dayDataItem2Btn.performClick();
        waitFor(() -> text(activity.dayDataItem2Btn).equals("已完成")
                && AppPreferences.getInt(MyApplication.appContext, "grade") == 1200);
        // A paid recharge fills the task bar to 100 and leaves the local grade at 1200.
        assertEquals(100, activity.dayDataItem2Probar.getProgress());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredLoginEndsTheRechargeWithAMessage() {
        // The login flag is set but the token is empty; the click ends with the expiry toast and
        // isLogin turned off.
        AppPreferences.putString(MyApplication.appContext, "token", "");
        AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
        DayDataActivity activity = open();
        activity.dayDataItem2Btn.performClick();
        waitFor(() -> "登录状态过期请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.getBoolean(MyApplication.appContext, "isLogin"));
    }
}
