/*
 * Applies the server's answer to a nickname change started by NicknameSubmitClickListener. On
 * success, the nickname returned in data is saved to preferences and shown on the user info
 * screen. A non-success code and an unparsable body both show the same retry toast. onFinish then
 * dismisses the loading dialog and the nickname popup.
 */
package app.user.callback;

import android.widget.Toast;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

//昵称修改请求
public class NicknameUpdateCallback extends HttpCallback {

    public final UserInfoActivity activity;

    public NicknameUpdateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                // The saved value comes from the server's data field, not from the typed text. The
                // label is then read back from preferences, so both show what the server returned.
                AppPreferences.putString(MyApplication.appContext,"nickName",jsonObject.getString("data"));
                activity.userInfoUserNameTv.setText(AppPreferences.getString(MyApplication.appContext,"nickName"));
                ToastUtil.showToast(MyApplication.appContext, "修改成功",Toast.LENGTH_SHORT, 1);
            } else {
                ToastUtil.showToast(MyApplication.appContext, "修改失败请重试",Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike most callbacks here, a parse failure also tells the user, using the same
            // message as a rejected change.
            ToastUtil.showToast(MyApplication.appContext, "修改失败请重试",Toast.LENGTH_SHORT, 3);
        }
    }

    @Override
    public void onFinish() {
        activity.pendingDialog.dismiss();
        // The popup is only dismissed when present, and in that case it closes whether the change
        // succeeded or not.
        if(activity.nicknamePopup != null)
            activity.nicknamePopup.dismiss();
    }
}
