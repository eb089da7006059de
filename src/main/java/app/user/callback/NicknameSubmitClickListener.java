/*
 * Validates the nickname typed into the popup. If it passes, the nickname is sent with the stored
 * token to /user/userChangeNickName, and NicknameUpdateCallback handles the reply. The input is
 * trimmed first, then rejected if it is empty or if AppPreferences.isValidText refuses it. Each
 * rejection shows its own warning toast and sends no request.
 */
package app.user.callback;

import android.view.View;
import android.widget.Toast;

import app.widget.toast.ToastUtil;
import common.util.AppPreferences;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

//昵称修改提交按钮监听器
public class NicknameSubmitClickListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    public NicknameSubmitClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, input of only spaces such as "   " becomes "" and is rejected by
        // the length check; the trimmed value is also what gets sent.
        final String name = activity.nicknamePopup.inputField.getText().toString().trim();
        if(name.length() <= 0) {
            ToastUtil.showToast(MyApplication.appContext, "请正确输入",Toast.LENGTH_SHORT, 2);
        }else {
            if(!AppPreferences.isValidText(name)) {
                ToastUtil.showToast(MyApplication.appContext, "不能包含特殊字符",Toast.LENGTH_SHORT, 2);
            } else {
                // Assigned before the request so that NicknameUpdateCallback.onFinish can dismiss
                // it.
                activity.pendingDialog = AppPreferences.showLoadingDialog(activity, R.layout.user_info_activity);
                String url = MyApplication.baseUrl + "/user/userChangeNickName";
                new PostRequest<String>(url)
                        .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                        .params("name", name)
                        .execute(new NicknameUpdateCallback(activity));
            }
        }
    }
}
