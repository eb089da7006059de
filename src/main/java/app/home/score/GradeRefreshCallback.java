package app.home.score;

import b.p.a.d.z$g;

import com.lorrinor.ledati.MyApplication;

import b.l.a.d.d_2;
import b.l.a.h.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeRefreshCallback extends d_2 {
    public final WaterViewListener holder;

    public GradeRefreshCallback(WaterViewListener holder) {
        this.holder = holder;
    }

    @Override
    public void b(a_2<String> resp) {
        try {
            JSONObject object = new JSONObject(resp.a);
            String errcode = object.getString("errcode");
            if (errcode.equals("200")) {
                int grade = object.getInt("data");
                z$g.s0(MyApplication.appContext, "grade", grade);
                // The display uses the value read back after storing, not the response number
                // itself.
                int gradeNum = z$g.e0(MyApplication.appContext, "grade");
                holder.fragment.homeUserFractionTv.setText(gradeNum + "");

                // Integer division gives 10 per full 2000 points. For example, 4500 gives 2 × 10 =
                // 20, and anything below 2000 gives 0.
                int money = gradeNum / 2000 * 10;
                holder.fragment.homeAllExchangeMoneyTv.setText(money + "");
                holder.fragment.refreshDayGrade();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
