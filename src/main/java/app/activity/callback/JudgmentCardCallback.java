/*
 * Fetches the user's prop-card counts for the quiz screen. On "200" it sets the change-card and
 * add-time labels from data.changeCard and data.timeCard. It also caches reviveCard, changeCard
 * and timeCard in AppPreferences, and any other code shows a failure toast. There is no onFinish
 * override, so no loading dialog is touched.
 */
package app.activity.callback;

import common.util.AppPreferences;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentCardCallback extends HttpCallback {
    public final JudgmentActivity activity;

    public JudgmentCardCallback(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The labels use getString and the stored values use getInt; a count of 3 becomes
                // the text "x3" and the int 3.
                activity.judgmentQuestionChangeTv.setText("换题卡x" + data.getString("changeCard"));
                activity.judgmentQeustionAddTimeTv.setText("x" + data.getString("timeCard"));
                // "reviveCard" is only stored; this callback shows it in no label.
                AppPreferences.putInt(MyApplication.appContext, "reviveCard", data.getInt("reviveCard"));
                AppPreferences.putInt(MyApplication.appContext, "changeCard", data.getInt("changeCard"));
                AppPreferences.putInt(MyApplication.appContext, "timeCard", data.getInt("timeCard"));
            } else {
                ToastUtil.showToast(MyApplication.appContext, "获取个人数据失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
