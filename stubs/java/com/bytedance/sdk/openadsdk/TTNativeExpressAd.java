// Plain stand-in for the Pangle ad SDK (not served).
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * The SDK's version also has getExpressAdView(); this stub lacks it.
 */
public interface TTNativeExpressAd {

    void setSlideIntervalTime(int ms);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void render();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
