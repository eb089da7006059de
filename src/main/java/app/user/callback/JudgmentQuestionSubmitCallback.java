package app.user.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

/**
 * On success, this resets only the question text and the chosen answer. The answer fields and
 * answerList are left as they were.
 */
public class JudgmentQuestionSubmitCallback extends HttpCallback {
	private final MakeQuestionActivity activity;

	public JudgmentQuestionSubmitCallback(MakeQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				//提交成功 设置默认
				activity.makeQuestionEt.setText("");
				activity.selectedAnswerIndex = -1;
				ToastUtil.showToast(MyApplication.appContext, "提交审核成功", 0, 1);
			} else {
				ToastUtil.showToast(MyApplication.appContext, "提交审核失败", 0, 3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		//关闭 loading dialog
		activity.loadingDialog.dismiss();
	}
}
