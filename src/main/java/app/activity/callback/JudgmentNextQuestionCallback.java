/*
 * Replaces the current question with a new one from the server without advancing the round. On
 * "200" it clears the selection, resets both answer buttons and shows data.question with its
 * queId, and any other code shows an error toast and finishes the activity. onFinish dismisses the
 * loading dialog.
 */
package app.activity.callback;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentNextQuestionCallback extends HttpCallback {
    public final JudgmentActivity activity;

    public JudgmentNextQuestionCallback(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                // Unlike JudgmentAnswerCallback, questionNumber and the count label stay the same,
                // so the new question keeps the current slot in the round.
                activity.selectedAnswer = -1;
                JSONObject data = jsonObject.getJSONObject("data");
                activity.judgmentQuestionTv.setText(data.getString("question"));
                activity.judgmentAnswerRightBtn.setBackgroundResource(R.drawable.border_solid);
                activity.judgmentAnswerErrorBtn.setBackgroundResource(R.drawable.border_solid);
                // questionId must be updated so the next answer is sent for the question now
                // shown.
                activity.questionId = data.getInt("queId");
            } else {
                ToastUtil.showToast(MyApplication.appContext, "数据异常", 0, 3);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
