/*
 * Starts WebViewActivity from the agreement popup's activity, passing the privacy policy page
 * under "path" and its title under "title". onClick does not dismiss the popup.
 */
package ui.popup;

import android.content.Intent;
import android.view.View;

import com.lorrinor.ledati.user.activity.WebViewActivity;

public class PrivacyPolicyListener implements View.OnClickListener {

    public final AgreementPopup owner;

    public PrivacyPolicyListener(AgreementPopup agreementPopup){
        this.owner = agreementPopup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity,WebViewActivity.class);
        intent.putExtra("path","https://www.vendor.example/privacyPolicy");
        intent.putExtra("title","乐答题隐私政策");
        owner.activity.startActivity(intent);
    }
}
