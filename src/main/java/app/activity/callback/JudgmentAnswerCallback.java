/*
 * Handles the server verdict on an answer in JudgmentActivity's two-button quiz. "200" advances
 * the counter, clears the selection, resets both answer buttons and shows the next question and
 * its queId. Every other code first cancels questionTimer and sends message 330 to timerHandler.
 * After that, "300" opens wrongAnswerPopup with a continue button and a leave button, "330" shows
 * the time-up popup, and any other code shows an error toast and finishes. onFinish dismisses the
 * loading dialog when one exists.
 */
package app.activity.callback;

import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.home.popup.ImagePopup;
import common.util.AppPreferences;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentAnswerCallback extends HttpCallback {
    public final JudgmentActivity activity;

    public JudgmentAnswerCallback(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                // The counter rises before the label is set, so after the first accepted answer it
                // reads "2/10".
                activity.questionNumber++;
                // -1 marks that no answer is chosen yet for the new question.
                activity.selectedAnswer = -1;
                activity.judgmentQuestionCountTv.setText(activity.questionNumber + "/10");
                JSONObject data = jsonObject.getJSONObject("data");
                activity.judgmentQuestionTv.setText(data.getString("question"));
                activity.judgmentAnswerRightBtn.setBackgroundResource(R.drawable.border_solid);
                activity.judgmentAnswerErrorBtn.setBackgroundResource(R.drawable.border_solid);
                activity.questionId = data.getInt("queId");
            } else if (errcode.equals("300")) {
                // Cancelling before posting to timerHandler stops further ticks while a popup is
                // shown.
                activity.questionTimer.cancel();
                Message msg = new Message();
                msg.what = 330;
                activity.timerHandler.sendMessage(msg);
                // As in JudgmentReviveClickListener, the first button restarts at once through
                // startQuestion when the stored "grade" is at least 100, and otherwise loads a
                // reward video ad through RewardVideoLoadListener; the second button finishes the
                // activity.
                activity.wrongAnswerPopup = new ImagePopup(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.wrongAnswerPopup.dismiss();
                        activity.selectedAnswer = -1;
                        activity.judgmentAnswerRightBtn.setBackgroundResource(R.drawable.border_solid);
                        activity.judgmentAnswerErrorBtn.setBackgroundResource(R.drawable.border_solid);
                        activity.timeUpPopup.dismiss();
                        if (AppPreferences.getInt(MyApplication.appContext, "grade") >= 100) {
                            JudgmentActivity.startQuestion(activity);
                        } else {
                            activity.adNative.loadRewardVideoAd(activity.adSlot,new RewardVideoLoadListener(activity, "激励视频"));
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.wrongAnswerPopup.dismiss();
                        activity.finish();
                    }
                });
                // The inflated layout serves only as the anchor view for showAtLocation; the popup
                // is centred with zero offset.
                View contentView = LayoutInflater.from(activity).inflate(R.layout.activity_judgment_answer, null);
                activity.wrongAnswerPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
            } else if (errcode.equals("330")) {
                activity.questionTimer.cancel();
                Message msg = new Message();
                msg.what = 330;
                activity.timerHandler.sendMessage(msg);
                JudgmentActivity.showTimeUpPopup(activity);
            } else {
                activity.questionTimer.cancel();
                Message msg = new Message();
                msg.what = 330;
                activity.timerHandler.sendMessage(msg);
                // The toast uses the application context, so it can still show after finish closes
                // the screen.
                ToastUtil.showToast(MyApplication.appContext, "数据异常", 0, 3);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // The null check covers answers sent while no loading dialog was created.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
