/*
 * Loads and plays a rewarded video ad from the ByteDance open ad SDK for JudgmentActivity. When
 * the ad loads, it is kept in activity.rewardVideoAd and given an interaction listener and a
 * download listener. The video is shown as soon as it is cached, and closing it calls
 * JudgmentActivity.onRewardVideoClosed. A load error calls JudgmentActivity.loadRewardAd. Apart
 * from the close callback, the interaction callbacks only log under the given tag, and the
 * download listener's only state change is activity.downloading.
 */
package app.activity.callback;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    /**
     * The activity is the context used to show the ad and also holds rewardVideoAd and
     * downloading, which these callbacks share.
     */
    public final JudgmentActivity activity;
    /**
     * Tag for most Log output here; the callers shown pass a fixed string.
     */
    public final String logTag;

    public RewardVideoLoadListener(JudgmentActivity context, String tag) {
        activity = context;
        logTag = tag;
    }

    @Override
    public void onError(int code, String message) {
        // The error code and message are not logged; loadRewardAd decides what happens next.
        JudgmentActivity.loadRewardAd(activity);
    }

    @Override
    public void onRewardVideoCached() {
        // This uses the ad stored by onRewardVideoAdLoad, so that callback has to run before this
        // one.
        activity.rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Keeping the ad on the activity lets onRewardVideoCached and the activity reach the same
        // instance.
        activity.rewardVideoAd = ttRewardVideoAd;
        activity.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(logTag,"Callback --> " + "rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(logTag,"Callback --> " + "rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d(logTag,"Callback --> " + "rewardVideoAd close");
                // Close is the only interaction callback that acts on the quiz; the others just
                // log.
                JudgmentActivity.onRewardVideoClosed(activity);
            }

            @Override
            public void onVideoComplete() {
                Log.d(logTag,"Callback --> " + "rewardVideoAd complete-视频播放完成回调");
            }

            @Override
            public void onVideoError() {
                Log.e(logTag,"Callback --> " + "rewardVideoAd error");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // The reward verification result is only logged; this listener grants nothing
                // itself.
                String logString = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                Log.e(logTag,"Callback --> " + logString);
            }

            @Override
            public void onSkippedVideo() {
                Log.e(logTag,"Callback --> " + "rewardVideoAd has 跳过回调");
            }
        });
        activity.rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // downloading lives on the activity, so its value carries over to listeners
                // created for later ads.
                activity.downloading = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress always goes to the fixed "DML" tag, whatever logTag the caller gave.
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                // log the active download only once until the listener goes idle again
                if (!activity.downloading) {
                    activity.downloading = true;
                    Log.d(logTag,"onDownloadActive: 下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Paused, failed, finished and installed only log, so downloading stays true after
                // a pause or failure until onIdle runs.
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag,"onDownloadPaused: 下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag,"onDownloadFailed: 下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag,"onDownloadFinished: 下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag,"onInstalled: 安装完成，点击下载区域打开");
            }
        });
    }
}
