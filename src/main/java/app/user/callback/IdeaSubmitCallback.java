/*
 * Handles the reply to a feedback submission from UserIdeaActivity. An errcode of "200" empties
 * the input field and shows a success toast. Any other code shows a failure toast and leaves the
 * typed text in place.
 */
package app.user.callback;

import android.widget.Toast;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.UserIdeaActivity;

import org.json.JSONException;
import org.json.JSONObject;

//留言提交请求
public class IdeaSubmitCallback extends HttpCallback {

    public final UserIdeaActivity activity;

    public IdeaSubmitCallback(UserIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            // The body is expected to be a JSON object with an errcode field. Anything else falls
            // into the catch below, which only logs and shows the user nothing.
            JSONObject jsonObject = new JSONObject(response.body);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                activity.ideaEt.setText("");
                ToastUtil.showToast(MyApplication.appContext, "提交成功",Toast.LENGTH_SHORT, 1);
            } else {
                ToastUtil.showToast(MyApplication.appContext, "提交失败",Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
