/*
 * Acts as the fallback reward path that FullScreenVideoListener.onError reaches through
 * loadInterstitialAd. Only onADReceive and onADClosed do anything. When no ad arrives (onNoAD),
 * the flow ends with no reward request.
 */
package app.cytelix.callback;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

/**
 * Shows an interstitial as soon as it is received and claims the double reward for recordId when
 * it is closed.
 */
public class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final CyteLixFragment fragment;
    public final int recordId;

    public InterstitialAdListener(CyteLixFragment fragment, int recordId) {
        this.fragment = fragment;
        this.recordId = recordId;
    }

    @Override
    public void onADReceive() {
        // Skips the ad when the fragment holds none or the SDK reports it as not valid, so nothing
        // is shown and onADClosed is never reached.
        if (fragment.qqInterstitialAd != null && fragment.qqInterstitialAd.isValid()) {
            fragment.qqInterstitialAd.showFullScreenAD(fragment.getActivity());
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
        // Uses the same recordId the full-screen video path would have claimed, so either path
        // credits the same record.
        CyteLixFragment.requestDoubleReward(fragment, recordId);
    }
}
