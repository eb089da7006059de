/*
 * Drives MainActivity's red-envelope tab end to end against the stub server that AccountTest
 * starts once for the class. rain() opens the tab and moves the main looper clock on until the
 * rain's render thread is parked. catchAt() then plants one sprite in that thread's list and taps
 * through the texture view, so both helpers need the fragment's giftRain to have a live render
 * thread. The two tab tests share login state and preferences through AccountTest. The last test
 * builds a render thread of its own to check hit testing without any fragment.
 */
package com.lorrinor.ledati.cytelix;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;
import com.lorrinor.ledati.user.AccountTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.cytelix.callback.FullScreenVideoListener;
import app.cytelix.render.CyteLixRenderThread;
import app.cytelix.render.RainSprite;
import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.call;
import static com.lorrinor.ledati.user.AccountTest.tap;
import static com.lorrinor.ledati.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red-envelope tab: countdown, rain, catching, receiving and doubling. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    @BeforeClass
    public static void startServer() {
        AccountTest.startServer();
        AccountTest.phones = 1800;
    }

    /** Opens MainActivity's third tab, "红包", and lets the clock run (3 s countdown, 0.5 s delay) until the rain's render thread waits for a surface. */
    static CyteLixFragment rain() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(((LinearLayout) activity.navigationBar.getChildAt(1)).getChildAt(2));
        CyteLixFragment fragment = (CyteLixFragment) activity.getSupportFragmentManager().findFragmentById(activity.navigationBar.getChildAt(0).getId());
        TestSupport.waitFor(() -> {
            // Each poll moves the looper clock 100 ms forward so the countdown's delayed posts
            // run; a bare idle would only run what is already due, and the condition would never
            // turn true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return fragment.giftRain.renderThread != null && fragment.giftRain.renderThread.getState() == Thread.State.WAITING;
        });
        shadowOf(Looper.getMainLooper()).idle(); // the texture view the thread showed on its start
        return fragment;
    }

    /** Puts list entry index where the rain draws it and taps at (x, y); the touch goes through the rain's own view. */
    static boolean catchAt(CyteLixFragment fragment, int index, int x, int y) {
        // The sprite sits at (10, 10), so a tap at (20, 20) lands on it and one at (5, 5) misses
        // it, as the first test checks.
        RainSprite sprite = new RainSprite(10, 10);
        sprite.index = index;
        fragment.giftRain.renderThread.sprites.add(sprite);
        // The texture view's return value says whether it took the touch, and the tests read it as
        // the hit result.
        return fragment.giftRain.textureView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void loggedOutCatchShowsTheLoginPopupAndRestartsTheCountdown() {
        CyteLixFragment fragment = rain();
        assertEquals("00", fragment.cytelixTimeSsTv.getText().toString());
        assertEquals(16, fragment.giftRain.renderThread.count);
        assertEquals(1, fragment.cytelixExpressContainer.getChildCount());
        assertFalse(catchAt(fragment, 1, 5, 5));
        assertTrue(catchAt(fragment, 1, 20, 20));
        // A catch while logged out opens the login popup and drops the rain's texture view.
        assertTrue(fragment.loginPopup.isShowing());
        assertNull(fragment.giftRain.textureView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the catch the minutes field reads "04" instead of the earlier "00",
        // which shows the countdown started again.
        assertEquals("04", fragment.cytelixTimeMmTv.getText().toString());
        // leaving the tab for good ends its countdown
        fragment.requireFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Five minutes of clock let any countdown callback left behind fire after the removal; an
        // exception from one of them would fail the test here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
    }

    @Test
    public void caughtEnvelopeIsReceivedThenDoubledAfterTheAd() throws Exception {
        AccountTest.login();
        String token = AppPreferences.getString(MyApplication.appContext, "token");
        // The server's grade is read before the catch so that the dialog's figure can be checked
        // as an increase on top of it.
        int before = call("/userGrade/getUserGrade", "token=" + token).getJSONObject("data").getInt("grade");
        CyteLixFragment fragment = rain();
        assertTrue(catchAt(fragment, 0, 20, 20));
        TestSupport.waitFor(() -> fragment.cyteLixDialog != null && fragment.cyteLixDialog.isShowing());
        // substring(1) drops the first character of the dialog text before parsing, which leaves
        // only the points. For example, with before at 200 and 30 caught, the local grade must be
        // 230.
        int number = Integer.parseInt(fragment.cyteLixDialog.countText.getText().toString().substring(1));
        assertEquals(before + number, AppPreferences.getInt(MyApplication.appContext, "grade"));

        tap(fragment.cyteLixDialog.topRow);
        TestSupport.waitFor(() -> "双倍积分领取成功".equals(toast()));
        // Doubling adds the same number again, so with the figures above the grade ends at 200 + 2
        // * 30 = 260.
        TestSupport.waitFor(() -> AppPreferences.getInt(MyApplication.appContext, "grade") == before + 2 * number);
        // when the Pangle ad fails, the GDT interstitial claims the same record, which is doubled once only
        new FullScreenVideoListener(fragment, "", fragment.recordId, 0).onError(-1, "");
        TestSupport.waitFor(() -> "翻倍奖励已领取".equals(toast()));
    }

    @Test
    public void hitTestCatchesOnlyFallingEnvelopes() {
        CyteLixRenderThread thread = new CyteLixRenderThread(RuntimeEnvironment.getApplication().getResources(), 1);
        RainSprite decor = new RainSprite(0, 0);
        decor.setState(12);
        RainSprite envelope = new RainSprite(0, 0);
        envelope.index = 0;
        envelope.frame = 7;
        thread.sprites.add(decor);
        thread.sprites.add(envelope);
        // Both sprites sit at (0, 0), so a point just right of the sample bitmap's width misses
        // both of them.
        assertEquals(-1, thread.hitSprite(thread.sampleBitmap.getWidth() + 1, 1));
        // Both sprites cover (1, 1). The sprite set to state 12 is passed over, and the envelope's
        // index 0 comes back.
        assertEquals(0, thread.hitSprite(1, 1));
        // A caught envelope moves to state 3 with its frame reset to 0, and hitting it again
        // returns -1.
        assertEquals(3, envelope.state);
        assertEquals(0, envelope.frame);
        assertEquals(-1, thread.hitSprite(1, 1));
        envelope.setState(1);
        // Once stopRendering has run, even a sprite put back into state 1 is not hit.
        thread.stopRendering();
        assertEquals(-1, thread.hitSprite(1, 1));
    }
}
