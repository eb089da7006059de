/*
 * Saves the "isPermissionShow" flag as true through the agreement popup's activity, then dismisses
 * the popup, so the flag is written before the window closes.
 */
package ui.popup;

import android.view.View;

import common.util.AppPreferences;

public class PermissionAgreeListener implements View.OnClickListener{

    public final AgreementPopup owner;

    public PermissionAgreeListener(AgreementPopup agreementPopup){
        this.owner = agreementPopup;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.putBoolean(owner.activity,"isPermissionShow",true);
        owner.dismiss();
    }
}
