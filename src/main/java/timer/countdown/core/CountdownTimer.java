package timer.countdown.core;

import android.os.CountDownTimer;

/**
 * A countdown that reports to its callback, set before start().
 */
public class CountdownTimer {

    public TimerCallback callback;
    private final CountDownTimer timer;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    public void start() {
        timer.start();
    }

    /** Stops the countdown; with notify the callback hears onCancel(). */
    public void stop(boolean notify) {
        timer.cancel();
        if (notify) {
            callback.onCancel();
        }
    }
}
