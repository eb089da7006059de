/*
 * Click handler that dismisses the ConfirmPopup passed to its constructor.
 */
package ui.popup;

import android.view.View;

public class DismissListener implements View.OnClickListener {

    public final ConfirmPopup owner;

    public DismissListener(ConfirmPopup owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
