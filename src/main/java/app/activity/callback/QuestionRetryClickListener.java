/*
 * Click handler in SelectQuestionActivity's revive-card popup that gives up the current question.
 * It first submits the question as timed out, then closes the popup and reopens the start popup.
 */
package app.activity.callback;

import android.view.View;

import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

public class QuestionRetryClickListener implements View.OnClickListener {
    public final SelectQuestionActivity activity;

    public QuestionRetryClickListener(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 提交超时题目
        SelectQuestionActivity.submitTimeOut(activity);

        // 关闭弹窗
        activity.reviveCardPopup.dismiss();

        // 显示开始答题弹窗
        activity.showStartPopup();
    }
}
