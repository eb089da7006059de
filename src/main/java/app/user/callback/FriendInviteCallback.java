/*
 * Handles the server reply to the invite submission sent by FriendInviteClickListener: errcode
 * "200" refreshes the activity's invite list and confirms the submission, and any other code shows
 * a failure toast.
 */
package app.user.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.FriendInviteActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class FriendInviteCallback extends HttpCallback {
	private final FriendInviteActivity activity;

	public FriendInviteCallback(FriendInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				FriendInviteActivity.refreshInviteList(activity);
				ToastUtil.showToast(
						MyApplication.appContext,
						"提交成功,三个工作日内审核完成",
						0,
						1
				);
			} else {
				ToastUtil.showToast(MyApplication.appContext, "提交失败请重试", 0, 3);
			}
		} catch (JSONException e) {
			// A body that is not valid JSON or lacks errcode is only logged, and the user sees no
			// toast.
			e.printStackTrace();
		}
	}
}
