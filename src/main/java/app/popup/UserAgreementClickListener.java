/*
 * Opens the user service agreement in WebViewActivity when that link in the login popup is tapped.
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.lorrinor.ledati.user.activity.WebViewActivity;

public class UserAgreementClickListener implements View.OnClickListener {
    public final LoginPopup popup;

    @Override
    public void onClick(View v) {
        // The address and title travel as the extras keyed path and title, the same pair the
        // privacy-policy listener sends.
        Intent webView = new Intent(popup.context, WebViewActivity.class);
        webView.putExtra("path", "https://docs.example/service");
        webView.putExtra("title", "用户服务协议");
        popup.context.startActivity(webView);
    }

    public UserAgreementClickListener(LoginPopup popup) {this.popup = popup;}
}
