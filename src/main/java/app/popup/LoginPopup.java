/*
 * Builds the full-screen login popup and wires each control to a listener that holds this popup.
 * The close icon dismisses it, the two document links open pages in an in-app web view, and the
 * WeChat and phone buttons start a login. The agreement check box is kept in a static field, which
 * WechatLoginClickListener reads before it starts a login.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrinor.ledati.R;

public class LoginPopup extends PopupWindow {

    public static CheckBox agreeCheckBox;
    public ImageView wechatIcon;
    public View contentView;
    public Context context;

    public LoginPopup(Activity context){
        super(context);
        this.context = context;

        //通过layoutInflater加载视图
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.login_popup, null);

        this.wechatIcon = contentView.findViewById(R.id.login_popup_wechat_login_button);
        ImageView closeIcon = contentView.findViewById(R.id.login_popup_close_button);
        // Each new LoginPopup overwrites this static reference, so listeners read the check box of
        // the popup built most recently.
        LoginPopup.agreeCheckBox = contentView.findViewById(R.id.login_popup_agree_activity);

        TextView userAgreement = contentView.findViewById(R.id.login_popup_user_agreement);
        TextView privacyPolicy = contentView.findViewById(R.id.login_popup_privacy_policy);

        userAgreement.setOnClickListener(new UserAgreementClickListener(this));

        privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));

        this.wechatIcon.setOnClickListener(new WechatLoginClickListener(this));
        contentView.findViewById(R.id.login_popup_phone_login).setOnClickListener(new PhoneLoginClickListener(this));

        closeIcon.setOnClickListener(new CloseClickListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Making the popup focusable lets it take key events such as back, which LayoutPopup does
        // not do.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setClippingEnabled(false);
    }
}
