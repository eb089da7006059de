/*
 * Places a received com.qq.e banner into the fragment's express container, sized to the full
 * screen width. All other banner callbacks are empty, so when no ad arrives (onNoAD) the container
 * is left as it was.
 */
package app.cytelix.callback;

import android.graphics.Point;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class BannerAdListener implements UnifiedBannerADListener {
    /**
     * Shared fragment whose banner view and express container this listener reads and changes.
     */
    public final CyteLixFragment fragment;

    public BannerAdListener(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADReceive() {
        // NativeExpressListener assigns qqBannerView before calling loadAD, so this check only
        // fails if that field is cleared elsewhere.
        if (fragment.qqBannerView != null) {
            // Clears the container so the banner view can be added again without already having a
            // parent, as it could after a refresh fires onADReceive again.
            fragment.cytelixExpressContainer.removeAllViews();
            Point point = new Point();
            fragment.getActivity().getWindowManager().getDefaultDisplay().getSize(point);
            // Example: a 1080 px wide display gives a height of 1080 / 6.4 = 168.75, rounded to
            // 169 px.
            int width = point.x;
            // banner spans the screen width at a 6.4:1 aspect ratio
            fragment.cytelixExpressContainer.addView(fragment.qqBannerView, new FrameLayout.LayoutParams(width, Math.round(width / 6.4f)));
        }
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {

    }

}
