/*
 * Loads the user's grade and historical exchange total for ExchangeMoneyActivity. On errcode "200"
 * it writes data.grade and data.money into AppPreferences under "grade" and "excMoney", then sets
 * the history label. Other codes change nothing.
 */
package app.activity.callback;

import common.util.AppPreferences;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeInfoCallback extends HttpCallback {
    public final ExchangeMoneyActivity activity;

    public ExchangeInfoCallback(ExchangeMoneyActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                int grade = data.getInt("grade");
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);
                int money = data.getInt("money");
                AppPreferences.putInt(MyApplication.appContext, "excMoney", money);
                // The label reads "excMoney" back from preferences rather than using money, so it
                // shows the stored value that other screens also read.
                activity.exchangeMoneyAllTv.setText("历史提现：" + AppPreferences.getInt(MyApplication.appContext, "excMoney") + "元");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
