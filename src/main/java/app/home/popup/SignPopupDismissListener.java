/*
 * Click listener that closes the SignPopup it was built with; that popup uses it for its close
 * image.
 */
package app.home.popup;

import android.view.View;

public class SignPopupDismissListener implements View.OnClickListener {
    public final SignPopup popup;

    public SignPopupDismissListener(SignPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
