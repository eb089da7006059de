package app.user.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import b.h.a.g_2;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

/**
 * On success, this resets only the question text and the type index. The answer fields and
 * answerList are left as they were.
 */
public class MakeQuestionClearCallback extends d_2 {
	private final MakeQuestionActivity activity;

	public MakeQuestionClearCallback(MakeQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(a_2<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.a);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				//提交成功 设置默认
				activity.makeQuestionEt.setText("");
				activity.selectedAnswerIndex = -1;
				g_2.F0(MyApplication.appContext, "提交审核成功", 0, 1);
			} else {
				g_2.F0(MyApplication.appContext, "提交审核失败", 0, 3);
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
