/*
 * Refreshes the user's points on the recharge screen. When errcode is "200", it stores data.grade
 * as grade and data.money as excMoney. It then redraws RechargeActivity's points label from the
 * stored value and posts UserDataChangedEvent(1) on the default EventBus. Any other code leaves
 * the preferences and the label untouched and shows no message.
 */
package app.user.callback;

import app.event.UserDataChangedEvent;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

//积分数据刷新请求
public class RechargeGradeCallback extends HttpCallback {

    public final RechargeActivity activity;

    public RechargeGradeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // If grade is present but money is missing, grade has already been saved when
                // getInt throws. excMoney, the label and the event are then skipped, because the
                // exception jumps to the catch.
                AppPreferences.putInt(MyApplication.appContext,"grade",dataObject.getInt("grade"));
                AppPreferences.putInt(MyApplication.appContext,"excMoney",dataObject.getInt("money"));
                // The label is read back from preferences, so a stored grade of 120 shows as
                // 我的积分：120.
                activity.rechargeAllGradeTv.setText("我的积分："+ AppPreferences.getInt(MyApplication.appContext, "grade"));
                EventBus.getDefault().post(new UserDataChangedEvent(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
