/*
 * Runs when the rain view reports it has finished. The countdown restarts only while
 * fragment.needRefresh is true; otherwise no new countdown starts here.
 */
package app.cytelix.callback;

import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import app.cytelix.render.CyteLixRainView;

public class ReloadCallback implements CyteLixRainView.CyteLixListener {
    public final CyteLixFragment fragment;

    public ReloadCallback(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.needRefresh) {
            CyteLixFragment.startCountdown(fragment);
        }
    }
}
