/*
 * Handles the judgment-question fetch. Errcode "200" opens JudgmentActivity with the "data" object
 * as a JSON string. "300" shows the server's errmsg and then loads a reward video through
 * RewardVideoAdLoadListener with type 0. Any other code shows a generic failure toast, and
 * onFinish dismisses the loading dialog when it exists.
 */
package app.home.score;

import android.content.Intent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;
import com.lorrinor.ledati.home.fragment.RewardVideoAdLoadListener;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentCallback extends HttpCallback {
    public final HomeFragment fragment;

    public JudgmentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> resp) {
        try {
            JSONObject obj = new JSONObject(resp.body);
            String errcode = obj.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = obj.getJSONObject("data");
                Intent i = new Intent(fragment.getActivity(), JudgmentActivity.class);
                i.putExtra("data", data.toString());
                fragment.startActivity(i);
            } else if (errcode.equals("300")) {
                String errmsg = obj.getString("errmsg");
                ToastUtil.showToast(MyApplication.appContext, errmsg, 0, 3);
                // Relies on the fragment's ttAdNative and rewardAdSlot being set up before the
                // request is sent. A null ttAdNative would throw a NullPointerException, which the
                // JSONException catch does not handle.
                fragment.ttAdNative.loadRewardVideoAd(
                        fragment.rewardAdSlot, new RewardVideoAdLoadListener(fragment, 0, "激励视频"));
            } else {
                ToastUtil.showToast(MyApplication.appContext, "获取数据失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
