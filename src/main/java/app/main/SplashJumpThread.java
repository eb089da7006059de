/*
 * A background thread that waits one second, then starts MainActivity from the welcome screen and
 * finishes the welcome activity. Sleeping here keeps the delay off the UI thread.
 */
package app.main;

import android.content.Intent;
import android.os.SystemClock;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.WelcomeActivity;

public class SplashJumpThread extends Thread {
    public final WelcomeActivity activity;

    public SplashJumpThread(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 睡眠1秒
        SystemClock.sleep(1000);

        // 执行Activity跳转
        Intent intent = new Intent(activity, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.finish();
    }
}
