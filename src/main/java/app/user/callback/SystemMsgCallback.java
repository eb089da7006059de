/*
 * Loads system messages into SystemMsgActivity's list. On "200" with a non-empty data array, a
 * MessageAdapter is built on that array and shown in msgRv. Another code shows a failure toast,
 * and a parse error is only logged.
 */
package app.user.callback;

import android.widget.Toast;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import ui.adapter.MessageAdapter;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.SystemMsgActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//系统消息获取请求
public class SystemMsgCallback extends HttpCallback {

    public final SystemMsgActivity activity;

    public SystemMsgCallback(SystemMsgActivity activity) {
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
                    // The adapter is kept in activity.msgAdapter and then set on msgRv, so both
                    // refer to one instance. With an empty array neither is replaced.
                    activity.msgAdapter = new MessageAdapter(activity,jsonArray);
                    activity.msgRv.setAdapter(activity.msgAdapter);
                }
            }else {
                ToastUtil.showToast(MyApplication.appContext, "获取数据失败", Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
