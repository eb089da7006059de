/*
 * Handles the server's reply after the row-5 task reward in TaskFragment is claimed. On errcode
 * "200" it saves the new grade, posts a user-data change event, shows a toast and gives row 5's
 * button its finished look. Any other code only shows a retry toast.
 */
package app.task.callback;

import app.event.UserDataChangedEvent;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimHighTaskCallback extends HttpCallback {
    public final TaskFragment fragment;

    public ClaimHighTaskCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            // A body that is not JSON, or that lacks errcode or data, throws JSONException, so the
            // grade, the event and the UI all stay unchanged.
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                // 获取返回的等级
                int grade = jsonObject.getInt("data");

                // 保存从后台加载的等级数据
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);

                EventBus.getDefault().post(new UserDataChangedEvent(2));

                ToastUtil.showToast(MyApplication.appContext, "领取成功", 0, 1);

                // item5Done false matches what the row-5 status reply sets for "200", meaning
                // there is nothing left to claim.
                this.fragment.item5Done = false;
                this.fragment.taskFragmentItem5Btn.setText("已完成");
                this.fragment.taskFragmentItem5Btn.setBackgroundResource(R.drawable.divide_line);
            } else {
                ToastUtil.showToast(MyApplication.appContext, "数据异常请重试", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // loadingDialog must not be null here because the dismiss call is not guarded.
        this.fragment.loadingDialog.dismiss();
    }
}
