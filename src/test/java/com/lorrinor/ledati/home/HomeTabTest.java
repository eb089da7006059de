/*
 * Exercises HomeFragment, the first tab of MainActivity, against the stub server started through
 * AccountTest. Each test calls open() to set up a fresh MainActivity, drain the main looper and
 * take fragment 0, and close() destroys that activity afterwards, so controller and home belong to
 * one test. started() checks screen launches by reading the activity's queue of started intents
 * first and the application's queue second. Logins come from AccountTest.login(). Points are
 * seeded either over HTTP with collectWelcomePoints() or by writing the grade preference and
 * posting UserDataChangedEvent.
 */
package com.lorrinor.ledati.home;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.DayDataActivity;
import com.lorrinor.ledati.home.activity.EarnFractionActivity;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;
import com.lorrinor.ledati.home.fragment.HomeFragment_ViewBinding;
import com.lorrinor.ledati.home.fragment.RewardVideoAdLoadListener;
import com.lorrinor.ledati.user.AccountTest;
import com.lorrinor.ledati.user.activity.FriendInviteActivity;
import com.lorrinor.ledati.user.activity.UserInfoActivity;
import com.lorrinor.ledati.user.activity.WebViewActivity;

import app.home.score.FullScreenAdLoadListener;
import app.event.UserDataChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import common.util.AppPreferences;

import static com.lorrinor.ledati.user.AccountTest.tap;
import static com.lorrinor.ledati.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, MainActivity's first tab: figures, score balls, sign-in, quiz starts, banner and entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by open(); close() destroys it after every test, so each test must call open().
     */
    ActivityController<MainActivity> controller;
    HomeFragment home;

    @BeforeClass
    public static void server() {
        AccountTest.startServer();
    }

    /** Starts the app's main screen, as the welcome screen does, and takes its first tab. */
    HomeFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 of the manager's fragment list is taken as the home tab, once the looper has run
        // the pending transactions.
        home = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        return home;
    }

    @After
    public void close() {
        controller.destroy();
    }

    String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** The class of the next screen started, from the activity or from the application context. */
    String started() {
        ShadowActivity activity = shadowOf(controller.get());
        // getNextStartedActivity removes the intent it returns, so each call reports one launch
        // and the next call sees the launch after it. The peek means the application's queue is
        // read only when the activity's queue is empty.
        Intent intent = activity.peekNextStartedActivity() != null ? activity.getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    void waitStarted(Class<?> screen) {
        // This waits only on the activity's own queue, so it suits launches made from the
        // activity.
        TestSupport.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), started());
    }

    /** Collects the new user's welcome points over HTTP, so the user has 200 points. */
    static void collectWelcomePoints() throws Exception {
        String token = "token=" + AppPreferences.getString(MyApplication.appContext, "token");
        // Takes the id of the first uncollected ball the server lists for the user.
        String ball = TestSupport.call(MyApplication.unReceiveGradePath, token).getJSONArray("data").getJSONObject(0).getString("id");
        // The receive call answers with the new total, which is written to the local grade so that
        // local and server grades match.
        AppPreferences.putInt(MyApplication.appContext, "grade", TestSupport.call("/unReceiveGrade/receiveGrade", token + "&receiveId=" + ball).getInt("data"));
    }

    @Test
    public void figuresLoggedOutThenInAndOnPointsEvents() throws Exception {
        open();
        // Logged out, the name field shows its placeholder and the points show "0".
        assertEquals("未登录", text(home.homeUserNameTv));
        assertEquals("0", text(home.homeUserFractionTv));
        tap(home.homeFragmentPhotoCiv);
        assertTrue(home.loginPopup.isShowing());

        AccountTest.login();
        // The view is rebuilt after the login so that its binding runs again with the logged-in
        // preferences.
        TestSupport.rebuildView(home);
        // After this -1 event the name field shows the nickName preference.
        EventBus.getDefault().post(new UserDataChangedEvent(-1));
        assertEquals(AppPreferences.getString(MyApplication.appContext, "nickName"), text(home.homeUserNameTv));
        assertEquals("0.00", text(home.homeAllExchangeMoneyTv));
        TestSupport.waitFor(() -> home.homeWvWater.getChildCount() == 1);
        AppPreferences.putInt(MyApplication.appContext, "grade", 4500);
        EventBus.getDefault().post(new UserDataChangedEvent(1));
        assertEquals("4500", text(home.homeUserFractionTv));
        // 22.50 is 4500 / 200. The 200 welcome points read "1.00" at the same rate.
        assertEquals("22.50", text(home.homeAllExchangeMoneyTv));

        HomeFragment unbound = new HomeFragment();
        // The generated binding is made on a freshly inflated layout and unbound at once; the
        // unbinding clears the bound fields, as the null sign-in view shows.
        new HomeFragment_ViewBinding(unbound, LayoutInflater.from(controller.get()).inflate(R.layout.home_fragment_activity, null)).unbind();
        assertNull(unbound.homeQiandaoIv);
    }

    @Test
    public void collectingABallAddsItsPointsAndItFliesOff() throws Exception {
        AccountTest.login();
        open();
        // The new user's single welcome ball is the water view's only child.
        TestSupport.waitFor(() -> home.homeWvWater.getChildCount() == 1);
        tap(home.homeWvWater.getChildAt(0));
        // Collecting the ball sets both the total and today's points to 200.
        TestSupport.waitFor(() -> "200".equals(text(home.homeUserFractionTv)) && "200".equals(text(home.homeDayFractionCountTv)));
        assertEquals("1.00", text(home.homeAllExchangeMoneyTv));
        // Three seconds of clock let the ball's fly-off finish. The ball is then gone from the
        // view, and the server lists no uncollected ball.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, home.homeWvWater.getChildCount());
        assertEquals(0, TestSupport.call(MyApplication.unReceiveGradePath, "token=" + AppPreferences.getString(MyApplication.appContext, "token")).getJSONArray("data").length());
    }

    @Test
    public void signingThenDoublingAfterTheAd() throws Exception {
        AccountTest.login();
        open();
        tap(home.homeQiandaoIv);
        TestSupport.waitFor(() -> "签到成功".equals(toast()) && home.signPopup.gridView.getAdapter() != null);
        // Signing in adds 10 points and fills the popup's grid with seven items.
        assertEquals("10", text(home.homeUserFractionTv));
        assertEquals(7, home.signPopup.gridView.getAdapter().getCount());
        assertEquals("翻倍领取", home.signPopup.claimText.getText().toString());
        // The doubling button closes the popup at once, and the points go from 10 to 20 after the
        // toast.
        home.signPopup.claimLayout.performClick();
        assertFalse(home.signPopup.isShowing());
        TestSupport.waitFor(() -> "双倍积分领取成功".equals(toast()));
        assertEquals("20", text(home.homeUserFractionTv));

        // signed and doubled today: the popup says so
        tap(home.homeQiandaoIv);
        // A second sign-in tap on the same day shows the popup with its claim button disabled.
        TestSupport.waitFor(() -> "已签到".equals(home.signPopup.claimText.getText().toString()));
        assertFalse(home.signPopup.claimLayout.isEnabled());
        // the GDT interstitial stands in when the Pangle ad fails; a second doubling is refused
        new FullScreenAdLoadListener(home, "插屏视频").onError(-1, "no ad");
        TestSupport.waitFor(() -> "数据异常领取失败".equals(toast()));
    }

    @Test
    public void quizStartsByPointsOrAfterAnAd() throws Exception {
        AccountTest.login();
        open();
        // short of points: a reward ad, then the free true/false start
        tap(home.homeJianbianRl1);
        waitStarted(JudgmentActivity.class);

        // The welcome points bring the user to 200, enough for the confirm dialog instead of an
        // ad.
        collectWelcomePoints();
        tap(home.homeJianbianRl2);
        assertTrue(home.confirmDialog.isShowing());
        tap(home.confirmDialog.getContentView().findViewById(R.id.html_popup_confirm));
        waitStarted(SelectQuestionActivity.class);
        String token = "token=" + AppPreferences.getString(MyApplication.appContext, "token");
        // The start from the confirm dialog costs 100 on the server: 200 before, 100 after.
        assertEquals(100, TestSupport.call(MyApplication.userGradePath, token).getJSONObject("data").getInt("grade"));

        // the server finds the points short ("300"): its message, then the ad and the free start
        AppPreferences.putInt(MyApplication.appContext, "grade", 100);
        TestSupport.call(MyApplication.startHighPath, token); // spends the last 100 points elsewhere
        // The tap still goes through the confirm dialog because the local grade reads 100, while
        // the server balance is already 0.
        tap(home.homeJianbianRl1);
        tap(home.confirmDialog.getContentView().findViewById(R.id.html_popup_confirm));
        TestSupport.waitFor(() -> "积分不足".equals(toast()));
        waitStarted(JudgmentActivity.class);
        // the GDT reward video stands in when the Pangle ad fails
        new RewardVideoAdLoadListener(home, 3, "激励视频").onError(-1, "no ad");
        waitStarted(SelectQuestionActivity.class);
    }

    @Test
    public void bannerItemOpensItsLink() {
        open();
        ViewFlipper flipper = (ViewFlipper) home.homeTvBanner.getChildAt(0);
        // The flipper is polled until it holds the server's two banner items.
        TestSupport.waitFor(() -> flipper.getChildCount() == 2);
        flipper.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link intent is found in the application's queue, and its data is the base URL plus
        // the static page path.
        assertEquals(MyApplication.baseUrl + "/static/index.html", link.getDataString());
    }

    @Test
    public void entriesOpenTheirScreensAndAskForALoginFirst() throws Exception {
        open();
        tap(home.homeDayDataDetailTv);
        // The daily-data entry asks for a login first; the three entries after it open without
        // one.
        assertTrue(home.loginPopup.isShowing());
        tap(home.homeEarnFractionTv);
        assertEquals(EarnFractionActivity.class.getName(), started());
        tap(home.homeExchangeMoneyTv);
        assertEquals(ExchangeMoneyActivity.class.getName(), started());
        tap(home.homeUrlIv);
        assertEquals(WebViewActivity.class.getName(), started());
        tap(home.homeInviteFriendIv1);
        // A tap on the first invite image while logged out makes the second one visible.
        assertEquals(View.VISIBLE, home.homeInviteFriendIv2.getVisibility());

        AccountTest.login();
        tap(home.homeInviteFriendIv2);
        assertEquals(FriendInviteActivity.class.getName(), started());
        // Once logged in, the second image opens the invite screen and the first image becomes
        // visible again.
        assertEquals(View.VISIBLE, home.homeInviteFriendIv1.getVisibility());
        tap(home.homeFragmentPhotoCiv);
        assertEquals(UserInfoActivity.class.getName(), started());
        // Tapped while logged in, the daily-data layout opens DayDataActivity.
        tap(home.homeDayDataDetailLl);
        assertEquals(DayDataActivity.class.getName(), started());
    }
}
