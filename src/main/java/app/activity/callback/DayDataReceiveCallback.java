/*
 * Processes the reply to claiming the third daily task's reward. On errcode "200" it locks the
 * third button in its finished look, reloads the day list and total grade through the activity,
 * and shows a success toast. Any other code shows a failure toast. onFinish dismisses the
 * activity's loading dialog, so closing it does not depend on which errcode branch ran.
 */
package app.activity.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.widget.toast.ToastUtil;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataReceiveCallback extends HttpCallback {
    public final DayDataActivity activity;

    public DayDataReceiveCallback(DayDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            if (jsonObject.getString("errcode").equals("200")) {
                activity.dayDataItem3Btn.setText("已完成");
                activity.dayDataItem3Btn.setEnabled(false);
                activity.dayDataItem3Btn.setBackgroundResource(R.drawable.common_f3_bg_shape_01);

                // 刷新数据
                activity.loadDayList();
                // Reloading after a successful claim makes the list and the total grade reflect
                // the points just taken.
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
        // The loading dialog is closed here rather than inside onSuccess, so a parse exception
        // does not leave it showing.
        activity.loadingDialog.dismiss();
    }
}
