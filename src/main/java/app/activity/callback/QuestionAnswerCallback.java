/*
 * Handles the server reply after an answer is submitted on SelectQuestionActivity. Code "200"
 * brings the next question: its id, record id, type, text and answers are copied onto the
 * activity, the adapter is pointed at the new answers with nothing selected, and a fresh countdown
 * starts. Code "300" stops the timer and hands control to checkReviveCard. Any other code stops
 * the timer, shows an error toast and closes the activity. Unlike the load reply, this one also
 * sets recordId from reId.
 */
package app.activity.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.widget.toast.ToastUtil;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerCallback extends HttpCallback {
    public final SelectQuestionActivity activity;

    public QuestionAnswerCallback(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // -1 clears the previous choice on the activity, and the adapter gets the same
                // reset below, so no answer is preselected for the new question.
                activity.selectedAnswerId = -1;
                activity.questionId = data.getInt("queId");
                activity.recordId = data.getInt("reId");
                activity.questionType = data.getInt("queType");
                activity.questionText = data.getString("question");
                activity.answerArray = data.getJSONArray("answer");
                activity.selectQuestionTv.setText(activity.questionText);

                activity.answerAdapter.data = activity.answerArray;
                activity.answerAdapter.selectedPosition = -1;
                // The adapter's data field is replaced directly, so notifyDataSetChanged is needed
                // for the list to redraw.
                activity.answerAdapter.notifyDataSetChanged();

                // 重置回答倒计时
                activity.countDownTimer = activity.new AnswerCountDownTimer(30200, 1000);
                activity.countDownTimer.start();
            } else if (errcode.equals("300")) {
                // 取消计时器
                activity.countDownTimer.cancel();
                SelectQuestionActivity.checkReviveCard(activity);
            } else {
                // 取消计时器
                activity.countDownTimer.cancel();
                ToastUtil.showToast(MyApplication.appContext, "数据异常", 0, 3);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is closed only when one exists, because loadingDialog may be null.
     */
    @Override
    public void onFinish() {
        // 关闭加载进度弹窗
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
