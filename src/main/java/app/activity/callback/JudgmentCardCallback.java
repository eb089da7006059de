package app.activity.callback;

import app.common.util.prefs.CommonUtils.AppPreferences;
import app.widget.toast.ToastUtil;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentCardCallback extends d_2 {
    public final JudgmentActivity activity;

    public JudgmentCardCallback(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                activity.judgmentQuestionChangeTv.setText("换题卡x" + data.getString("changeCard"));
                activity.judgmentQeustionAddTimeTv.setText("x" + data.getString("timeCard"));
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
