/*
 * Tests paid props, point recharges and user-made questions against the test server, with Alipay's
 * PayTask answering either paid or unpaid through answerPaidForTest. Each paying test first pays
 * unpaid and checks that nothing is credited, then switches to paid and checks the new balance and
 * the record screens. The @After hook sets PayTask back to unpaid, so every test starts with
 * payments failing. The logged-out and expired-token cases check which refusals happen locally,
 * shown at once, and which come back from the server, waited for.
 */
package com.lorrinor.ledati.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;
import com.lorrinor.ledati.user.activity.PropActivity;
import com.lorrinor.ledati.user.activity.PropRecordActivity;
import com.lorrinor.ledati.user.activity.RechargeActivity;
import com.lorrinor.ledati.user.activity.RechargeRecordActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.notifyingServer;
import static com.lorrinor.ledati.TestSupport.waitFor;
import static com.lorrinor.ledati.user.AccountTest.tap;
import static com.lorrinor.ledati.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Props, recharge and user-made questions. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
        AccountTest.phones = 1100;
    }

    @After
    public void unpaid() {
        PayTask.answerPaidForTest(false);
    }

    /**
     * Casts without a check, so it throws ClassCastException on a view that is not a TextView.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }


    @Test
    public void cardPackIsCreditedOnlyWhenPaid() throws Exception {
        AccountTest.login();
        PropActivity activity = Robolectric.setupActivity(PropActivity.class);
        // Waits for both the adapter and the initial "0张" count, so the first count reply has
        // landed before paying and cannot overwrite the later "3张".
        waitFor(() -> activity.rechargePropGv.getAdapter() != null && text(activity.propChangeCountTv).equals("0张"));
        // Builds row 1's view straight from the adapter, without layout, just to read its title.
        View row = activity.rechargePropGv.getAdapter().getView(1, null, activity.rechargePropGv);
        assertEquals("换题卡x3", text(row.findViewById(R.id.prop_title)));
        // Selects position 1, id 1, the three-card pack whose title was just checked.
        activity.rechargePropGv.performItemClick(null, 1, 1);
        tap(activity.propPayCommitBtn);
        // While PayTask answers unpaid, the payment fails and the count stays at "0张".
        waitFor(() -> "支付失败".equals(toast()));

        PayTask.answerPaidForTest(true);
        // Before the paid tap, payHandler is swapped for the handler notifyingServer returns
        // around it, so the success path runs through that wrapper.
        activity.payHandler = notifyingServer(activity.payHandler);
        tap(activity.propPayCommitBtn);
        // The three-card pack takes the count from 0 to 3, and the same 3 is stored under
        // "changeCard".
        waitFor(() -> text(activity.propChangeCountTv).equals("3张"));
        assertEquals("支付成功", toast());
        assertEquals(3, AppPreferences.getInt(MyApplication.appContext, "changeCard"));
        tap(activity.propRecordTv);
        assertEquals(PropRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pointsAreCreditedOnlyWhenPaidThenListed() throws Exception {
        AccountTest.login();
        RechargeActivity activity = Robolectric.setupActivity(RechargeActivity.class);
        waitFor(() -> activity.rechargeGradePriceGv.getAdapter() != null);
        // Picks the first grade at position 0; the Alipay option must also be chosen, otherwise
        // the pay-method toast appears, as the token test shows.
        activity.rechargeGradePriceGv.performItemClick(null, 0, 0);
        tap(activity.payAliyunLl);
        tap(activity.payCommitBtn);
        waitFor(() -> "支付失败".equals(toast()));

        PayTask.answerPaidForTest(true);
        activity.payHandler = notifyingServer(activity.payHandler);
        tap(activity.payCommitBtn);
        // The first grade takes the balance from 0 to 1000 points.
        waitFor(() -> text(activity.rechargeAllGradeTv).equals("我的积分：1000"));
        assertEquals("支付成功", toast());

        tap(activity.rechargeRecordTv);
        RechargeRecordActivity record = Robolectric.buildActivity(RechargeRecordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> record.rechargeAdapter != null);
        // Measuring and laying out at 1000 by 2000 makes the RecyclerView create its rows; without
        // it getChildAt(0) returns null.
        record.rechargeCordRv.measure(0, 0);
        record.rechargeCordRv.layout(0, 0, 1000, 2000);
        assertEquals("+ 1000积分", text(record.rechargeCordRv.getChildAt(0).findViewById(R.id.amount_text)));
        assertEquals("支付宝", text(record.rechargeCordRv.getChildAt(0).findViewById(R.id.pay_type_text)));
    }

    @Test
    public void payScreensAskForLoginChoiceAndAFreshToken() {
        // No login is stored, so tapping pay shows the login popup instead of sending anything.
        PropActivity loggedOut = Robolectric.setupActivity(PropActivity.class);
        tap(loggedOut.propPayCommitBtn);
        assertTrue(loggedOut.loginPopup.isShowing());
        RechargeActivity guest = Robolectric.setupActivity(RechargeActivity.class);
        assertEquals("我的积分：0", text(guest.rechargeAllGradeTv));
        // A guest opening the recharge record also gets the login popup.
        tap(guest.rechargeRecordTv);
        assertTrue(guest.loginPopup.isShowing());
        // The logged-out screen's own count reply fails the same way: let it land first.
        waitFor(() -> "获取个人数据失败".equals(toast()));
        // Clears the toasts so the next waits only see messages from the expired-token screens.
        ShadowToast.reset();

        // Marks the user logged in with a token the server rejects; the count request fails, and
        // the pay request reports the expired login and clears isLogin.
        AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
        AppPreferences.putString(MyApplication.appContext, "token", "expired");
        PropActivity prop = Robolectric.setupActivity(PropActivity.class);
        waitFor(() -> "获取个人数据失败".equals(toast()) && prop.rechargePropGv.getAdapter() != null);
        tap(prop.propPayCommitBtn);
        // With no item chosen the refusal is local, so it is asserted without waiting.
        assertEquals("请选择充值金额", toast());
        prop.rechargePropGv.performItemClick(null, 0, 0);
        tap(prop.propPayCommitBtn);
        waitFor(() -> "登录状态过期请重新登录！".equals(toast()));
        assertFalse(AppPreferences.isLogin());

        // isLogin is set again because the prop payment cleared it; the token is still "expired".
        AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        waitFor(() -> recharge.rechargeGradePriceGv.getAdapter() != null);
        tap(recharge.payCommitBtn);
        assertEquals("请选择充值金额", toast());
        recharge.rechargeGradePriceGv.performItemClick(null, 0, 0);
        tap(recharge.payCommitBtn);
        // A grade alone is not enough: the pay method is checked next, still before any request.
        assertEquals("请选择支付方式", toast());
        tap(recharge.payAliyunLl);
        tap(recharge.payCommitBtn);
        waitFor(() -> "登录状态过期请重新登录！".equals(toast()));
        // The record screen with the expired token fails to load its list.
        Robolectric.setupActivity(RechargeRecordActivity.class);
        waitFor(() -> "获取数据失败".equals(toast()));
    }

    @Test
    public void makeTrueFalseThenChoiceQuestion() throws Exception {
        AccountTest.login();
        MakeQuestionActivity activity = Robolectric.setupActivity(MakeQuestionActivity.class);
        activity.makeQuestionEt.setText("地球是圆的吗");
        // A true/false question needs only the text and a chosen answer; after success the text is
        // cleared and selectedAnswerIndex goes back to -1.
        tap(activity.panduanQuestionRight);
        tap(activity.questionCommitBtn);
        waitFor(() -> "提交审核成功".equals(toast()));
        assertEquals("", activity.makeQuestionEt.getText().toString());
        assertEquals(-1, activity.selectedAnswerIndex);

        // Switching to the choice type shows the answer fields; one right answer and one wrong
        // answer are enough to submit.
        tap(activity.selectXuanzeBtn);
        assertEquals(View.VISIBLE, activity.xuanzeAnswerLl.getVisibility());
        activity.makeQuestionEt.setText("中国的首都是哪里");
        activity.xuanzeRightAnswerEt.setText("北京");
        activity.xuanzeErrorAnswerEt2.setText("上海");
        tap(activity.questionCommitBtn);
        // The cleared right-answer field marks the form reset after success, so the toast is read
        // only then.
        waitFor(() -> activity.xuanzeRightAnswerEt.length() == 0);
        assertEquals("提交审核成功", toast());
        assertEquals("", activity.xuanzeErrorAnswerEt2.getText().toString());
    }

    @Test
    public void makeQuestionChecksItsInput() {
        // The expired token only matters for the last commit; every check before it is local.
        AppPreferences.putString(MyApplication.appContext, "token", "expired");
        MakeQuestionActivity activity = Robolectric.setupActivity(MakeQuestionActivity.class);
        tap(activity.questionCommitBtn);
        assertEquals("请正确输入题目", toast());
        // "<" and ">" in the question are refused.
        activity.makeQuestionEt.setText("1+1=<2>");
        tap(activity.questionCommitBtn);
        assertEquals("不能包含特殊字符", toast());
        activity.makeQuestionEt.setText("一加一等于二");
        tap(activity.questionCommitBtn);
        assertEquals("请选择题目正确答案", toast());
        tap(activity.panduanQuestionError);
        // Tapping the wrong-answer option selects index 0.
        assertEquals(0, activity.selectedAnswerIndex);

        tap(activity.selectXuanzeBtn);
        tap(activity.questionCommitBtn);
        assertEquals("请输入正确答案", toast());
        // "#" in an answer is refused.
        activity.xuanzeRightAnswerEt.setText("#");
        tap(activity.questionCommitBtn);
        assertEquals("答案不能包含特殊字符", toast());
        activity.xuanzeRightAnswerEt.setText("对");
        // With "@" as the only wrong answer the commit still stops locally: loadingDialog is never
        // created.
        activity.xuanzeErrorAnswerEt1.setText("@");
        tap(activity.questionCommitBtn);
        assertEquals("最少输入2个答案", toast());
        assertNull(activity.loadingDialog);

        // Back in true/false mode, index 0 is still selected, so the commit reaches the server and
        // fails with the expired token.
        tap(activity.selectPanduanBtn);
        tap(activity.questionCommitBtn);
        waitFor(() -> "提交审核失败".equals(toast()));
    }
}
