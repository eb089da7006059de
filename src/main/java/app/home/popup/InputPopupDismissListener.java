/*
 * Click listener that closes the InputPopup it was built with; that popup uses it for its cancel
 * button.
 */
package app.home.popup;

import android.view.View;

public class InputPopupDismissListener implements View.OnClickListener {
    public final InputPopup popup;

    public InputPopupDismissListener(InputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
