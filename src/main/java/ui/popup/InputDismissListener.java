/*
 * Click handler that dismisses the InputPopup it was constructed with.
 */
package ui.popup;

import android.view.View;

public class InputDismissListener implements View.OnClickListener {

    public final InputPopup owner;

    public InputDismissListener(InputPopup owner){
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
