/*
 * Handles the reply to a question submission from MakeQuestionActivity that includes answer
 * fields. On errcode "200" it empties the question, the right answer and the three wrong answer
 * fields, resets the chosen answer and clears answerList so the next question starts blank. Other
 * codes show a failure toast.
 */
package app.user.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class SelectQuestionSubmitCallback extends HttpCallback {
	private final MakeQuestionActivity activity;

	public SelectQuestionSubmitCallback(MakeQuestionActivity activity) {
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
				activity.xuanzeRightAnswerEt.setText("");
				activity.xuanzeErrorAnswerEt1.setText("");
				activity.xuanzeErrorAnswerEt2.setText("");
				activity.xuanzeErrorAnswerEt3.setText("");
				activity.selectedAnswerIndex = -1;
				// Clearing answerList together with the fields keeps the list from carrying
				// answers from the submitted question into the next one.
				activity.answerList.clear();

				ToastUtil.showToast(MyApplication.appContext, "提交审核成功", 0, 1);
			} else {
				ToastUtil.showToast(MyApplication.appContext, "提交审核失败", 0, 3);
			}
		} catch (JSONException e) {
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
