/*
 * Opens judgment questions with two outcomes only. Errcode "200" starts JudgmentActivity with
 * "data" passed as a JSON string extra; every other code shows the response's errmsg. onFinish
 * dismisses the fragment's loading dialog if one exists.
 */
package app.home.score;

import android.content.Intent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentOpenCallback extends HttpCallback {
    public final HomeFragment fragment;

    public JudgmentOpenCallback(HomeFragment fragment) {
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
            } else {
                // Non-200 responses must carry "errmsg"; if it is absent, getString throws
                // JSONException and no toast appears at all.
                String errmsg = obj.getString("errmsg");
                ToastUtil.showToast(MyApplication.appContext, errmsg, 0, 3);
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
