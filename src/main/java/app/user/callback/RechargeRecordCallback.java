/*
 * Loads the user's recharge history into RechargeRecordActivity's list. On "200" with at least one
 * entry, it stores a new PayRecordAdapter on the activity and attaches it to rechargeCordRv. An
 * empty array keeps whatever adapter was already there, and any other code shows a failure toast.
 * A body that cannot be parsed is only logged.
 */
package app.user.callback;

import android.widget.Toast;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import ui.adapter.PayRecordAdapter;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.RechargeRecordActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//充值记录获取请求
public class RechargeRecordCallback extends HttpCallback {

    public final RechargeRecordActivity activity;

    public RechargeRecordCallback(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                if(jsonArray.length() > 0) {
                    // The adapter is saved in activity.rechargeAdapter before being attached, so
                    // the field and the list refer to the same instance.
                    activity.rechargeAdapter = new PayRecordAdapter(activity,jsonArray);
                    activity.rechargeCordRv.setAdapter(activity.rechargeAdapter);
                }
            }else {
                ToastUtil.showToast(MyApplication.appContext, "获取数据失败", Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
