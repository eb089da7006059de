// Plain stand-in for the GDT ad SDK's interstitial (not served): it loads at once and, shown, plays through.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public boolean isValid() {
        return loaded;
    }

    /**
     * Unlike the SDK, onADClosed fires at once here rather than when the user closes.
     */
    public void showFullScreenAD(Activity activity) {
        loaded = false;
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }
}
