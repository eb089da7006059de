/*
 * Loads an openadsdk full-screen video for the double-reward flow. The ad is stored on the
 * fragment and its interaction listener is wired as soon as it arrives. Showing waits for the
 * cached callback and happens only when showOnLoad is 1. A load error hands recordId to the
 * fragment's interstitial path instead.
 */
package app.cytelix.callback;

import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import app.widget.toast.ToastUtil;

/**
 * Loads a full-screen video. Closing it claims the double reward for recordId.
 */
public class FullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public final CyteLixFragment fragment;
    public final String logTag;
    /**
     * Passed unchanged either to requestDoubleReward on close or to loadInterstitialAd on error.
     */
    public final int recordId;
    /**
     * Only the value 1 shows the ad when it is cached. Any other value leaves it in
     * fragment.fullScreenVideoAd without showing it.
     */
    public final int showOnLoad;

    public FullScreenVideoListener(CyteLixFragment fragment, String logTag, int recordId, int showOnLoad) {
        this.fragment = fragment;
        this.logTag = logTag;
        this.recordId = recordId;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(logTag, "onError: 广告获取失败");
        // On load failure, falls back to an interstitial with the same recordId, so the reward
        // can still be claimed.
        CyteLixFragment.loadInterstitialAd(fragment, recordId);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Stored before wiring the listener, because onFullScreenVideoCached reads the ad from the
        // fragment rather than from a parameter.
        fragment.fullScreenVideoAd = ad;
        fragment.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                ToastUtil.showToast(MyApplication.appContext, "10s后可跳过广告", Toast.LENGTH_SHORT, 2);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // The reward request does not depend on onVideoComplete or onSkippedVideo, both of
                // which are empty.
                CyteLixFragment.requestDoubleReward(fragment, recordId);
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
        // The null check covers a cache callback with no stored ad. The cast requires the fragment
        // to be hosted by MainActivity, or it throws ClassCastException.
        if (fragment.fullScreenVideoAd != null && showOnLoad == 1) {
            fragment.fullScreenVideoAd.showFullScreenVideoAd((MainActivity) fragment.getActivity());
        }
    }
}
