/*
 * Applies the server reply for a further select question to the activity. On errcode "200" it
 * clears the chosen answer, stores the question fields, swaps the answer list into the adapter and
 * starts a fresh countdown timer. Any other code only shows a toast; onFinish closes the loading
 * dialog.
 */
package app.activity.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class SelectQuestionDataCallback extends HttpCallback {
    private final SelectQuestionActivity activity;

    public SelectQuestionDataCallback(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // -1 marks that no answer is chosen yet, so the previous question's choice cannot
                // carry over.
                activity.selectedAnswerId = -1;
                activity.questionId = dataObject.getInt("queId");
                // This reads queType but not reId, so recordId keeps whatever value it had before.
                activity.questionType = dataObject.getInt("queType");
                activity.questionText = dataObject.getString("question");
                activity.answerArray = dataObject.getJSONArray("answer");
                activity.selectQuestionTv.setText(activity.questionText);
                // The adapter gets the new array and its highlight is reset to -1 before
                // notifyDataSetChanged, so the redraw shows no row selected.
                activity.answerAdapter.data = activity.answerArray;
                activity.answerAdapter.selectedPosition = -1;
                activity.answerAdapter.notifyDataSetChanged();
                // A new timer built with 30200 and 1000 ms is created for each question.
                activity.countDownTimer = activity.new AnswerCountDownTimer(30200, 1000);
                activity.countDownTimer.start();
            } else {
                // Unlike the load and reload callbacks, a failure here leaves the activity open.
                ToastUtil.showToast(MyApplication.appContext, "数据异常", 0, 3);
            }
        } catch (JSONException e) {
            // If a field in data is missing, fields set before it stay updated while the list and
            // timer are left as they were.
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
