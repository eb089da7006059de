package app.home.score;

import android.content.Intent;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.home.activity.JudgmentActivity;
import com.lorrinor.ledati.home.fragment.HomeFragment;
import com.lorrinor.ledati.home.fragment.HomeFragment.RewardVideoAdLoadListener;

import b.h.a.g_2;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens JudgmentActivity on "200". On "300" it shows errmsg and then starts loading a reward
 * video.
 */
public class JudgmentCallback extends d_2 {
    public final HomeFragment fragment;

    public JudgmentCallback(HomeFragment fragment) {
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
            } else if (errcode.equals("300")) {
                String errmsg = obj.getString("errmsg");
                g_2.F0(MyApplication.appContext, errmsg, 0, 3);
                // "300" is the only code that leads to an ad. The load listener gets 0 and the tag
                // "激励视频".
                fragment.ttAdNative.loadRewardVideoAd(
                        fragment.rewardAdSlot, new RewardVideoAdLoadListener(fragment, 0, "激励视频"));
            } else {
                // Any other code shows the generic message and the server's errmsg is ignored.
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
