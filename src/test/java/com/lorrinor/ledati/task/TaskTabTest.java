/*
 * Checks the task tab of MainActivity with Robolectric, using users logged in over HTTP through
 * AccountTest's helpers. openTaskTab builds MainActivity, taps the tab found by its text and
 * returns the TaskFragment that the tap attached. The main field keeps that activity so that
 * started() can read the next Intent it launched. Server progress is made through invite and
 * direct calls, and a UserDataChangedEvent posted on EventBus makes the tab re-read its rows,
 * which waitFor then polls. Within each test the steps build on the user and invites set up before
 * them, so their order matters.
 */
package com.lorrinor.ledati.task;

import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.EarnFractionActivity;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import com.lorrinor.ledati.task.fragment.TaskFragment_ViewBinding;
import com.lorrinor.ledati.user.AccountTest;
import com.lorrinor.ledati.user.activity.InviteCodeActivity;

import app.event.UserDataChangedEvent;
import common.util.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.lorrinor.ledati.TestSupport.waitFor;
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

/** The task tab: its five rows' states, claiming a reward and paid quiz starts. */
@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    /**
     * Set by openTaskTab, and started() reads launches from it, so openTaskTab has to run first.
     */
    MainActivity main;

    @BeforeClass
    public static void startServer() {
        // Reuses AccountTest's setup, then moves its shared phone counter so that the next login
        // here uses suffix 1501.
        AccountTest.startServer();
        AccountTest.phones = 1500;
    }

    /** Starts the main screen and taps its "任务" tab. */
    TaskFragment openTaskTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> tabs = new ArrayList<>();
        // findViewsWithText collects every view showing the label; the last match is used, and its
        // parent is tapped rather than the label itself.
        main.navigationBar.findViewsWithText(tabs, "任务", View.FIND_VIEWS_WITH_TEXT);
        tap((View) tabs.get(tabs.size() - 1).getParent());
        // The fragment is picked by type from those attached after the tap; if none is a
        // TaskFragment, the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskFragment) {
                return (TaskFragment) fragment;
            }
        }
        throw new AssertionError("no task tab");
    }

    static String token() {
        // Reads whichever token login or invite stored last.
        return AppPreferences.getString(MyApplication.appContext, "token");
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Logs n new users in, each entering the current user's invite code, and logs the current user back in. */
    static void invite(int n) throws Exception {
        // The current token is kept here because each login() in the loop overwrites the stored
        // token.
        String me = token();
        // The code is fetched once, and every new user in the loop enters that same code.
        String code = call("/userInviteCode/getUserInviteCode", "token=" + me).getJSONObject("data").getString("code");
        for (int i = 0; i < n; i++) {
            login();
            call("/userInviteList/inviteUser", "token=" + token() + "&code=" + code);
        }
        // Only the token is restored; the id, phone, nickname and other keys that login wrote stay
        // those of the last invited user.
        AppPreferences.putString(MyApplication.appContext, "token", me);
    }

    String started() {
        // getNextStartedActivity removes the intent it returns, so each launch is reported once,
        // and null is returned when none is pending.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * A logged-out user sees 0/5, a tip popup and the earn page link. After one invite the row
     * shows 1/5 and opens the invite page. After five invites it offers a claim, and the claim
     * raises the local grade to 100.
     */
    @Test
    public void rowsShowTheirStatesAndAClaimAddsThePoints() throws Exception {
        TaskFragment tab = openTaskTab();
        assertEquals("0/5", text(tab.taskFragmentItem1CountTv));
        assertEquals("未完成", text(tab.taskFragmentItem5Btn));
        tap(tab.taskFragmentItem1Btn);
        assertTrue(tab.tipPopup.isShowing());
        tap(tab.taskFragmentEarnFractionIv);
        assertEquals(EarnFractionActivity.class.getName(), started());

        login();
        invite(1);
        TestSupport.rebuildView(tab);
        // Posting this event is how the test gets the rows re-read from the server; the checks
        // after it poll because the reply comes later.
        EventBus.getDefault().post(new UserDataChangedEvent(-1));
        waitFor(() -> "1/5".equals(text(tab.taskFragmentItem1CountTv)));
        // One of five invites, scaled to 100, gives a progress of 20.
        assertEquals(20, tab.taskFragmentItem1Probar.getProgress());
        waitFor(() -> "0/10".equals(text(tab.taskFragmentItem2CountTv)) && "0/50".equals(text(tab.taskFragmentItem5CountTv)));
        tap(tab.taskFragmentItem1Btn);
        assertEquals(InviteCodeActivity.class.getName(), started());

        invite(4);
        EventBus.getDefault().post(new UserDataChangedEvent(-1));
        // The four further invites bring the total to five, and item1Done turns true once the
        // refreshed rows show it.
        waitFor(() -> tab.item1Done);
        assertEquals("领取积分", text(tab.taskFragmentItem1Btn));
        tap(tab.taskFragmentItem1Btn);
        waitFor(() -> "领取成功".equals(toast()));
        // The claimed points are checked on the local grade, not on the server.
        assertEquals(100, AppPreferences.getInt(MyApplication.appContext, "grade"));
        assertEquals("已完成", text(tab.taskFragmentItem1Btn));

        EventBus.getDefault().post(new UserDataChangedEvent(-1));
        // A refresh after the claim clears item1Done, while the row stays at 5/5 with its
        // completed text.
        waitFor(() -> !tab.item1Done);
        assertEquals("5/5", text(tab.taskFragmentItem1CountTv));
        assertEquals("已完成", text(tab.taskFragmentItem1Btn));

        // Binding a new TaskFragment to an unrelated layout and then unbinding it leaves its bound
        // view field null.
        TaskFragment unbound = new TaskFragment();
        new TaskFragment_ViewBinding(unbound, LayoutInflater.from(main).inflate(R.layout.activity_product_detail, null)).unbind();
        assertNull(unbound.taskFragmentItem1Iv);
    }

    /**
     * Row 3 opens SelectQuestionActivity with type 1 and the start reply, and row 2 opens
     * JudgmentActivity. The two starts leave the server grade at 0, so the row 4 start is then
     * refused for lack of points.
     */
    @Test
    public void aConfirmedStartPaysAndOpensTheQuiz() throws Exception {
        login();
        String form = "token=" + token();
        // Claims the first uncollected ball, which gives the user the points that the later starts
        // spend.
        String ball = call(MyApplication.unReceiveGradePath, form).getJSONArray("data").getJSONObject(0).getString("id");
        call("/unReceiveGrade/receiveGrade", form + "&receiveId=" + ball);
        TaskFragment tab = openTaskTab();
        waitFor(() -> "0/200".equals(text(tab.taskFragmentItem3CountTv)));

        tap(tab.taskFragmentItem3Btn);
        assertTrue(tab.confirmDialog.isShowing());
        click(tab.confirmDialog.getContentView(), R.id.html_popup_confirm);
        assertFalse(tab.confirmDialog.isShowing());
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent quiz = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectQuestionActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(1, quiz.getIntExtra("type", 0));
        assertTrue(quiz.getStringExtra("data").contains("reId"));

        tap(tab.taskFragmentItem2Btn);
        click(tab.confirmDialog.getContentView(), R.id.html_popup_confirm);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(JudgmentActivity.class.getName(), started());
        // A grade of 0 after the two starts shows that both were paid from the claimed points.
        assertEquals(0, call("/userGrade/getUserGrade", form).getJSONObject("data").getInt("grade"));

        tap(tab.taskFragmentItem4Btn);
        click(tab.confirmDialog.getContentView(), R.id.html_popup_confirm);
        waitFor(() -> "积分不足".equals(toast()));
        // After the refusal, the loading dialog must be closed again.
        assertFalse(tab.loadingDialog.isShowing());
    }
}
