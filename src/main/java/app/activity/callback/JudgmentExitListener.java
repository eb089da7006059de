/*
 * Handles a click by stopping the question timer, dismissing the time-up popup and finishing the
 * judgment activity; both fields must already be set when the click arrives.
 */
package app.activity.callback;

import android.view.View;

import com.lorrinor.ledati.home.activity.JudgmentActivity;

public class JudgmentExitListener implements View.OnClickListener {
    private final JudgmentActivity activity;

    public JudgmentExitListener(JudgmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.questionTimer.cancel();
        activity.timeUpPopup.dismiss();
        activity.finish();
    }
}
