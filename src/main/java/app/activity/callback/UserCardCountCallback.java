/*
 * Fetches the user's card counts and applies them to the select-question screen. On errcode "200"
 * it shows the change-card and time-card counts on their labels and caches all three counts in
 * AppPreferences for other code to read. Any other code only shows a toast.
 */
package app.activity.callback;

import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class UserCardCountCallback extends HttpCallback {
    private final SelectQuestionActivity activity;

    public UserCardCountCallback(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // The same fields are read once as strings for the labels and again as ints for
                // storage; a non-numeric value throws at getInt after the labels are already set.
                activity.selectQuestionChangeTv.setText("换题卡x" + dataObject.getString("changeCard"));
                activity.selectQeustionAddTimeTv.setText("x" + dataObject.getString("timeCard"));

                // Counts are stored under the keys "reviveCard", "changeCard" and "timeCard",
                // replacing any earlier values.
                AppPreferences.putInt(MyApplication.appContext, "reviveCard", dataObject.getInt("reviveCard"));
                AppPreferences.putInt(MyApplication.appContext, "changeCard", dataObject.getInt("changeCard"));
                AppPreferences.putInt(MyApplication.appContext, "timeCard", dataObject.getInt("timeCard"));
            } else {
                // On failure the labels and cached counts keep their previous values.
                ToastUtil.showToast(MyApplication.appContext, "获取个人数据失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
