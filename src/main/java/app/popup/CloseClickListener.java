/*
 * Closes the login popup when its close icon is tapped, with no other effect on login state.
 */
package app.popup;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final LoginPopup popup;

    public CloseClickListener(LoginPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
