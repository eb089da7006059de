package timer.countdown.core;

/**
 * What a CountdownTimer reports.
 */
public interface TimerCallback {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
