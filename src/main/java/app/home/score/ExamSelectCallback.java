package app.home.score;

import android.content.Intent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.SelectQuestionActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import b.h.a.g_2;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as SelectQuestionCallback. It opens SelectQuestionActivity on "200" and passes type
 * on.
 */
public class ExamSelectCallback extends d_2 {
    public final HomeFragment fragment;
    public final int type;

    public ExamSelectCallback(HomeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void b(a_2<String> resp) {
        try {
            JSONObject object = new JSONObject(resp.a);
            String errcode = object.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = object.getJSONObject("data");
                Intent i = new Intent(fragment.getActivity(), SelectQuestionActivity.class);
                // Sent as a string because Intent extras cannot carry a JSONObject.
                i.putExtra("data", data.toString());
                i.putExtra("type", type);
                fragment.startActivity(i);
            } else if (errcode.equals("400")) {
                String errmsg = object.getString("errmsg");
                g_2.F0(MyApplication.appContext, errmsg, 0, 3);
            } else {
                g_2.F0(MyApplication.appContext, "获取数据失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // loadingDialog is null when no dialog was created.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
