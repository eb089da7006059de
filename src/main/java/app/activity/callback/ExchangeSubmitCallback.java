/*
 * Processes the reply to the Alipay exchange order that ExchangeSubmitClickListener sends. On
 * "200" it stores the returned grade and money as ExchangeInfoCallback does, refreshes the history
 * label and shows a success toast. It then posts UserDataChangedEvent(1) on the default EventBus
 * so subscribers can reload user data. "300" shows the server's own "errmsg", any other code a
 * generic error, and onFinish dismisses the loading dialog that the click listener stored.
 */
package app.activity.callback;

import app.event.UserDataChangedEvent;
import common.util.AppPreferences;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeSubmitCallback extends HttpCallback {
    public final ExchangeMoneyActivity activity;

    public ExchangeSubmitCallback(ExchangeMoneyActivity context) {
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
                activity.exchangeMoneyAllTv.setText("历史提现：" + AppPreferences.getInt(MyApplication.appContext, "excMoney") + "元");
                ToastUtil.showToast(MyApplication.appContext, "兑换成功", 0, 1);
                // The event is posted after preferences are written, so a subscriber that reads
                // "grade" sees the new value.
                EventBus.getDefault().post(new UserDataChangedEvent(1));
            } else if(statusCode.equals("300")) {
                // A "300" reply without "errmsg" throws JSONException, and no toast appears.
                ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
            }else {
                ToastUtil.showToast(MyApplication.appContext, "数据异常", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
