/*
 * Handles the server's reply after the invite task reward on row 1 of TaskFragment is claimed. On
 * errcode "200" it saves the grade, posts a user-data change event, shows a toast and fills row 1
 * to 5/5 with a disabled, finished button. Any other code only shows a retry toast.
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

public class ClaimInviteTaskCallback extends HttpCallback {
    public final TaskFragment fragment;

    public ClaimInviteTaskCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        try {
            // Malformed JSON, or a missing errcode or data, throws JSONException and leaves the
            // grade and row 1 untouched.
            JSONObject jsonObject = new JSONObject(response.body);

            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                // 获取返回的等级
                int grade = jsonObject.getInt("data");

                // 保存从后台加载的等级数据
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);

                EventBus.getDefault().post(new UserDataChangedEvent(2));

                ToastUtil.showToast(MyApplication.appContext, "领取成功", 0, 1);

                // Unlike the other claim callbacks, this one sets its row flag to true and also
                // fills the progress bar and count, so row 1 shows 5/5 even if no status reply was
                // handled first.
                this.fragment.item1Done = true;
                this.fragment.taskFragmentItem1Probar.setProgress(100);
                this.fragment.taskFragmentItem1CountTv.setText("5/5");
                // Disabling the button stops further taps on row 1 until other code enables it
                // again.
                this.fragment.taskFragmentItem1Btn.setEnabled(false);
                this.fragment.taskFragmentItem1Btn.setText("已完成");
                this.fragment.taskFragmentItem1Btn.setBackgroundResource(R.drawable.divide_line);
            } else {
                ToastUtil.showToast(MyApplication.appContext, "数据异常请重试", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // loadingDialog is dismissed without a null check, so it must already exist.
        this.fragment.loadingDialog.dismiss();
    }
}
