/*
 * Listens to the express reward video shown in the judgment activity. Most callbacks only log
 * under the given tag. onAdLoaded shows the ad held in activity.expressRewardAd while it is
 * unshown and not close to expiry, and onClose hands control back to the activity to start the
 * ad-unlocked question.
 */
package app.activity.callback;

import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import java.util.Map;

public class JudgmentRewardAdListener implements ExpressRewardVideoAdListener {
    private final JudgmentActivity activity;
    private final String tag;

    public JudgmentRewardAdListener(JudgmentActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onVideoCached() {
        Log.d(tag, "onVideoCached: ");
    }

    @Override
    public void onShow() {
        Log.d(tag, "onShow: ");
    }

    @Override
    public void onExpose() {
        Log.d(tag, "onExpose: ");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(tag, "onReward: ");
    }

    @Override
    public void onClick() {
        Log.d(tag, "onClick: ");
    }

    @Override
    public void onVideoComplete() {
        Log.d(tag, "onVideoComplete: ");
    }

    @Override
    public void onClose() {
        Log.d(tag, "onClose: ");
        // Closing the ad, whether or not onReward fired, is what triggers the next question
        // request.
        JudgmentActivity.startAdQuestion(activity);
    }

    @Override
    public void onError(AdError adError) {
        Log.e(tag, "onError: " + adError.getErrorMsg() + "-" + adError.getErrorCode());
    }

    @Override
    public void onAdLoaded() {
        Log.d(tag, "onAdLoaded: ");
        // The ad object is read from the activity rather than passed in, so the activity must
        // assign expressRewardAd before loading it.
        ExpressRewardVideoAD expressRewardAd = activity.expressRewardAd;
        if (expressRewardAd != null && !expressRewardAd.hasShown()) {
            long delta = 1000;//距过期不足1秒时不展示广告
            long expireTime = expressRewardAd.getExpireTimestamp();
            long deliveryElapse = SystemClock.elapsedRealtime();
            // Example: expiry 50000 and now 48500 gives 48500 < 49000, so the ad shows; at now
            // 49200 it is skipped and nothing else is done.
            if (deliveryElapse < expireTime - delta) {
                System.out.println("-------------2-----------");
                expressRewardAd.showAD(activity);
            }
        }
    }
}
