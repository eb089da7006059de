/*
 * Handles loading a reward video for one quiz index. On error it switches to the fallback reward
 * ad and shows a toast; on load it attaches the interaction and download listeners; once the video
 * is cached it plays it.
 */
package com.lorrinor.ledati.home.fragment;

import app.widget.toast.ToastUtil;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lorrinor.ledati.MyApplication;

//激励视频广告加载监听回调
public class RewardVideoAdLoadListener implements TTAdNative.RewardVideoAdListener {
    public final HomeFragment homeFragment;
    public final int index;
    public final String tag;

    public RewardVideoAdLoadListener(HomeFragment fragment, int index, String tag) {
        this.homeFragment = fragment;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public void onError(int code, String message) {
        //穿山甲加载失败时改用广点通激励视频
        HomeFragment.loadExpressRewardAd(homeFragment, index);
        // The fallback load is started before the toast and uses the same index.
        ToastUtil.showToast(MyApplication.appContext, "数据加载失败", 0, 3);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        //设置激励视频互动广告监听回调
        homeFragment.rewardVideoAd = ad;
        // Both listeners receive this object, which gives them the fragment, the index and the
        // tag.
        ad.setRewardAdInteractionListener(new RewardAdInteractionListener(this));
        homeFragment.rewardVideoAd.setDownloadListener(new RewardAdDownloadListener(this));
    }

    /**
     * Plays the ad stored in the fragment field by onRewardVideoAdLoad, so that callback must have
     * run first.
     */
    @Override
    public void onRewardVideoCached() {
        //视频缓存完成后播放
        homeFragment.rewardVideoAd.showRewardVideoAd(homeFragment.getActivity());
    }
}
