/*
 * Handles the server reply to a claim request for a caught red envelope. On success it stores the
 * returned record id on the fragment, preloads both video ads for that record and opens the result
 * dialog with the caught amount. Otherwise it shows the server's error message. In every case
 * onFinish closes the loading dialog that the claim request opened.
 */
package app.cytelix.callback;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.cytelix.fragment.CyteLixFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class CyteLixReceiveCallback extends HttpCallback {
    public final CyteLixFragment fragment;
    public final String listId;
    public final int number;
    
    public CyteLixReceiveCallback(CyteLixFragment fragment, String listId, int number) {
        this.fragment = fragment;
        this.listId = listId;
        this.number = number;
    }

    @Override
    public void onFinish() {
        fragment.loadingDialog.dismiss();
    }
    
    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);
            // The code is compared as a string, so only an errcode reading "200" succeeds. A
            // JSONException from a missing key is only logged, so no result dialog appears.
            if (jsonObject.getString("errcode").equals("200")) {
                fragment.recordId = jsonObject.getInt("data");
                CyteLixFragment.requestUserGrade(fragment);
                fragment.fullScreenAdNative.loadFullScreenVideoAd(fragment.fullScreenAdSlot,
                        new FullScreenVideoListener(fragment, "插屏视频", fragment.recordId, 0));
                fragment.rewardAdNative.loadRewardVideoAd(fragment.rewardVideoAdSlot, new RewardVideoListener(fragment, 0, "激励视频"));
                fragment.showCyteLixDialog(number, fragment.recordId);
            } else {
                ToastUtil.showToast(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
