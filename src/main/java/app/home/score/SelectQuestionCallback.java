/*
 * Routes the selection-question fetch result. Errcode "200" launches SelectQuestionActivity
 * carrying the "data" object as a JSON string together with the type fixed at construction. "400"
 * toasts the server's errmsg, and any other code toasts a generic failure. onFinish dismisses the
 * fragment's loading dialog when it exists.
 */
package app.home.score;

import android.content.Intent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectQuestionCallback extends HttpCallback {
    public final HomeFragment fragment;
    public final int type;

    public SelectQuestionCallback(HomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(HttpResponse<String> resp) {
        try {
            JSONObject object = new JSONObject(resp.body);
            String errcode = object.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = object.getJSONObject("data");
                Intent i = new Intent(fragment.getActivity(), SelectQuestionActivity.class);
                i.putExtra("data", data.toString());
                // type is forwarded as an int extra exactly as given to the constructor; this
                // class never reads or changes it.
                i.putExtra("type", type);
                fragment.startActivity(i);
            } else if (errcode.equals("400")) {
                String errmsg = object.getString("errmsg");
                ToastUtil.showToast(MyApplication.appContext, errmsg, 0, 3);
            } else {
                ToastUtil.showToast(MyApplication.appContext, "获取数据失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Guarded because loadingDialog may still be null when the request finishes.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
