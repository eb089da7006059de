/*
 * Handles the reply to an exchange request by its errcode string. On "200" the "data" field is an
 * Alipay order string, which is paid through PayTask on a new thread. The result map is sent to
 * the activity's payHandler under payMessageWhat. Other codes only update the login state or show
 * toasts, and onFinish dismisses the activity's loading dialog.
 */
package app.welfare.pay;

import android.os.Message;
import android.widget.Toast;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import com.alipay.sdk.app.PayTask;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.welfare.activity.WelfareGoodsDetailActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换的网络回调
 */
public class ExchangeCallback extends HttpCallback {

    public final WelfareGoodsDetailActivity activity;

    public ExchangeCallback(WelfareGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if (code.equals("200")) {
                //前往支付宝
                String orderInfo = jsonObject.getString("data");
                // payV2 blocks until the Alipay flow returns, so it runs off the main thread and
                // reports back through the Handler rather than touching views.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //构造PayTask对象
                        PayTask alipay = new PayTask(activity);
                        //调用pay方法 获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        //在开启线程将支付请求提交完成后，将有关支付结果的信息更新到主线程中的Activity
                        Message msg = new Message();
                        //发送消息请求展示支付结果
                        msg.what = activity.payMessageWhat;
                        //发送支付结果
                        msg.obj = result;
                        //发送消息
                        activity.payHandler.sendMessage(msg);
                    }
                };
                //开启线程提交支付请求
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (code.equals("1001")) {
                // Code "1001" marks the user as logged out in preferences but opens no login
                // screen.
                AppPreferences.putBoolean(MyApplication.appContext, "isLogin", false);
                Toast.makeText(MyApplication.appContext, "登录状态过期请重新登录！", Toast.LENGTH_SHORT).show();
            } else if (code.equals("201")) {
                ToastUtil.showToast(MyApplication.appContext, "提交兑换成功", Toast.LENGTH_SHORT, 1);
            } else if (code.equals("400")) {
                // The server-supplied errmsg is shown unchanged.
                String msg = jsonObject.getString("errmsg");
                ToastUtil.showToast(MyApplication.appContext, msg, Toast.LENGTH_SHORT, 3);
            } else if (code.equals("300")) {
                ToastUtil.showToast(MyApplication.appContext, "积分不足", Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            // Codes other than those listed, or a body that fails to parse, produce no message
            // here.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Dismisses the dialog regardless of which errcode branch ran in onSuccess.
        activity.loadingDialog.dismiss();
    }

}
