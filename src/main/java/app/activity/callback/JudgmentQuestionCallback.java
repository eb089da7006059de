/*
 * Turns the server reply to a judgment-question request into the activity's first question. On
 * errcode "200" it fills the ids, text and counter and starts a new timer; otherwise it toasts and
 * finishes the activity. onFinish closes the loading dialog.
 */
package app.activity.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class JudgmentQuestionCallback extends HttpCallback {
    private final JudgmentActivity activity;

    public JudgmentQuestionCallback(JudgmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // The counter restarts at 1, so each fresh round shows "1/10".
                activity.questionNumber = 1;
                activity.judgmentQuestionCountTv.setText(activity.questionNumber + "/10");
                activity.recordId = dataObject.getInt("reId");
                activity.questionId = dataObject.getInt("queId");
                activity.judgmentQuestionTv.setText(dataObject.getString("question"));
                // QuestionTimer is an inner class of the activity, hence activity.new; keeping it
                // in questionTimer lets the exit listener cancel it later.
                activity.questionTimer = activity.new QuestionTimer(30200, 1000);
                activity.questionTimer.start();
            } else {
                if (errcode.equals("400")) {
                    ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "获取数据失败", 0, 3);
                }
                // Both error branches finish the activity, but a JSONException only prints its
                // trace and leaves the activity open with no timer started.
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // The null check covers a loading dialog that was never created.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
