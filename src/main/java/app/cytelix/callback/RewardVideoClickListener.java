/*
 * The dialog's watch-video button. It always dismisses the dialog, then shows the reward video
 * already loaded on the fragment if there is one. Otherwise it requests a new video with
 * showOnCache 1, so RewardVideoListener plays it as soon as it is cached.
 */
package app.cytelix.callback;

import android.util.Log;
import android.view.View;

import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class RewardVideoClickListener implements View.OnClickListener {
    public final CyteLixFragment fragment;

    public RewardVideoClickListener(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cyteLixDialog.dismiss();
        // rewardVideoAd is filled by RewardVideoListener.onRewardVideoAdLoad, whether from an
        // earlier preload or an on-demand load.
        if (fragment.rewardVideoAd != null) {
            fragment.rewardVideoAd.showRewardVideoAd(fragment.getActivity());
        } else {
            fragment.rewardAdNative.loadRewardVideoAd(fragment.rewardVideoAdSlot, new RewardVideoListener(fragment, 1, "激励视频"));
            Log.e(fragment.logTag, "onFullScreenVideoCached: 广告加载失败");
        }
    }
}
