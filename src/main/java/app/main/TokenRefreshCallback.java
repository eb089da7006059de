/*
 * Handles a token refresh reply. "200" stores the new token from data. "1001" marks the user
 * logged out, shows an expiry toast and posts UserDataChangedEvent(-1). Any other code, or
 * unparsable JSON, leaves stored state unchanged.
 */
package app.main;

import android.widget.Toast;

import common.util.AppPreferences;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.event.UserDataChangedEvent;
import app.widget.toast.ToastUtil;

import com.lorrinor.ledati.MyApplication;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRefreshCallback extends HttpCallback {
    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errCode = jsonObject.getString("errcode");
            if (errCode.equals("200")) {
                String token = jsonObject.getString("data");
                AppPreferences.putString(MyApplication.appContext, "token", token);
            } else if (errCode.equals("1001")) {
                // isLogin is written before the event is posted, so the logged-out flag has
                // already been stored when subscribers handle -1.
                AppPreferences.putBoolean(MyApplication.appContext, "isLogin", false);
                ToastUtil.showToast(MyApplication.appContext, "登录状态过期请重新登录", Toast.LENGTH_SHORT, 2);

                EventBus.getDefault().post(new UserDataChangedEvent(-1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
