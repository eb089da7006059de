/*
 * Starts a WeChat login from the login popup, but only when the static agreement check box is
 * ticked; otherwise a toast asks the user to read and accept the documents.
 */
package app.popup;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.lorrinor.ledati.MyApplication;
import app.widget.toast.ToastUtil;

public class WechatLoginClickListener implements View.OnClickListener {
    public final LoginPopup popup;

    public WechatLoginClickListener(LoginPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (LoginPopup.agreeCheckBox.isChecked()) {
            // The popup closes before the install check, so it is gone even when the app is
            // missing and the method returns early.
            popup.dismiss();
            if (!MyApplication.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast(MyApplication.appContext, "未安装微信", Toast.LENGTH_SHORT, 2);
                return ;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "ledati_wx_login";
            MyApplication.wxApi.sendReq(req);
        } else {
            ToastUtil.showToast(MyApplication.appContext, "请阅读《服务协议》《隐私政策》若同意请勾选", Toast.LENGTH_SHORT, 2);
        }
    }
}
