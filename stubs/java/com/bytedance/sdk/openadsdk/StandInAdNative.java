// Plain stand-in for the Pangle ad SDK (not served): loads answer on the main thread with an ad that, shown,
// plays through at once (shown, video complete, reward verified, closed); the splash ad is a plain view whose time runs over.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads never touch the network and never fail. Each answer is posted to the main thread, and a
 * banner load gives slot.adCount ads. Once a listener is set, showing an ad fires its callbacks at
 * once, in order; the reward ad reports shown, complete, verified with amount 1, then closed.
 * Render hands over a grey "AD" text view, and the splash reports shown, then time over. The real
 * Pangle SDK fetches its ads and plays them over time.
 */
class StandInAdNative implements TTAdNative {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new ExpressAd());
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new RewardAd());
                listener.onRewardVideoCached();
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new FullScreenAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    @Override
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMs) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(new SplashAd());
            }
        });
    }

    private View adView(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    private static class RewardAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onAdClose();
        }
    }

    private static class FullScreenAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }

    private class ExpressAd implements TTNativeExpressAd {
        private ExpressAdInteractionListener listener;

        @Override
        public void setSlideIntervalTime(int ms) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void render() {
            if (listener != null) {
                View view = adView("AD");
                listener.onRenderSuccess(view, 0, 0);
                listener.onAdShow(view, 0);
            }
        }

        @Override
        public void destroy() {
        }
    }

    private class SplashAd implements TTSplashAd {
        private final View view = adView("AD");

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(final AdInteractionListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow(view, 0);
                    listener.onAdTimeOver();
                }
            });
        }
    }
}
