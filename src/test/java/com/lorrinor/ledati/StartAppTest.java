/*
 * End-to-end Robolectric tests run from launch through consent and splash to the main tabs, then
 * cover the home advert and the update popup. All of them run against the test server started once
 * for the class, whose address is kept in server. nextStarted polls until an activity start is
 * recorded and returns it, and main builds a fully set-up MainActivity. Native graphics mode lets
 * the first test render the real main screen into a PNG.
 */
package com.lorrinor.ledati;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.popup.UpdateClickListener;
import common.util.AppPreferences;

import com.lorrinor.ledati.user.activity.WebViewActivity;
import com.lorrinor.ledati.user.fragment.UserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.lorrinor.ledati.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app: launcher, consent, splash ad, the main screen; the home advert and the update offer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * Base URL returned by TestSupport.startServer; the advert tests build and compare URLs
     * against it.
     */
    static String server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back its result. getNextStartedActivity removes
        // the intent it returns, so successive calls yield starts in order.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static MainActivity main() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherConsentAndSplashLeadToTheTabs() throws Exception {
        // Built from the manifest's launcher entry, so the test starts the same activity the
        // launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorrinor.ledati");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        waitFor(() -> welcome.agreementPopup.isShowing());
        // The service link in the consent popup opens WebViewActivity.
        welcome.agreementPopup.serviceLink.performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        welcome.agreementPopup.permissionButton.performClick();
        // Accepting the popup stores isPermissionShow as true.
        assertTrue(AppPreferences.getBoolean(welcome, "isPermissionShow"));

        // The next start must be MainActivity, with the welcome screen finishing and its splash
        // container holding exactly one child.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(1, welcome.splashContainer.getChildCount());
        // openTime is written later, so the test polls until it is non-empty.
        waitFor(() -> !AppPreferences.getString(welcome, "openTime").isEmpty());

        // Built from the intent the welcome screen started, so it sees any extras that intent
        // carries.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Child 1 of the navigation bar is the tab row with five tabs; child 0 is the fragment
        // container used further down.
        LinearLayout tabs = (LinearLayout) activity.navigationBar.getChildAt(1);
        assertEquals(5, tabs.getChildCount());
        waitFor(() -> activity.advertDialog != null);
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written under the buildDir system property, or "target" when that is unset; PNG is
        // lossless, so the quality 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("buildDir", "target"), "start-app.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clicks the last tab.
        tabs.getChildAt(4).performClick();
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so pending fragment transactions get
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(activity.navigationBar.getChildAt(0).getId());
            return shown instanceof UserFragment && shown.isVisible();
        });
    }

    @Test
    public void advertOpensItsPageOrDownloadsAndInstallsItsGame() {
        MainActivity activity = main();
        waitFor(() -> activity.advertDialog != null && activity.advertDialog.isShowing());
        // This advert has no button, so clicking the image both dismisses the dialog and opens the
        // page.
        assertNull(activity.advertDialog.contentView.findViewById(R.id.image_popup_button));
        activity.advertDialog.contentView.findViewById(R.id.image_popup_image).performClick();
        assertFalse(activity.advertDialog.isShowing());
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page opens as an ACTION_VIEW of the server's index.html.
        assertEquals(server + "/static/index.html", page.getDataString());

        // Type 1 with an apk URL turns the same image click into an install intent.
        MainActivity.showAdvert(activity, server + "/static/placeholder.png", 1, server + "/static/ledati.apk");
        activity.advertDialog.contentView.findViewById(R.id.image_popup_image).performClick();
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the apk MIME type and a content URI from the app's file
        // provider.
        assertEquals("com.lorrinor.ledati.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void newerVersionIsOffered() {
        // Version code 0 makes any version the server offers count as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.lorrinor.ledati").versionCode = 0;
        MainActivity activity = main();
        // the popup shows the version and its log after a second
        TextView[] update = new TextView[1];
        // Scans every window added through the window manager until the update popup appears with
        // two rows in its log container, then keeps its update button.
        waitFor(() -> {
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
                LinearLayout log = window.findViewById(R.id.update_popup_log_container);
                if (log != null && log.getChildCount() == 2) {
                    update[0] = window.findViewById(R.id.update_popup_update_button);
                    return true;
                }
            }
            return false;
        });
        // a download that fails says so
        ((UpdateClickListener) shadowOf(update[0]).getOnClickListener()).popup.downloadUrl = server + "/static/missing.apk";
        update[0].performClick();
        // Waits for the button text to change to the failure message.
        waitFor(() -> "更新失败".equals(update[0].getText().toString()));
    }
}
