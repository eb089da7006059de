/*
 * Listens to a com.qq.e express reward video stored on the fragment. When it loads, it is shown
 * right away if it has not been shown yet and is not about to expire. Closing it asks the fragment
 * for a red packet round. Every other callback only logs under logTag, and onError neither retries
 * nor falls back.
 */
package app.cytelix.callback;

import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import java.util.Map;

public class ExpressRewardVideoListener implements ExpressRewardVideoAdListener {
    public final CyteLixFragment fragment;
    public final String logTag;

    public ExpressRewardVideoListener(CyteLixFragment fragment, String logTag) {
        this.fragment = fragment;
        this.logTag = logTag;
    }

    @Override
    public void onAdLoaded() {
        Log.d(logTag, "onAdLoaded: ");
        // Skips an ad already reported as shown, so the same ad is not played twice.
        if (fragment.qqRewardVideoAd != null && !fragment.qqRewardVideoAd.hasShown()) {
            // show only if the ad is still at least one second away from expiring
            long delta = 1000;
            // Example: with an expire timestamp of 60000 and elapsedRealtime at 59500, 59500 <
            // 59000 is false, so the ad is not shown.
            if (SystemClock.elapsedRealtime() < (fragment.qqRewardVideoAd.getExpireTimestamp() - delta)) {
                System.out.println("-------------2-----------");
                fragment.qqRewardVideoAd.showAD(fragment.getActivity());
            }
        }
    }

    @Override
    public void onVideoCached() {
        Log.d(logTag, "onVideoCached: ");
    }

    @Override
    public void onShow() {
        Log.d(logTag, "onShow: ");
    }

    @Override
    public void onExpose() {
        Log.d(logTag, "onExpose: ");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d(logTag, "onReward: ");
    }

    @Override
    public void onClick() {
        Log.d(logTag, "onClick: ");
    }

    @Override
    public void onVideoComplete() {
        Log.d(logTag, "onVideoComplete: ");
    }

    @Override
    public void onClose() {
        Log.d(logTag, "onClose: ");
        // The red packet request depends only on closing; it does not wait for onReward.
        CyteLixFragment.requestRedPacket(fragment);
    }

    @Override
    public void onError(AdError adError) {
        Log.e(logTag, "onError: " + adError.getErrorMsg() + "-" + adError.getErrorCode());
    }
}
