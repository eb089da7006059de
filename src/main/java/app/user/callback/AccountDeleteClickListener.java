/*
 * Confirms account deletion from the settings screen. It closes the confirmation popup, shows a
 * loading dialog and posts the stored token to /user/accountDel, and AccountDeleteCallback handles
 * the reply.
 */
package app.user.callback;

import android.view.View;

import common.util.AppPreferences;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;

//注销登陆确认按钮监听器
public class AccountDeleteClickListener implements View.OnClickListener {
    public final SystemSettingActivity activity;

    public AccountDeleteClickListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoffPopup.dismiss();
        // The dialog is stored on the activity before the request starts because
        // AccountDeleteCallback.onFinish dismisses it from there.
        activity.dialog = AppPreferences.showLoadingDialog(activity, R.layout.activity_system_setting);
        String url = MyApplication.baseUrl + "/user/accountDel";
        new PostRequest<String>(url)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new AccountDeleteCallback(activity));
    }
}
