/*
 * Handles the double-points claim response. On errcode "200" it records the claim in preferences,
 * shows a success toast, stores the returned "data" integer as "grade" and posts a
 * UserDataChangedEvent on the default EventBus so subscribers refresh. Any other errcode only
 * shows a failure toast.
 */
package app.home.score;

import app.event.UserDataChangedEvent;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class DoubleSignCallback extends HttpCallback {
    public final HomeFragment fragment;

    public DoubleSignCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> resp) {
        try {
            JSONObject object = new JSONObject(resp.body);
            String errcode = object.getString("errcode");
            if (errcode.equals("200")) {
                // The "doubleSign" flag is written before "data" is read, so a "200" response
                // without an integer "data" still marks the claim, but grade stays unchanged and
                // no event is posted.
                AppPreferences.putBoolean(MyApplication.appContext, "doubleSign", true);
                ToastUtil.showToast(MyApplication.appContext, "双倍积分领取成功", 0, 1);
                int grade = object.getInt("data");
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);
                EventBus.getDefault().post(new UserDataChangedEvent(0));
            } else {
                ToastUtil.showToast(MyApplication.appContext, "数据异常领取失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
