/*
 * Click handler that first dismisses the fragment's sign popup and then, only if a full-screen
 * video ad has already been stored on the fragment, shows that ad in the hosting activity.
 */
package app.home.score;

import android.view.View;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;

public class FullScreenAdClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FullScreenAdClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.signPopup.dismiss();
        if (fragment.fullScreenAd != null) {
            fragment.fullScreenAd.showFullScreenVideoAd((MainActivity) fragment.getActivity());
        }
    }
}
