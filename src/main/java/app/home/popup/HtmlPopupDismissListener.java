/*
 * Click listener that closes the HtmlPopup it was built with; that popup uses it for its cancel
 * button.
 */
package app.home.popup;

import android.view.View;

public class HtmlPopupDismissListener implements View.OnClickListener {
    public final HtmlPopup popup;

    public HtmlPopupDismissListener(HtmlPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
