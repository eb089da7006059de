/*
 * Click handler that dismisses the AgreementPopup and then finishes the Activity it was built
 * with.
 */
package ui.popup;

import android.view.View;

public class ExitListener implements View.OnClickListener {

    public final AgreementPopup owner;

    public ExitListener(AgreementPopup agreementPopup){
        this.owner = agreementPopup;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.activity.finish();
    }

}
