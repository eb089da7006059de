/*
 * Shows the interstitial ad as soon as it is received, provided the fragment holds an ad object
 * that still reports itself valid. When the ad is closed it requests the doubled sign-in points
 * through HomeFragment.requestSignDouble. Every other callback, including onNoAD, does nothing, so
 * a failed load requests no points.
 */
package app.home.score;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.home.fragment.HomeFragment;

public class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final HomeFragment fragment;

    public InterstitialAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onADReceive() {
        if (fragment.interstitialAd != null && fragment.interstitialAd.isValid()) {
            fragment.interstitialAd.showFullScreenAD(fragment.getActivity());
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADOpened() {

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
    public void onADClosed() {
        HomeFragment.requestSignDouble(fragment);
    }
}
