/*
 * Opens the privacy policy page in WebViewActivity when that link in the login popup is tapped.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.lorrinor.ledati.user.activity.WebViewActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final LoginPopup popup;

    @Override
    public void onClick(View v) {
        // The popup's context is the Activity passed to LoginPopup, so the intent starts without a
        // new-task flag.
        Intent webView = new Intent(popup.context, WebViewActivity.class);
        webView.putExtra("path", "https://docs.example/policy");
        webView.putExtra("title", "用户隐私政策");
        popup.context.startActivity(webView);
    }

    public PrivacyPolicyClickListener(LoginPopup popup) {this.popup = popup;}
}
