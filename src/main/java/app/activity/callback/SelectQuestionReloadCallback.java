/*
 * Reloads a select question from the server reply, much like the first load, and updates ids, text
 * and answer list. On errcode "200" it restarts the existing countdown timer rather than creating
 * one; on any other code it toasts and finishes the activity. onFinish closes the loading dialog.
 */
package app.activity.callback;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class SelectQuestionReloadCallback extends HttpCallback {
    private final SelectQuestionActivity activity;

    public SelectQuestionReloadCallback(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                try {
                    // Clearing the selection to -1 keeps an answer chosen for the old question
                    // from being sent for the new one.
                    activity.selectedAnswerId = -1;
                    activity.questionId = dataObject.getInt("queId");
                    activity.recordId = dataObject.getInt("reId");
                    activity.questionText = dataObject.getString("question");
                    activity.answerArray = dataObject.getJSONArray("answer");
                    activity.selectQuestionTv.setText(activity.questionText);
                    activity.answerAdapter.data = activity.answerArray;
                    activity.answerAdapter.selectedPosition = -1;
                    activity.answerAdapter.notifyDataSetChanged();
                    // No new timer is made here, so countDownTimer must already have been created
                    // by an earlier load or data callback.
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
                activity.finish();
            }
        } catch (JSONException e) {
            // A malformed body only prints a trace; the dialog is still closed in onFinish.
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
