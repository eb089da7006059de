// Plain stand-in for the GDT ad SDK's reward video (not served): it loads at once and, shown, plays through to its reward.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

public class ExpressRewardVideoAD {
    private final ExpressRewardVideoAdListener listener;
    private boolean shown;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        shown = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
                listener.onVideoCached();
            }
        });
    }

    public void setVolumeOn(boolean on) {
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return SystemClock.elapsedRealtime() + 30 * 60 * 1000;
    }

    public void showAD(Activity activity) {
        shown = true;
        listener.onShow();
        listener.onExpose();
        listener.onVideoComplete();
        // The whole playback fires within this call, and the reward map is empty where the SDK
        // puts a transaction id.
        listener.onReward(new HashMap<String, Object>());
        listener.onClose();
    }
}
