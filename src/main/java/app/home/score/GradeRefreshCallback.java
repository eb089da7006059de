/*
 * On errcode "200", stores the returned integer as "grade", reads it back from preferences, and
 * shows both the points and their exchange amount on the fragment reached through the
 * WaterViewListener holder. It then asks the fragment to refresh its daily grade.
 */
package app.home.score;

import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeRefreshCallback extends HttpCallback {
    public final WaterViewListener holder;

    public GradeRefreshCallback(WaterViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(HttpResponse<String> resp) {
        try {
            JSONObject object = new JSONObject(resp.body);
            String errcode = object.getString("errcode");
            if (errcode.equals("200")) {
                int grade = object.getInt("data");
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);
                int gradeNum = AppPreferences.getInt(MyApplication.appContext, "grade");
                holder.fragment.homeUserFractionTv.setText(gradeNum + "");

                // 兑换金额 = 积分 / 2000 * 10, shown as HomeFragment shows it
                String money = String.format("%.2f", ((double) gradeNum / 2000) * 10);
                holder.fragment.homeAllExchangeMoneyTv.setText(money + "");
                holder.fragment.refreshDayGrade();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
