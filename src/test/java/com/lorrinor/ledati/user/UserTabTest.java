/*
 * Opens MainActivity, taps its user tab and checks what that tab shows and opens, against the test
 * server started through AccountTest. It covers the header before and after a login, the login
 * gate on the make-question entry, two entries that open without a login, and the recharge link on
 * the earn-points page. open() keeps the MainActivity it builds so started() can read the intent
 * that a later tap launched.
 */
package com.lorrinor.ledati.user;

import android.view.View;
import android.widget.LinearLayout;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.home.activity.EarnFractionActivity;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;
import com.lorrinor.ledati.user.activity.PropActivity;
import com.lorrinor.ledati.user.activity.RechargeActivity;
import com.lorrinor.ledati.user.fragment.UserFragment;

import app.event.UserDataChangedEvent;
import common.util.AppPreferences;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lorrinor.ledati.user.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab, MainActivity's last tab: the header, its entries, and the recharge link of the earn-points page. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Set by each open() call and read by started() to pop the intents that taps on the tab
     * launch.
     */
    MainActivity activity;

    @BeforeClass
    public static void server() {
        AccountTest.startServer();
    }

    /** Starts the main screen and taps its fifth tab, "我的". */
    UserFragment open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the navigation bar holds the tab buttons; index 4 is the fifth.
        LinearLayout tabs = (LinearLayout) activity.navigationBar.getChildAt(1);
        tap(tabs.getChildAt(4));
        // The fragment is found by type because the manager can hold other tab fragments as well.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                return (UserFragment) fragment;
            }
        }
        throw new AssertionError("no user tab");
    }

    /**
     * Pops the next started intent; if no activity was started it is null and this throws.
     */
    String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheLoginTipThenTheUserAfterLogin() throws Exception {
        UserFragment user = open();
        assertEquals(View.VISIBLE, user.userLoginTipTv.getVisibility());
        assertEquals(View.GONE, user.userFragmentNameTv.getVisibility());

        AccountTest.login();
        // After logging in, the view is rebuilt and a type -1 UserDataChangedEvent is posted so
        // the header reads the new preferences.
        TestSupport.rebuildView(user);
        EventBus.getDefault().post(new UserDataChangedEvent(-1));
        assertEquals(View.GONE, user.userLoginTipTv.getVisibility());
        // The header shows the stored nickName and "ID:" followed by the stored account.
        assertEquals(AppPreferences.getString(MyApplication.appContext, "nickName"), user.userFragmentNameTv.getText().toString());
        assertEquals("ID:" + AppPreferences.getString(MyApplication.appContext, "account"), user.userFragmentAccountTv.getText().toString());
    }

    @Test
    public void makeQuestionAsksForALoginFirst() throws Exception {
        UserFragment user = open();
        tap(user.userFragmentMakeQuestionTv);
        assertTrue(user.popup.isShowing());
        // While the login popup is shown, no activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        AccountTest.login();
        tap(user.userFragmentMakeQuestionTv);
        assertEquals(MakeQuestionActivity.class.getName(), started());
    }

    @Test
    public void exchangeAndPropsOpenWithoutALogin() {
        UserFragment user = open();
        tap(user.userFragmentGetFractionLl);
        assertEquals(ExchangeMoneyActivity.class.getName(), started());
        // The props entry is looked up by id in the fragment's view.
        tap(user.getView().findViewById(R.id.user_fragment_prop_ll));
        assertEquals(PropActivity.class.getName(), started());
    }

    @Test
    public void earnPointsPageLinksToRecharge() {
        EarnFractionActivity earn = Robolectric.setupActivity(EarnFractionActivity.class);
        tap(earn.findViewById(R.id.earn_fraction_recharge_tv));
        assertEquals(RechargeActivity.class.getName(), shadowOf(earn).getNextStartedActivity().getComponent().getClassName());
    }
}
