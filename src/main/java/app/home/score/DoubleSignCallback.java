package app.home.score;

import app.image.model.ErrorSize;
import b.p.a.d.z$g;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import b.h.a.g_2;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the double sign-in reply. Any errcode other than "200" gets one fixed failure message,
 * and errmsg is ignored.
 */
public class DoubleSignCallback extends d_2 {
    public final HomeFragment fragment;

    public DoubleSignCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(a_2<String> resp) {
        try {
            JSONObject object = new JSONObject(resp.a);
            String errcode = object.getString("errcode");
            if (errcode.equals("200")) {
                // The doubleSign flag is written before "data" is read, so it stays set even if
                // "data" is missing or not an int.
                z$g.r0(MyApplication.appContext, "doubleSign", true);
                g_2.F0(MyApplication.appContext, "双倍积分领取成功", 0, 1);
                int grade = object.getInt("data");
                z$g.s0(MyApplication.appContext, "grade", grade);
                g.a.a.c_2.b().f(new ErrorSize(0));
            } else {
                g_2.F0(MyApplication.appContext, "数据异常领取失败", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
