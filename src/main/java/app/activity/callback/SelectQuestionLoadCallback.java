/*
 * Loads the first select question into the activity from the server reply. On errcode "200" it
 * records the question and record ids, shows the text and answers, and starts a new countdown
 * timer. A "400" reply shows the server's errmsg, any other code a fixed message, and both then
 * finish the activity. onFinish closes the loading dialog.
 */
package app.activity.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class SelectQuestionLoadCallback extends HttpCallback {
    private final SelectQuestionActivity activity;

    public SelectQuestionLoadCallback(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // The inner catch keeps partial results: if "answer" is missing, questionId,
                // recordId and questionText are already updated but the adapter is unchanged and
                // no timer starts.
                try {
                    activity.selectedAnswerId = -1;
                    activity.questionId = dataObject.getInt("queId");
                    // reId is read here, giving recordId the value later question requests rely
                    // on.
                    activity.recordId = dataObject.getInt("reId");
                    activity.questionText = dataObject.getString("question");
                    activity.answerArray = dataObject.getJSONArray("answer");
                    activity.selectQuestionTv.setText(activity.questionText);
                    activity.answerAdapter.data = activity.answerArray;
                    activity.answerAdapter.selectedPosition = -1;
                    activity.answerAdapter.notifyDataSetChanged();
                    // Each loaded question gets a new timer built with 30200 and 1000 ms.
                    activity.countDownTimer = activity.new AnswerCountDownTimer(30200, 1000);
                    activity.countDownTimer.start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (errcode.equals("400")) {
                    ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);

                } else {
                    ToastUtil.showToast(MyApplication.appContext, "获取数据失败", 0, 3);

                }
                // Finishing only follows a non-200 code; a parse failure leaves the activity open.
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
