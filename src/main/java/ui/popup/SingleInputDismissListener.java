/*
 * Click handler that dismisses the SingleInputPopup passed to its constructor when its view is
 * clicked.
 */
package ui.popup;

import android.view.View;

public class SingleInputDismissListener implements View.OnClickListener {

    public final SingleInputPopup owner;

    public SingleInputDismissListener(SingleInputPopup singleInputPopup) {
        this.owner = singleInputPopup;
    }
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
