package app.home.score;

import android.content.Intent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;

import b.h.a.g_2;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens JudgmentActivity on "200". Unlike JudgmentCallback, every other code shows errmsg and no
 * ad is loaded.
 */
public class JudgmentOpenCallback extends d_2 {
    public final HomeFragment fragment;

    public JudgmentOpenCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(a_2<String> resp) {
        try {
            JSONObject obj = new JSONObject(resp.a);
            String errcode = obj.getString("errcode");
            if (errcode.equals("200")) {
                JSONObject data = obj.getJSONObject("data");
                Intent i = new Intent(fragment.getActivity(), JudgmentActivity.class);
                i.putExtra("data", data.toString());
                fragment.startActivity(i);
            } else {
                // A non-200 reply without "errmsg" throws here, so no message is shown.
                String errmsg = obj.getString("errmsg");
                g_2.F0(MyApplication.appContext, errmsg, 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }
}
