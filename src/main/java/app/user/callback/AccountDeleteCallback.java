/*
 * Handles the server reply to the account deletion request sent by AccountDeleteClickListener.
 * When errcode is "200" it clears the stored login flag and token, posts UserDataChangedEvent(-1)
 * on the default EventBus and closes the settings activity. Any other code shows a failure toast,
 * and an unparsable body is only logged. onFinish dismisses the loading dialog that the click
 * listener stored in activity.dialog.
 */
package app.user.callback;

import android.widget.Toast;

import app.event.UserDataChangedEvent;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

//注销登陆操作请求
public class AccountDeleteCallback extends HttpCallback {

    /**
     * Settings screen whose loading dialog and finish() this callback uses.
     */
    public final SystemSettingActivity activity;

    public AccountDeleteCallback(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                // Login state is cleared before the event is posted, so anything that reads the
                // preferences after receiving the event sees the logged-out values.
                AppPreferences.putBoolean(MyApplication.appContext,"isLogin",false);
                AppPreferences.putString(MyApplication.appContext,"token","");
                EventBus.getDefault().post(new UserDataChangedEvent(-1));
                activity.finish();
                Toast.makeText(MyApplication.appContext, "提交成功",Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(MyApplication.appContext, "账号数据异常操作失败",Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // The click listener assigns this dialog before it executes the request, so the field is
        // already set for this request.
        activity.dialog.dismiss();
    }
}
