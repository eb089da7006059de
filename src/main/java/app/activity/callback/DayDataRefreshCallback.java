/*
 * Renders the three daily tasks on DayDataActivity from one status response. After checking
 * errcode "200", it reads the data object and sets each task's count label, progress bar, button
 * text, enabled flag and background drawable. Task one depends on "question" and "qsGrade", task
 * two on "recharge", and task three on the nested "pdTask" object's "succ" and "count". A non-200
 * code changes nothing. A missing key throws JSONException and stops the update part way, so
 * earlier tasks may already show new values while later ones keep old ones.
 */
package app.activity.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataRefreshCallback extends HttpCallback {
    public final DayDataActivity activity;

    public DayDataRefreshCallback(DayDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                // data must hold question, qsGrade, recharge and a pdTask object; each is read
                // only when its task is reached below.
                JSONObject data = jsonObject.getJSONObject("data");

                // 对题目状态做出判断
                if (data.getString("question").equals("0")) {
                    // 无法领取状态
                    activity.dayDataItem1CountTv.setText("0/1");
                    activity.dayDataItem1Probar.setProgress(0);
                    activity.dayDataItem1Btn.setText("未完成");
                    activity.dayDataItem1Btn.setEnabled(false);
                    activity.dayDataItem1Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                } else {
                    // 完成状态
                    activity.dayDataItem1CountTv.setText("1/1");
                    // Any question value other than "0" counts as done, and the button state is
                    // then decided by qsGrade.
                    activity.dayDataItem1Probar.setProgress(100);
                    // A qsGrade other than "0" means the points were already taken, so the button
                    // is disabled with the finished background. "0" enables it with the claim
                    // text.
                    if (!data.getString("qsGrade").equals("0")) {
                        // 已领取
                        activity.dayDataItem1Btn.setText("已完成");
                        activity.dayDataItem1Btn.setEnabled(false);
                        activity.dayDataItem1Btn.setBackgroundResource(R.drawable.common_f3_bg_shape_01);
                    } else {
                        // 可领取
                        activity.dayDataItem1Btn.setText("领取积分");
                        activity.dayDataItem1Btn.setEnabled(true);
                        activity.dayDataItem1Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                    }
                }

                // 对充值状态做出判断
                if (data.getString("recharge").equals("0")) {
                    // 未充值
                    activity.dayDataItem2CountTv.setText("0/1");
                    // Task two's button enabled flag is not set in either branch, only its text
                    // and background, so it keeps whatever enabled value it already had.
                    activity.dayDataItem2Probar.setProgress(0);
                    activity.dayDataItem2Btn.setText("未完成");
                    activity.dayDataItem2Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                } else {
                    // 已充值
                    activity.dayDataItem2CountTv.setText("1/1");
                    activity.dayDataItem2Probar.setProgress(100);
                    activity.dayDataItem2Btn.setText("已完成");
                    activity.dayDataItem2Btn.setBackgroundResource(R.drawable.common_f3_bg_shape_01);
                }

                // 对pdTask任务状态做出判断
                JSONObject pdTask = data.getJSONObject("pdTask");
                // succ is compared as a string against "0", "2" and "3". Any other value, for
                // example "1", falls through to the claimable state in the last branch.
                if (pdTask.getString("succ").equals("0")) {
                    // 未开始
                    activity.dayDataItem3CountTv.setText("0/2");
                    activity.dayDataItem3Probar.setProgress(0);
                    activity.dayDataItem3Btn.setText("未完成");
                    activity.dayDataItem3Btn.setEnabled(false);
                    activity.dayDataItem3Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                } else if (pdTask.getString("succ").equals("2")) {
                    // 已完成
                    activity.dayDataItem3CountTv.setText("2/2");
                    activity.dayDataItem3Probar.setProgress(100);
                    activity.dayDataItem3Btn.setEnabled(false);
                    activity.dayDataItem3Btn.setText("已完成");
                    activity.dayDataItem3Btn.setBackgroundResource(R.drawable.common_f3_bg_shape_01);
                } else if (pdTask.getString("succ").equals("3")) {
                    // 部分完成
                    int count = pdTask.getInt("count");
                    // The label shows the raw count, so count 1 gives "1/2".
                    activity.dayDataItem3CountTv.setText(count + "/2");
                    // 按完成数量计算进度
                    activity.dayDataItem3Probar.setProgress((int) (count / 2.0 * 100));
                    activity.dayDataItem3Btn.setText("未完成");
                    activity.dayDataItem3Btn.setEnabled(false);
                    activity.dayDataItem3Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                } else {
                    // 已达到可领取状态
                    activity.dayDataItem3CountTv.setText("2/2");
                    // This is the only branch that enables the third button, labelled for an
                    // immediate claim.
                    activity.dayDataItem3Probar.setProgress(100);
                    activity.dayDataItem3Btn.setEnabled(true);
                    activity.dayDataItem3Btn.setText("立即领取");
                    activity.dayDataItem3Btn.setBackgroundResource(R.drawable.common_ft_bg_shape_01);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged, and updates already applied stay on screen.
            e.printStackTrace();
        }
    }
}
