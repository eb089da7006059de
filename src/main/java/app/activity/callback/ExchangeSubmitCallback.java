package app.activity.callback;

import app.image.model.ErrorSize;
import app.common.util.prefs.CommonUtils.AppPreferences;
import app.widget.toast.ToastUtil;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;

import g.a.a.c_2;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeSubmitCallback extends d_2 {
    public final ExchangeMoneyActivity activity;

    public ExchangeSubmitCallback(ExchangeMoneyActivity context) {
        activity = context;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                JSONObject data = jsonObject.getJSONObject("data");
                int grade = data.getInt("grade");
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);
                int money = data.getInt("money");
                AppPreferences.putInt(MyApplication.appContext, "excMoney", money);
                activity.exchangeMoneyAllTv.setText("历史提现：" + AppPreferences.getInt(MyApplication.appContext, "excMoney") + "元");
                ToastUtil.showToast(MyApplication.appContext, "兑换成功", 0, 1);
                c_2.b().f(new ErrorSize(1));
            } else if(statusCode.equals("300")) {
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
