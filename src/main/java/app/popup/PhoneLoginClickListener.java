/*
 * On click, dismisses the login popup and then starts LoginActivity from the popup's context.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.lorrinor.ledati.user.activity.LoginActivity;

public class PhoneLoginClickListener implements View.OnClickListener {
    public final LoginPopup popup;

    public PhoneLoginClickListener(LoginPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        popup.context.startActivity(new Intent(popup.context, LoginActivity.class));
    }
}
