/*
 * Covers invite codes, helping a friend, the invite campaign, exchanging points for money and the
 * exchange records with Robolectric, switching between several users within one test. Users come
 * from AccountTest.login, and use puts an earlier user's token back so that a screen built
 * afterwards acts for that user. Server state that would take many screen steps, such as accepted
 * invites, helps and a paid points order, is made with direct HTTP calls through TestSupport.call.
 * Screen results are then polled with waitFor, and each step relies on the server state left by
 * the steps before it.
 */
package com.lorrinor.ledati.user;

import android.view.View;
import android.widget.TextView;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.EarnFractionActivity;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;
import com.lorrinor.ledati.home.activity.ExchangeRecordActivity;
import com.lorrinor.ledati.user.activity.FriendInviteActivity;
import com.lorrinor.ledati.user.activity.HelpFriendActivity;
import com.lorrinor.ledati.user.activity.InviteCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.call;
import static com.lorrinor.ledati.user.AccountTest.click;
import static com.lorrinor.ledati.user.AccountTest.login;
import static com.lorrinor.ledati.user.AccountTest.tap;
import static com.lorrinor.ledati.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite codes, helping a friend, the invite campaign, exchanging points for money and its records. */
@RunWith(RobolectricTestRunner.class)
public class InviteMoneyTest {

    @BeforeClass
    public static void startServer() {
        // The phone counter is AccountTest's static field, so users made here continue its
        // numbering.
        AccountTest.startServer();
    }

    static String token() {
        return AppPreferences.getString(MyApplication.appContext, "token");
    }

    /**
     * Only the token key is switched; the other stored user fields stay those of the latest login.
     */
    static void use(String token) {
        AppPreferences.putString(MyApplication.appContext, "token", token);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void inviteCodeIsShownAndAFriendsCodeEntered() throws Exception {
        login();
        String inviter = token();
        InviteCodeActivity mine = Robolectric.setupActivity(InviteCodeActivity.class);
        // A single character in the fifth box shows that the code has arrived.
        TestSupport.waitFor(() -> text(mine.inviteCodeTv5).length() == 1);
        // The five boxes joined together must equal the code that the server returns for the same
        // token.
        String code = text(mine.inviteCodeTv1) + text(mine.inviteCodeTv2) + text(mine.inviteCodeTv3) + text(mine.inviteCodeTv4) + text(mine.inviteCodeTv5);
        assertEquals(call("/userInviteCode/getUserInviteCode", "token=" + inviter).getJSONObject("data").getString("code"), code);

        login();
        InviteCodeActivity activity = Robolectric.setupActivity(InviteCodeActivity.class);
        tap(activity.inviteInputCodeTv);
        assertEquals(View.VISIBLE, activity.inputInviteCodeEt.getVisibility());
        // The toast is asserted without waiting, so 12a45, which contains a letter, is refused on
        // the tap itself; 00000 passes that check, and the refusal comes back from the server.
        activity.inputInviteCodeEt.setText("12a45");
        tap(activity.inviteUserBtn);
        assertEquals("请输入5位数字邀请码", toast());
        activity.inputInviteCodeEt.setText("00000");
        tap(activity.inviteUserBtn);
        TestSupport.waitFor(() -> "邀请码不存在".equals(toast()));
        activity.inputInviteCodeEt.setText(code);
        tap(activity.inviteUserBtn);
        TestSupport.waitFor(() -> "操作成功".equals(toast()));
        assertFalse(activity.loadingDialog.isShowing());

        use(inviter);
        InviteCodeActivity again = Robolectric.setupActivity(InviteCodeActivity.class);
        // The inviter's screen counts the one accepted invite and the 100 points it gave.
        TestSupport.waitFor(() -> text(again.inviteUserCountTv).equals("已邀请1人,获得100积分"));
    }

    /**
     * With no helpers the owner's button is disabled, and a friend can help only once. After one
     * help the owner sees 80% left, and after five helps in all the claim opens a withdrawal popup
     * that checks its fields before it submits.
     */
    @Test
    public void friendsHelpTheCampaignThenItsMoneyIsWithdrawn() throws Exception {
        login();
        String owner = token();
        String code = call("/userInviteCode/getUserInviteCode", "token=" + owner).getJSONObject("data").getString("code");
        HelpFriendActivity nobody = Robolectric.setupActivity(HelpFriendActivity.class);
        TestSupport.waitFor(() -> text(nobody.helpFriendInviteBtn).equals("暂无助力好友"));
        assertFalse(nobody.helpFriendInviteBtn.isEnabled());

        login();
        call("/userInviteList/inviteUser", "token=" + token() + "&code=" + code);
        HelpFriendActivity help = Robolectric.setupActivity(HelpFriendActivity.class);
        // Before helping, the friend's own view shows the full 100% still to go.
        TestSupport.waitFor(() -> text(help.helpFriendSurplusTv).equals("元，离红包还剩100%"));
        tap(help.helpFriendInviteBtn);
        TestSupport.waitFor(() -> "助力成功".equals(toast()));
        assertEquals("助力完成", text(help.helpFriendInviteBtn));
        assertFalse(help.helpFriendInviteBtn.isEnabled());
        // A second help by the same user, sent directly, is answered with an errmsg.
        assertEquals("已助力", call(MyApplication.inviteAppHelpPath, "token=" + token()).getString("errmsg"));

        use(owner);
        FriendInviteActivity partial = Robolectric.setupActivity(FriendInviteActivity.class);
        // One help leaves 80%, and five helps reach the claim, which fits 20% per help.
        TestSupport.waitFor(() -> text(partial.inviteFriendSurplusTv).equals("元，离红包还剩80%"));
        assertEquals(View.VISIBLE, partial.inviteFriendTopRedpIv2.getVisibility());
        // Tapped without a check, only to run the button's handler while progress is partial.
        tap(partial.inviteFriendInviteBtn);

        // Four more users each enter the code and help over HTTP, bringing the total to five
        // helps.
        for (int i = 0; i < 4; i++) {
            login();
            call("/userInviteList/inviteUser", "token=" + token() + "&code=" + code);
            call(MyApplication.inviteAppHelpPath, "token=" + token());
        }
        use(owner);
        FriendInviteActivity activity = Robolectric.setupActivity(FriendInviteActivity.class);
        TestSupport.waitFor(() -> text(activity.inviteFriendInviteBtn).equals("点击领取"));
        assertEquals(5, activity.inviteFriendListRv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.inviteFriendTopRedpIv5.getVisibility());
        tap(activity.inviteFriendInviteBtn);
        View popup = activity.invitePopup.getContentView();
        // This popup has no confirm_confirm view, unlike the exchange screen's confirmPopup.
        assertNull(popup.findViewById(R.id.confirm_confirm));
        click(popup, R.id.btn_submit);
        assertEquals("请正确输入支付宝账号", toast());
        activity.invitePopup.codeInput.setText("pay@example.com");
        activity.invitePopup.nameInput.setText("张三");
        // A five-digit number is refused, and an eleven-digit one then passes.
        activity.invitePopup.phoneInput.setText("12345");
        click(popup, R.id.btn_submit);
        assertEquals("请正确输入电话号码", toast());
        activity.invitePopup.phoneInput.setText("13800001111");
        click(popup, R.id.btn_submit);
        TestSupport.waitFor(() -> "提交成功,三个工作日内审核完成".equals(toast()));
        // After the submission, the button goes back to its invite text.
        TestSupport.waitFor(() -> text(activity.inviteFriendInviteBtn).equals("邀请好友加入"));
    }

    /**
     * When logged out, the screen shows a history without a unit and a tip popup. When logged in
     * without points, it refuses first with no amount chosen and then with an amount chosen. With
     * 6000 points the first amount succeeds, leaving 4000, so that exchange costs 2000 points for
     * 10.
     */
    @Test
    public void pointsAreExchangedForMoneyOnlyWhenEnough() throws Exception {
        ExchangeMoneyActivity loggedOut = Robolectric.setupActivity(ExchangeMoneyActivity.class);
        assertEquals("历史提现：0", text(loggedOut.exchangeMoneyAllTv));
        tap(loggedOut.exchangeGradeBtn);
        assertTrue(loggedOut.tipPopup.isShowing());

        login();
        ExchangeMoneyActivity poor = Robolectric.setupActivity(ExchangeMoneyActivity.class);
        // Both the adapter and the text with its unit are polled, because they are filled by the
        // reply.
        TestSupport.waitFor(() -> poor.exchangeGradePriceGv.getAdapter() != null && text(poor.exchangeMoneyAllTv).equals("历史提现：0元"));
        tap(poor.exchangeGradeBtn);
        assertEquals("请选择提现金额", toast());
        // Selects the first amount; the screen's handler is given a null view.
        poor.exchangeGradePriceGv.performItemClick(null, 0, 0);
        tap(poor.exchangeGradeBtn);
        assertEquals("积分不足", toast());
        // confirmPopup stays null, so the shortage is caught before the popup is ever created.
        assertEquals(null, poor.confirmPopup);

        // Buys points with gradeId 2; the payment notice needs only N from an order string
        // out_trade_no=N&total_amount=A, cut before the first ampersand.
        String order = call("/gradeOrder/createAlipayGradeOrder", "token=" + token() + "&gradeId=2").getString("data");
        call("/test/payNotify", "outTradeNo=" + order.substring("out_trade_no=".length(), order.indexOf('&')));
        ExchangeMoneyActivity activity = Robolectric.setupActivity(ExchangeMoneyActivity.class);
        // The stored grade reaching 6000 shows that the screen has loaded the paid points.
        TestSupport.waitFor(() -> activity.exchangeGradePriceGv.getAdapter() != null && AppPreferences.getInt(MyApplication.appContext, "grade") == 6000);
        activity.exchangeGradePriceGv.performItemClick(null, 0, 0);
        tap(activity.exchangeGradeBtn);
        assertNull(activity.confirmPopup.getContentView().findViewById(R.id.btn_submit));
        // Confirming with no account entered is refused by toast, and the button is tapped again
        // to reopen the popup.
        click(activity.confirmPopup.getContentView(), R.id.confirm_confirm);
        assertEquals("请输入支付宝账号", toast());
        tap(activity.exchangeGradeBtn);
        activity.confirmPopup.accountInput.setText("pay@example.com");
        activity.confirmPopup.nameInput.setText("张三");
        click(activity.confirmPopup.getContentView(), R.id.confirm_confirm);
        TestSupport.waitFor(() -> "兑换成功".equals(toast()));
        assertEquals("历史提现：10元", text(activity.exchangeMoneyAllTv));
        // 6000 minus 4000 gives 2000 points spent on the exchange of 10.
        assertEquals(4000, AppPreferences.getInt(MyApplication.appContext, "grade"));

        // A stale local count passes the screen's check; the server still refuses.
        AppPreferences.putInt(MyApplication.appContext, "grade", 99999);
        // Selects the third amount, at position 2.
        activity.exchangeGradePriceGv.performItemClick(null, 2, 2);
        tap(activity.exchangeGradeBtn);
        activity.confirmPopup.accountInput.setText("pay@example.com");
        activity.confirmPopup.nameInput.setText("张三");
        click(activity.confirmPopup.getContentView(), R.id.confirm_confirm);
        // Polled until the dialog closes, because the server's refusal arrives asynchronously; the
        // unchanged history then shows that nothing was recorded.
        TestSupport.waitFor(() -> !activity.loadingDialog.isShowing());
        assertEquals("积分不足", toast());
        assertEquals("历史提现：10元", text(activity.exchangeMoneyAllTv));

        tap(activity.exchangeMoneyListTv);
        // The intent started by the list tap is passed to a new ExchangeRecordActivity.
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> records.recordAdapter != null);
        records.exchangeCordRv.measure(0, 0);
        records.exchangeCordRv.layout(0, 0, 1000, 2000);
        // Only the successful exchange is listed, not the one the server refused.
        assertEquals(1, records.recordAdapter.getItemCount());
        assertEquals("+ 10元", text(records.exchangeCordRv.getChildAt(0).findViewById(R.id.item_amount)));
    }

    @Test
    public void earnFractionPageGoesBack() {
        // The back icon's tap must finish the page.
        EarnFractionActivity activity = Robolectric.setupActivity(EarnFractionActivity.class);
        tap(activity.earnFractionBackIv);
        assertTrue(activity.isFinishing());
    }
}
