/*
 * Drives the TT reward video on the select-question screen. The SDK first reports the loaded ad,
 * which is stored in activity.rewardAd and given an interaction listener and a download listener;
 * the cached callback then shows that stored ad. When the viewer closes it, the activity's
 * question level chooses the request path for the ad-unlocked question. A load error switches to
 * the express reward video, and the download callbacks mostly log progress, with
 * activity.downloading limiting one message to once per active stretch.
 */
package app.activity.callback;

import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

/**
 * Reward video listener for the TT ad SDK. It stores the loaded ad, wires its interaction and
 * download callbacks, shows the ad once it is cached, and falls back to the express ad on errors.
 */
public class SelectQuestionTtAdListener implements TTAdNative.RewardVideoAdListener {
    private final SelectQuestionActivity activity;
    private final String tag;

    public SelectQuestionTtAdListener(SelectQuestionActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onError(int i, String s) {
        // A load error loads the express reward video instead. Code and message are not examined.
        SelectQuestionActivity.loadRewardVideo(activity);
    }

    @Override
    public void onRewardVideoCached() {
        // This relies on onRewardVideoAdLoad having run first, since rewardAd is only assigned
        // there.
        activity.rewardAd.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Storing the ad on the activity lets onRewardVideoCached reach it; both listeners are
        // attached before the ad can be shown.
        activity.rewardAd = ttRewardVideoAd;
        activity.rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(tag, "Callback --> rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(tag, "Callback --> rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d(tag, "Callback --> rewardVideoAd close");
                // The level-to-path mapping matches the express listener: 1 easy, 2 medium, 3
                // high. For example level 3 requests "/selectHighQuestion/startAdHighQuestion".
                String url = "";
                switch (activity.questionLevel) {
                    case 1:
                        url = "/selectEasyQuestion/startAdEasyQuestion";
                        break;
                    case 2:
                        url = "/selectMediumQuestion/startAdMediumQuestion";
                        break;
                    case 3:
                        url = "/selectHighQuestion/startAdHighQuestion";
                        break;
                    // An unknown level shows a toast and finishes the activity; url stays empty,
                    // so requestQuestionPath is skipped.
                    default:
                        Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                        activity.finish();
                }
                if (url != "") {
                    activity.requestQuestionPath(url);
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.d(tag, "Callback --> rewardVideoAd complete-视频播放完成回调");
            }

            @Override
            public void onVideoError() {
                Log.e(tag, "Callback --> rewardVideoAd error");
            }

            //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // The verification result is only logged; the next question is requested on close
                // whatever rewardVerify says.
                String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                        " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                Log.e(tag, "Callback --> " + logString);
            }

            @Override
            public void onSkippedVideo() {
                // Skipping is only logged; onAdClose still decides what happens next.
                Log.e(tag, "Callback --> rewardVideoAd has 跳过回调");
            }

        });

        // Download callbacks come from the ad's app-download flow and do not affect question
        // loading.
        activity.rewardAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // downloading acts as a once-only flag for the download log: it is cleared on
                // idle and set on the first active callback.
                activity.downloading = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress is logged under the fixed tag "DML" on every active callback, apart
                // from the once-only message below.
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                if (!activity.downloading) {
                    activity.downloading = true;
                    Log.d(tag, "onDownloadActive: 下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Pause, failure, finish and install callbacks only log and leave downloading
                // unchanged.
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(tag, "onDownloadPaused: 下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(tag, "onDownloadFailed: 下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(tag, "onDownloadFinished: 下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(tag, "onInstalled: 安装完成，点击下载区域打开");
            }
        });
    }
}
