/*
 * Closes the image popup when its close icon is tapped; taps on the image itself go to the
 * caller's listener.
 */
package app.popup;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final ImagePopup popup;

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    public DismissClickListener(ImagePopup popup) {this.popup = popup;}
}
