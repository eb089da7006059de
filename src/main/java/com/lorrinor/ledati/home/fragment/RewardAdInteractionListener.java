/*
 * Follows one shown reward video and starts the chosen quiz only when a verified reward was
 * reported before the ad closed. onRewardVerify stores the verdict and onAdClose reads it, so the
 * order of those two callbacks decides the outcome. Every other callback only logs.
 */
package com.lorrinor.ledati.home.fragment;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

//激励视频广告交互回调
public class RewardAdInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAdLoadListener loadListener;
    /**
     * Starts false, so closing before any verify callback, or after a failed one, starts nothing.
     */
    private boolean rewardVerified = false;

    public RewardAdInteractionListener(RewardVideoAdLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdShow() {
        Log.d(loadListener.tag, "Callback --> rewardVideoAd show");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(loadListener.tag, "Callback --> rewardVideoAd bar click");
    }

    @Override
    public void onAdClose() {
        Log.d(loadListener.tag, "Callback --> rewardVideoAd close");
        //奖励验证通过后，广告关闭时开始答题并请求题目
        if (rewardVerified) {
            // Passes the index held by the load listener, so the quiz requested matches the tile
            // that was tapped.
            HomeFragment.requestStartQuestion(loadListener.homeFragment, loadListener.index);
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d(loadListener.tag, "Callback --> rewardVideoAd complete-视频播放完成回调");
    }

    @Override
    public void onVideoError() {
        Log.e(loadListener.tag, "Callback --> rewardVideoAd error");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Log.e(loadListener.tag, "Callback --> " + "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
        rewardVerified = rewardVerify;
    }

    @Override
    public void onSkippedVideo() {
        Log.e(loadListener.tag, "Callback --> rewardVideoAd has 跳过回调");
    }
}
