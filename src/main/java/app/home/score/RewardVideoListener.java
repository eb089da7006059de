/*
 * Drives an express reward video ad for the fragment. Once the ad has loaded, it is shown if it
 * has not been shown yet and has not expired. When it closes, HomeFragment.requestStartQuestion is
 * called with the type given at construction. All other callbacks only log under the given tag.
 */
package app.home.score;

import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import java.util.Map;

public class RewardVideoListener implements ExpressRewardVideoAdListener {
    public final HomeFragment fragment;
    public final String tag;
    public final int type;

    public RewardVideoListener(HomeFragment fragment, String tag, int type) {
        this.fragment = fragment;
        this.tag = tag;
        this.type = type;
    }

    @Override
    public void onVideoCached() {
        // 当视频缓存完成时调用
        Log.d(tag, "onVideoCached: ");
    }

    @Override
    public void onVideoComplete() {
        // 当视频播放完毕调用
        Log.d(tag, "onVideoComplete: ");
    }

    @Override
    public void onAdLoaded() {
        // 当广告加载完成时调用，未展示且未过期时展示广告
        Log.d(tag, "onAdLoaded: ");
        if (fragment.expressRewardAd != null) {
            // The expiry check uses the elapsedRealtime clock with one second of margin. For
            // example, an ad expiring at 600000 ms is shown only while elapsedRealtime is below
            // 599000.
            if (!fragment.expressRewardAd.hasShown() && SystemClock.elapsedRealtime() < (fragment.expressRewardAd.getExpireTimestamp() - 1000)) {
                System.out.println("-------------2-----------");
                fragment.expressRewardAd.showAD(fragment.getActivity());

            }
        }
    }

    @Override
    public void onError(AdError adError) {
        Log.e(tag, "onError: " + adError.getErrorMsg() + "-" + adError.getErrorCode());
    }

    @Override
    public void onExpose() {
        // 展示广告时调用
        Log.d(tag, "onExpose: ");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // 当广告达到激励条件时调用
        Log.d(tag, "onReward: ");
    }

    @Override
    public void onClick() {
        // 当广告被点击时调用
        Log.d(tag, "onClick: ");
    }

    @Override
    public void onClose() {
        // 当广告关闭时调用
        Log.d(tag, "onClose: ");
        // The question request follows every close, whether or not onReward fired; onReward itself
        // only logs.
        HomeFragment.requestStartQuestion(fragment, type);
    }

    @Override
    public void onShow() {
        // 广告展示时被调用
        Log.d(tag, "onShow: ");
    }
}
