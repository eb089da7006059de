package app.task.callback;

import app.image.model.ErrorSize;
import b.h.a.g_2;
import b.l.a.d.d_2;
import b.l.a.h.a_2;
import b.p.a.d.z$g;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.task.fragment.TaskFragment;
import g.a.a.c_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to claiming item 2. On errcode "200" it stores the returned grade and shows
 * the button as finished. Any other code only shows a retry message.
 */
public class ClaimItem2Callback extends d_2 {
    public final TaskFragment fragment;

    public ClaimItem2Callback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);

            String errcode = jsonObject.getString("errcode");

            if (errcode.equals("200")) {
                // 获取返回的等级
                int grade = jsonObject.getInt("data");

                // 保存从后台加载的等级数据
                z$g.s0(MyApplication.context, "grade", grade);

                c_2.b().f(new ErrorSize(2));

                g_2.F0(MyApplication.context, "领取成功", 0, 1);

                // Ends as false, the same value a status reply of "200" sets.
                this.fragment.item2Done = false;
                this.fragment.taskFragmentItem2Btn.setText("已完成");
                this.fragment.taskFragmentItem2Btn.setBackgroundResource(R.drawable.divide_line);
            } else {
                g_2.F0(MyApplication.context, "数据异常请重试", 0, 3);
            }
        } catch (JSONException e) {
            // A missing field or non-integer data ends up here, with no grade stored and the
            // button unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // loadingDialog must be set before the request is sent.
        this.fragment.loadingDialog.dismiss();
    }
}
