/*
 * Handles the reply that loads judgment question data for TaskFragment. On errcode "200" it opens
 * JudgmentActivity and hands over the reply's data object as JSON text. On "400" it shows the
 * server's errmsg in a toast, and on any other code a generic failure message. onFinish closes the
 * loading dialog if one exists.
 */
package app.task.callback;

import android.content.Intent;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentCallback extends HttpCallback {
    public final TaskFragment fragment;

    public JudgmentCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body);

            String errCode = jsonObject.getString("errcode");

            if (errCode.equals("200")) {
                // If data is missing or is not an object, JSONException is thrown, and neither the
                // activity nor a toast appears.
                JSONObject data = jsonObject.getJSONObject("data");

                Intent mainIntent = new Intent(this.fragment.getActivity(), JudgmentActivity.class);
                // The object is turned back into a String with toString, so JudgmentActivity gets
                // JSON text under "data" and has to parse it again.
                mainIntent.putExtra("data", data.toString());
                fragment.startActivity(mainIntent);
            } else {
                String message;
                if (errCode.equals("400")) {
                    // Only for "400" is errmsg shown to the user; if errmsg is missing,
                    // JSONException is thrown and no toast appears.
                    message = jsonObject.getString("errmsg");
                } else {
                    message = "获取数据失败";
                }
                ToastUtil.showToast(MyApplication.appContext, message, 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // The null check lets this callback finish safely even when no loading dialog was created.
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
