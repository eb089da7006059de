/*
 * Click handler for the result dialog. It closes the dialog, then either plays the full-screen
 * video already cached on the fragment or, if none is cached yet, starts a new load for the same
 * record id.
 */
package app.cytelix.callback;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class FullScreenAdClickListener implements View.OnClickListener {
    public final CyteLixFragment fragment;
    public final int recordId;
    
    public FullScreenAdClickListener(CyteLixFragment fragment, int recordId) {
        this.fragment = fragment;
        this.recordId = recordId;
    }
    
    @Override
    public void onClick(View v) {
        fragment.cyteLixDialog.dismiss();
        TTFullScreenVideoAd fullScreenVideoAd = fragment.fullScreenVideoAd;
        if (fullScreenVideoAd != null) {
            // The host activity must be a MainActivity, or this cast throws.
            fullScreenVideoAd.showFullScreenVideoAd((MainActivity) fragment.getActivity());
        } else {
            fragment.fullScreenAdNative.loadFullScreenVideoAd(fragment.fullScreenAdSlot,
                    new FullScreenVideoListener(fragment, "插屏视频", recordId,1));
            Log.e(fragment.logTag, "onFullScreenVideoCached: 广告加载失败");
        }
    }
}
