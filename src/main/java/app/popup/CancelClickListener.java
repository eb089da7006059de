/*
 * Dismisses the update popup when its cancel button is tapped, with no other effect.
 */
package app.popup;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final UpdatePopup popup;

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    public CancelClickListener(UpdatePopup popup) {this.popup = popup;}
}
