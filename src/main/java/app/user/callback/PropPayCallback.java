/*
 * Starts an Alipay payment for a single item once the server returns an order string. When errcode
 * is "200", the order in data goes to the Alipay SDK's PayTask on a new thread. The result map
 * comes back to PropActivity through payHandler, tagged with alipayRequestCode. Code "1001" marks
 * the login as expired by clearing isLogin, and any other code shows an error toast. onFinish
 * dismisses the activity's loading dialog.
 */
package app.user.callback;

import android.os.Message;
import android.widget.Toast;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import com.alipay.sdk.app.PayTask;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.PropActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//支付宝单个道具支付请求
public class PropPayCallback extends HttpCallback {

    public final PropActivity activity;

    public PropPayCallback(PropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonobject = new JSONObject(response.body);
            String code = jsonobject.getString("errcode");
            if(code.equals("200")) {
                // Declared final so the Runnable below can capture it.
                final String payOrder = jsonobject.getString("data");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        // payV2 returns only when the payment flow ends, which is why it runs on
                        // its own thread. The true argument asks the SDK to show its own loading
                        // indicator.
                        Map<String, String> result = alipay.payV2(payOrder, true);
                        Message msg = new Message();
                        // The result is handed over as a Message, so payHandler handles it on the
                        // handler's own thread rather than this worker thread. The what value lets
                        // the handler tell this reply apart from other messages.
                        msg.what = activity.alipayRequestCode;
                        msg.obj = result;
                        activity.payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if(code.equals("1001")){
                //登录态过期
                AppPreferences.putBoolean(MyApplication.appContext,"isLogin",false);
                // Only the isLogin flag is cleared here; the stored token is not touched.
                Toast.makeText(MyApplication.appContext, "登录状态过期请重新登录！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApplication.appContext, "数据异常请稍后再试",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Dismisses the dialog that PropActivity keeps in loadingDialog. It is not tied to the
        // payment thread, which may still be running.
        activity.loadingDialog.dismiss();
    }
}
