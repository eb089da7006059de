/*
 * The dialog's dismiss button: it closes the dialog and restarts the fragment's countdown
 * directly, with no ad involved.
 */
package app.cytelix.callback;

import android.view.View;

import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

public class DismissClickListener implements View.OnClickListener {
    public final CyteLixFragment fragment;

    public DismissClickListener(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cyteLixDialog.dismiss();
        CyteLixFragment.startCountdown(fragment);
    }
}
