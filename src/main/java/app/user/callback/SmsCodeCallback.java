/*
 * Handles the reply to an SMS code request from LoginActivity. Success starts the activity's
 * countdown timer and stops the phone field from taking focus. A failing code, unreadable JSON or
 * a transport error all end in the same failure toast.
 */
package app.user.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

/**
 * Handles the SMS code request. The loading dialog is closed on every outcome.
 */
public class SmsCodeCallback extends HttpCallback {
	private final LoginActivity activity;

	public SmsCodeCallback(LoginActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				//关闭 loading dialog
				activity.loadingDialog.dismiss();
				activity.codeTimer.start();
				activity.userLoginPhoneNumberEt.setFocusable(false);
				ToastUtil.showToast(MyApplication.appContext, "验证码发送成功", 0, 1);
			} else {
				activity.loadingDialog.dismiss();
				ToastUtil.showToast(MyApplication.appContext, "发送失败请稍后再试", 0, 3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Routing a parse failure through onError gives the user the same message as a network
			// failure instead of leaving them with no feedback.
			onError(response);
		}
	}

	@Override
	public void onError(HttpResponse<String> response) {
		activity.loadingDialog.dismiss();
		ToastUtil.showToast(MyApplication.appContext, "发送失败请稍后再试", 0, 3);
	}

}
