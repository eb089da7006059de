/*
 * Click handler that dismisses the ButtonPopup it was created with.
 */
package ui.popup;

import android.view.View;

public class CloseListener implements View.OnClickListener {

    public final ButtonPopup owner;

    public CloseListener(ButtonPopup owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
