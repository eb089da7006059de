package app.activity.callback;

import app.widget.toast.ToastUtil;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.JudgmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgmentNextQuestionCallback extends d_2 {
    public final JudgmentActivity activity;

    public JudgmentNextQuestionCallback(JudgmentActivity context) {
        activity = context;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String errcode = jsonObject.getString("errcode");
            if (errcode.equals("200")) {
                activity.selectedAnswer = -1;
                JSONObject data = jsonObject.getJSONObject("data");
                activity.judgmentQuestionTv.setText(data.getString("question"));
                activity.judgmentAnswerRightBtn.setBackgroundResource(R.drawable.border_solid);
                activity.judgmentAnswerErrorBtn.setBackgroundResource(R.drawable.border_solid);
                activity.questionId = data.getInt("queId");
            } else {
                ToastUtil.showToast(MyApplication.appContext, "数据异常", 0, 3);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingDialog2.dismiss();
    }
}
