/*
 * Handles the red packet list response. A non-empty data array goes to scheduleGiftRain, the same
 * entry point CountdownCallback feeds with its local list. An empty array or a non-200 errcode
 * shows a toast instead. Nothing here restarts the countdown.
 */
package app.cytelix.callback;

import android.widget.Toast;

import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.core.callback.HttpCallback;
import app.widget.toast.ToastUtil;

public class RedPacketListCallback extends HttpCallback {
    public final CyteLixFragment fragment;

    public RedPacketListCallback(CyteLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject object = new JSONObject(response.body);
            if (object.getString("errcode").equals("200")) {
                JSONArray array = object.getJSONArray("data");
                // An empty array never reaches scheduleGiftRain; it only produces the "no red
                // packet" toast.
                if (array.length() > 0) {
                    fragment.scheduleGiftRain(array);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "未领取到红包", Toast.LENGTH_SHORT, 2);
                }
            } else {
                // Shows the server's errmsg text as-is.
                ToastUtil.showToast(MyApplication.appContext, object.getString("errmsg"), Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
