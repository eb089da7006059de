/*
 * Loads an openadsdk reward video into fragment.rewardVideoAd and connects it. Closing the video
 * asks the fragment for a red packet round. Download events are logged and keep the shared
 * fragment.pending flag up to date. Other interaction events are only logged. showOnCache decides
 * whether the video plays as soon as it is cached or waits for RewardVideoClickListener to show
 * it. A load error calls the fragment's loadRewardVideoAd again.
 */
package app.cytelix.callback;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final CyteLixFragment fragment;
    /**
     * Only the value 1 plays the video on cache; RewardVideoClickListener passes 1 for its
     * on-demand loads.
     */
    public final int showOnCache;
    /**
     * Tag for this listener's own log lines; the raw download figures are logged under "DML"
     * instead.
     */
    public final String logTag;

    public RewardVideoListener(CyteLixFragment fragment, int showOnCache, String logTag) {
        this.fragment = fragment;
        this.showOnCache = showOnCache;
        this.logTag = logTag;
    }

    @Override
    public void onError(int code, String message) {
        // Nothing here counts or delays the repeated load attempt.
        CyteLixFragment.loadRewardVideoAd(fragment);
    }

    @Override
    public void onRewardVideoCached() {
        // Reads the ad that onRewardVideoAdLoad stored, so this callback relies on arriving after
        // that one.
        if (showOnCache == 1) {
            fragment.rewardVideoAd.showRewardVideoAd(fragment.getActivity());
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Kept on the fragment so that, when showOnCache is not 1, RewardVideoClickListener can
        // show this same ad later.
        fragment.rewardVideoAd = ad;
        fragment.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(logTag, "Callback --> rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(logTag, "Callback --> rewardVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d(logTag, "Callback --> rewardVideoAd close");
                // The red packet request fires on every close, whatever onRewardVerify reported;
                // that result is only logged.
                CyteLixFragment.requestRedPacket(fragment);
            }

            @Override
            public void onVideoComplete() {
                Log.d(logTag, "Callback --> rewardVideoAd complete-视频播放完成回调");
            }

            @Override
            public void onVideoError() {
                Log.e(logTag, "Callback --> rewardVideoAd error");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                // Builds a single log line. For example, verify true, amount 10, name "coin", code
                // 0 and a null message give "Callback --> verify:true amount:10 name:coin
                // errorCode:0 errorMsg:null", since appending a null String writes "null".
                StringBuilder sb = new StringBuilder();
                sb.append("verify:").append(rewardVerify).append(" amount:").append(rewardAmount).append(" name:").append(rewardName);
                sb.append(" errorCode:").append(errorCode).append(" errorMsg:").append(errorMsg);
                Log.e(logTag, "Callback --> " + sb.toString());
            }

            @Override
            public void onSkippedVideo() {
                Log.e(logTag, "Callback --> rewardVideoAd has 跳过回调");
            }


        });
        fragment.rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Clearing pending here is what lets the next onDownloadActive log its message
                // again. DownloadProgressListener shares this flag but only ever sets it.
                fragment.pending = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                // Logs the in-progress message once per active stretch instead of on every
                // progress callback.
                if (!fragment.pending) {
                    fragment.pending = true;
                    Log.d(logTag, "onDownloadActive: 下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // Unlike the active state, pause, failure, finish and install are logged on every
                // callback and leave pending unchanged.
                Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag, "onDownloadPaused: 下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag, "onDownloadFailed: 下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag, "onDownloadFinished: 下载完成，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                // The "DML" line starts with an empty field before ",fileName=", because no byte
                // counts are available at install time.
                Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                Log.d(logTag, "onInstalled: 安装完成，点击下载区域打开");
            }
        });
    }

}
