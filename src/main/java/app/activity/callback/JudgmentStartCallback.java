/*
 * Starts a quiz round from the server reply. On "200" it sets questionNumber to 1 and shows
 * "1/10", keeps reId as recordId and queId as questionId, shows the question, and creates and
 * starts a new QuestionTimer. "400" shows the server's errmsg, any other code a generic failure
 * toast, and both then finish the activity. onFinish dismisses the loading dialog if one is set.
 */
package app.activity.callback;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentStartCallback extends HttpCallback {
    public final JudgmentActivity activity;

    public JudgmentStartCallback(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // This reset to 1 is the base that JudgmentAnswerCallback counts up from with each
                // accepted answer.
                activity.questionNumber = 1;
                activity.judgmentQuestionCountTv.setText(activity.questionNumber + "/10");
                activity.recordId = data.getInt("reId");
                activity.questionId = data.getInt("queId");
                activity.judgmentQuestionTv.setText(data.getString("question"));
                // The timer is created with activity.new, so it is an inner instance tied to this
                // activity, and it starts only after the question text is shown.
                activity.questionTimer = activity.new QuestionTimer(30200L, 1000L);
                activity.questionTimer.start();
            } else {
                if (errcode.equals("400")) {
                    ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "获取数据失败", 0, 3);
                }
                // finish runs for every non-200 code, so a round that fails to start does not
                // leave the quiz screen open.
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
