/*
 * Receives progress for an app download started from within the reward video and logs each stage
 * under a fixed tag and the load listener's tag. Its only effect on app state is the fragment's
 * downloading flag, reached through the RewardVideoAdLoadListener that created it: onIdle clears
 * the flag and onDownloadActive sets it.
 */
package com.lorrinor.ledati.home.fragment;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

//激励视频广告下载监听回调
public class RewardAdDownloadListener implements TTAppDownloadListener {
    /**
     * Gives this listener the fragment and the log tag of the load that created it.
     */
    public final RewardVideoAdLoadListener loadListener;

    public RewardAdDownloadListener(RewardVideoAdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onIdle() {
        // Clearing the flag lets the next active callback log its one-time message again.
        loadListener.homeFragment.downloading = false;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        // The flag makes the second log line appear only on the first active callback after idle,
        // however many progress calls follow.
        if (!loadListener.homeFragment.downloading) {
            loadListener.homeFragment.downloading = true;
            Log.d(loadListener.tag, "onDownloadActive: 下载中，点击下载区域暂停");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        Log.d(loadListener.tag, "onDownloadPaused: 下载暂停，点击下载区域继续");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
        Log.d(loadListener.tag, "onDownloadFailed: 下载失败，点击下载区域重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
        Log.d(loadListener.tag, "onDownloadFinished: 下载完成，点击下载区域重新下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
        Log.d(loadListener.tag, "onInstalled: 安装完成，点击下载区域打开");
    }
}
