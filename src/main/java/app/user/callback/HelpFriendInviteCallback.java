/*
 * Handles the server reply to a help request from HelpFriendActivity, updating its invite button
 * and telling the user the outcome.
 */
package app.user.callback;

import app.widget.toast.ToastUtil;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.HelpFriendActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class HelpFriendInviteCallback extends HttpCallback {
	private final HelpFriendActivity activity;

	public HelpFriendInviteCallback(HelpFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				activity.helpFriendInviteBtn.setText("助力完成");
				// Disabling the button after success means the user cannot send the help request
				// again from this screen.
				activity.helpFriendInviteBtn.setEnabled(false);
				ToastUtil.showToast(MyApplication.appContext, "助力成功", 0, 1);
			} else {
				// Only errcode "400" shows the server's errmsg; every other failing code gets the
				// generic failure text.
				if (errcode.equals("400")) {
					ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
				} else {
					ToastUtil.showToast(MyApplication.appContext, "助力失败", 0, 3);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
