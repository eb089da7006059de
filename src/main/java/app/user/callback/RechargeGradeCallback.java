package app.user.callback;

import app.image.model.ErrorSize;
import b.l.a.d.d_2;
import b.l.a.h.a_2;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.RechargeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import g.a.a.c_2;

//积分数据刷新请求
public class RechargeGradeCallback extends d_2 {

    public final RechargeActivity activity;

    public RechargeGradeCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                AppPreferences.putInt(MyApplication.appContext,"grade",dataObject.getInt("grade"));
                AppPreferences.putInt(MyApplication.appContext,"excMoney",dataObject.getInt("money"));
                activity.rechargeAllGradeTv.setText("我的积分："+ AppPreferences.getInt(MyApplication.appContext, "grade"));
                c_2.b().f(new ErrorSize(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
