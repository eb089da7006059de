/*
 * Receives the result of a full-screen video ad load for the fragment. On failure it logs and
 * falls back to HomeFragment.loadInterstitialAd. On success it stores the ad in
 * fragment.fullScreenAd, where FullScreenAdClickListener picks it up, and registers interaction
 * callbacks.
 */
package app.home.score;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import app.widget.toast.ToastUtil;

public class FullScreenAdLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final HomeFragment fragment;
    public final String tag;

    public FullScreenAdLoadListener(HomeFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(tag, "onError: 广告获取失败");
        HomeFragment.loadInterstitialAd(fragment);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        fragment.fullScreenAd = ad;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Shown each time the ad starts playing; the bar-click, complete and skip
                // callbacks below do nothing.
                ToastUtil.showToast(MyApplication.appContext, "10s后可跳过广告", 0, 2);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // The doubled sign-in points are requested when the ad closes, not from
                // onVideoComplete, which is left empty.
                HomeFragment.requestSignDouble(fragment);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    @Override
    public void onFullScreenVideoCached() {

    }
}
