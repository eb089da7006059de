/*
 * Handles the server reply to a pay-order request for DayDataActivity. On errcode "200" the "data"
 * string is handed to an Alipay PayTask on a new worker thread. The resulting map is posted to the
 * activity's payHandler, so the activity decides what the payment outcome means. Code "1001"
 * clears the stored "isLogin" flag and shows a login-expired toast, and any other code shows a
 * generic error toast. onFinish dismisses the activity's loadingDialog.
 */
package app.activity.callback;

import android.os.Message;
import android.widget.Toast;

import common.util.AppPreferences;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.alipay.sdk.app.PayTask;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.DayDataActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DayDataPayCallback extends HttpCallback {
    public final DayDataActivity activity;

    public DayDataPayCallback(DayDataActivity context) {
        activity = context;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            // A body that is not JSON or lacks "errcode" throws JSONException, which is only
            // printed, so no toast appears and no payment starts.
            JSONObject jsonObject = new JSONObject(response.body);
            String statusCode = jsonObject.getString("errcode");
            if (statusCode.equals("200")) {
                String data = jsonObject.getString("data");
                // the Alipay SDK call blocks, so it runs off the main thread
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        // payV2 returns only when the payment flow ends, and its result map is
                        // passed on unchanged for the activity to read.
                        Map<String, String> result = alipay.payV2(data, true);
                        Message msg = new Message();
                        // No views are touched here; the result reaches the activity only through
                        // payHandler, and setting what to payRequestCode lets the handler
                        // recognise this message.
                        msg.what = activity.payRequestCode;
                        msg.obj = result;
                        activity.payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                if (statusCode.equals("1001")) {
                    // Only the preference is flipped here; nothing in this method moves the user
                    // to a login screen.
                    AppPreferences.putBoolean(MyApplication.appContext, "isLogin", false);
                    Toast.makeText(MyApplication.appContext, "登录状态过期请重新登录！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApplication.appContext, "数据异常请稍后再试", Toast.LENGTH_SHORT).show();
                }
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
