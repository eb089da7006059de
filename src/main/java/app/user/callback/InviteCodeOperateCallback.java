/*
 * Reports the result of an invite code operation from InviteCodeActivity: success shows a fixed
 * message, failure shows the server's errmsg, and onFinish closes the activity's loading dialog.
 */
package app.user.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.InviteCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class InviteCodeOperateCallback extends HttpCallback {
	private final InviteCodeActivity activity;

	public InviteCodeOperateCallback(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				ToastUtil.showToast(MyApplication.appContext, "操作成功", 0, 1);
			} else {
				//失败信息
				ToastUtil.showToast(MyApplication.appContext,
							 jsonObject.getString("errmsg"),
							 0,
							 3
				);
			}


		} catch (JSONException e) {
			// If a failing reply has no errmsg, getString throws and the exception is only logged,
			// so the user sees no message at all.
			e.printStackTrace();
		}
	}

	/**
	 * The loading dialog is closed here rather than in onSuccess.
	 */
	@Override
	public void onFinish() {
		//关闭 loading dialog
		activity.loadingDialog.dismiss();
	}
}
