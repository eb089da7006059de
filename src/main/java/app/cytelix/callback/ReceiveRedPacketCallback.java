/*
 * Handles the double-reward claim response. Errcode "200" shows a success toast and asks the
 * fragment for an updated grade. Any other errcode shows the server's errmsg. In both cases the
 * countdown restarts.
 */
package app.cytelix.callback;

import android.widget.Toast;

import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.core.callback.HttpCallback;
import app.widget.toast.ToastUtil;

public class ReceiveRedPacketCallback extends HttpCallback {
    public final CyteLixFragment fragment;

    public ReceiveRedPacketCallback(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject object = new JSONObject(response.body);
            if (object.getString("errcode").equals("200")) {
                ToastUtil.showToast(MyApplication.appContext, "双倍积分领取成功", Toast.LENGTH_SHORT, 1);
                CyteLixFragment.requestUserGrade(fragment);
            } else {
                ToastUtil.showToast(MyApplication.appContext, object.getString("errmsg"), Toast.LENGTH_SHORT, 3);
            }
            // Outside the errcode branch, so the countdown restarts after a rejected claim too. A
            // JSONException is thrown before this line and skips the restart.
            CyteLixFragment.startCountdown(fragment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
