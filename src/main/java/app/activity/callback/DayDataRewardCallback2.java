package app.activity.callback;

import app.widget.toast.ToastUtil;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataRewardCallback2 extends d_2 {
    public final DayDataActivity activity;

    public DayDataRewardCallback2(DayDataActivity context) {
        activity = context;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                activity.dayDataItem1Btn.setText("已完成");
                activity.dayDataItem1Btn.setEnabled(false);
                activity.dayDataItem1Btn.setBackgroundResource(2131492956);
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
        activity.loadingDialog.dismiss();
    }
}
