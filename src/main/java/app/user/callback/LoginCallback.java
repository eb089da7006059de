/*
 * Completes phone login for LoginActivity. On errcode "200" it copies the user profile, token,
 * points and money into AppPreferences, marks the app as logged in, posts a LoginEvent, then moves
 * to MainActivity and closes the login screen. Codes "400" and "300" show the server's message,
 * transport errors show a fixed failure toast, and onFinish closes the loading dialog.
 */
package app.user.callback;

import android.content.Intent;

import app.widget.toast.ToastUtil;
import common.util.AppPreferences;
import org.greenrobot.eventbus.EventBus;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.LoginEvent;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class LoginCallback extends HttpCallback {
	private final LoginActivity activity;

	public LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");

			if (errcode.equals("200")) {
				//登陆成功
				JSONObject data = jsonObject.getJSONObject("data");
				JSONObject user = data.getJSONObject("user");
				// Values are saved one by one, so a reply missing a later field such as vipEnd
				// throws after the earlier keys are already stored. In that case isLogin is never
				// set and the screen is not left.
				AppPreferences.putString(MyApplication.appContext, "id", user.getString("id"));
				AppPreferences.putString(MyApplication.appContext, "phone", user.getString("phone"));
				AppPreferences.putString(
						MyApplication.appContext,
						"nickName",
						user.getString("nickName")
				);
				AppPreferences.putString(
						MyApplication.appContext,
						"account",
						user.getString("account")
				);
				AppPreferences.putString(
						MyApplication.appContext,
						"avatar",
						user.getString("avatar")
				);
				AppPreferences.putInt(MyApplication.appContext, "isvip", user.getInt("isvip"));
				AppPreferences.putInt(MyApplication.appContext, "state", user.getInt("state"));
				AppPreferences.putString(
						MyApplication.appContext,
						"channel",
						user.getString("channel")
				);
				AppPreferences.putString(
						MyApplication.appContext,
						"vipEnd",
						user.getString("vipEnd")
				);

				// This token is what FriendInviteClickListener later sends with each invite
				// request.
				AppPreferences.putString(MyApplication.appContext, "token", data.getString("token"));

				AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
				AppPreferences.putInt(MyApplication.appContext, "grade", data.getInt("grade"));
				// The server's money field is stored under the key excMoney, so readers must use
				// that key, not money.
				AppPreferences.putInt(
						MyApplication.appContext,
						"excMoney",
						data.getInt("money")
				);

				//关闭 loading dialog
				activity.loadingDialog.dismiss();
				if (data.getInt("jrtt") == 1) {
					boolean initFlag = MyApplication.initFlag;
				}

				LoginEvent messageEvent = new LoginEvent(0);
				EventBus.getDefault().post(messageEvent);
				Intent intent = new Intent(activity, MainActivity.class);
				//已存在则移到前台
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
				// stacking a new one, and finish then removes the login screen from the back
				// stack.
				activity.startActivity(intent);
				//结束掉activity。
				activity.finish();
			} else if (errcode.equals("400") || errcode.equals("300")) {
				ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(HttpResponse<String> response) {
		super.onError(response);
		ToastUtil.showToast(
				MyApplication.appContext,
				"登录失败请稍后再试",
				0,
				3
		);
	}

	@Override
	public void onFinish() {
		//关闭 loading dialog
		activity.loadingDialog.dismiss();
	}
}
