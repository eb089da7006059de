/*
 * Click handler for the revive button on the time-up popup. It cancels questionTimer, closes
 * timeUpPopup and resets both answer buttons. Then it restarts at once through startQuestion when
 * the stored "grade" is at least 100, and otherwise loads a reward video ad through
 * RewardVideoLoadListener.
 */
package app.activity.callback;

import android.view.View;

import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

public class JudgmentReviveClickListener implements View.OnClickListener {
    public final JudgmentActivity activity;

    public JudgmentReviveClickListener(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.questionTimer.cancel();
        activity.timeUpPopup.dismiss();
        activity.judgmentAnswerRightBtn.setBackgroundResource(R.drawable.border_solid);
        activity.judgmentAnswerErrorBtn.setBackgroundResource(R.drawable.border_solid);
        // With the grade exactly 100 the direct restart is taken; 99 goes to the ad.
        if (AppPreferences.getInt(MyApplication.appContext, "grade") >= 100) {
            JudgmentActivity.startQuestion(activity);
        } else {
            activity.adNative.loadRewardVideoAd(activity.adSlot,new RewardVideoLoadListener(activity, "激励视频"));
        }
    }
}
