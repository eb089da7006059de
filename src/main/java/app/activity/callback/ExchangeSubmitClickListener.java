/*
 * Submit handler for the exchange confirm popup. It closes the popup and trims the account and
 * name inputs. Only when both are non-empty does it show a loading dialog and POST token,
 * selectedExchangeId, account and name to createAlipayExchangeOrder, with ExchangeSubmitCallback
 * handling the reply. An empty field shows a prompt toast instead, and nothing is sent.
 */
package app.activity.callback;

import android.view.View;

import common.util.AppPreferences;
import app.widget.toast.ToastUtil;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;

public class ExchangeSubmitClickListener implements View.OnClickListener {
    public final ExchangeMoneyActivity activity;

    public ExchangeSubmitClickListener(ExchangeMoneyActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        // The popup closes before validation, so after a blank-field toast the user has to reopen
        // it to retry.
        activity.confirmPopup.dismiss();
        String account = activity.confirmPopup.accountInput.getText().toString().trim();
        String name = activity.confirmPopup.nameInput.getText().toString().trim();
        if (account.length() > 0) {
            if (name.length() > 0) {
                // The dialog is stored on the activity so ExchangeSubmitCallback.onFinish can
                // dismiss it.
                activity.loadingDialog = AppPreferences.showLoadingDialog(activity, R.layout.activity_exchange_money);
                String url = MyApplication.baseUrl + "/exchangeOrder/createAlipayExchangeOrder";
                PostRequest<String> postRequest = new PostRequest<>(url);
                postRequest.params("token", AppPreferences.getString(MyApplication.appContext, "token"));
                // selectedExchangeId is whatever the last grid tap in ExchangeGradeListCallback
                // stored.
                postRequest.params("exchangeId", activity.selectedExchangeId);
                postRequest.params("account", account);
                postRequest.params("name", name);
                postRequest.execute(new ExchangeSubmitCallback(activity));
            } else {
                ToastUtil.showToast(MyApplication.appContext,"请输入支付宝账号姓名",0,2);
            }
        } else {
            ToastUtil.showToast(MyApplication.appContext,"请输入支付宝账号",0,2);
        }
    }
}
