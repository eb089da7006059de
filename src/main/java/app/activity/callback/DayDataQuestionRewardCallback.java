/*
 * Handles the reply to claiming the day's question reward. On errcode "200" it marks the
 * activity's first item button as done and disabled, has the activity reload its day list and
 * total grade, and shows a success toast. Other codes show a failure toast.
 */
package app.activity.callback;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataQuestionRewardCallback extends HttpCallback {
    public final DayDataActivity activity;

    public DayDataQuestionRewardCallback(DayDataActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                activity.dayDataItem1Btn.setText("已完成");
                // Disabled as well as relabelled, so the button takes no further taps.
                activity.dayDataItem1Btn.setEnabled(false);
                activity.dayDataItem1Btn.setBackgroundResource(R.mipmap.btn_done_bg);
                activity.loadDayList();
                activity.loadDayAllGrade();
                ToastUtil.showToast(MyApplication.appContext, "领取成功", 0, 1);
            } else {
                ToastUtil.showToast(MyApplication.appContext, "积分数据获取失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Runs after every outcome. The activity's loadingDialog must be set before the request is
        // sent.
        activity.loadingDialog.dismiss();
    }
}
