package app.user.callback;

import android.content.Intent;

import b.h.a.g_2;
import b.p.a.d.z$g;
import g.a.a.c_2;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.image.event.MessageEvent;
import b.l.a.d.d_2;
import b.l.a.h.a_2;

/**
 * Handles the login reply. On "200" it stores the user profile, token and balances, then switches
 * to MainActivity.
 */
public class LoginCallback extends d_2 {
	private final LoginActivity activity;

	public LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(a_2<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.a);
			String errcode = jsonObject.getString("errcode");

			if (errcode.equals("200")) {
				//登陆成功
				JSONObject jsonObject2 = jsonObject.getJSONObject("data");
				JSONObject jsonObject3 = jsonObject2.getJSONObject("user");
				// Each value is stored as soon as it is read. If a later key is missing, the
				// earlier values stay stored while isLogin is never set.
				z$g.t0(MyApplication.appContext, "id", jsonObject3.getString("id"));
				z$g.t0(MyApplication.appContext, "phone", jsonObject3.getString("phone"));
				z$g.t0(
						MyApplication.appContext,
						"nickName",
						jsonObject3.getString("nickName")
				);
				z$g.t0(
						MyApplication.appContext,
						"account",
						jsonObject3.getString("account")
				);
				z$g.t0(
						MyApplication.appContext,
						"avatar",
						jsonObject3.getString("avatar")
				);
				z$g.s0(MyApplication.appContext, "isvip", jsonObject3.getInt("isvip"));
				z$g.s0(MyApplication.appContext, "state", jsonObject3.getInt("state"));
				z$g.t0(
						MyApplication.appContext,
						"channel",
						jsonObject3.getString("channel")
				);
				z$g.t0(
						MyApplication.appContext,
						"vipEnd",
						jsonObject3.getString("vipEnd")
				);

				z$g.t0(MyApplication.appContext, "token", jsonObject2.getString("token"));

				// isLogin becomes true only after the token and all user fields above have been
				// saved.
				z$g.r0(MyApplication.appContext, "isLogin", true);
				z$g.s0(MyApplication.appContext, "grade", jsonObject2.getInt("grade"));
				z$g.s0(
						MyApplication.appContext,
						"excMoney",
						jsonObject2.getInt("money")
				);

				//关闭 loading dialog
				activity.loadingDialog.dismiss();
				if (jsonObject2.getInt("jrtt") == 1) {
					boolean initFlag = MyApplication.initFlag;
				}

				// The event is posted before MainActivity is started and this activity finishes.
				MessageEvent messageEvent = new MessageEvent(0);
				c_2.b().f(messageEvent);
				Intent intent = new Intent(activity, MainActivity.class);
				//已存在则移到前台
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(intent);
				//结束掉activity。
				activity.finish();
			} else if (errcode.equals("400") || errcode.equals("300")) {
				g_2.F0(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a generic login failure message after the base handling.
	 */
	@Override
	public void a(a_2<String> response) {
		super.a(response);
		g_2.F0(
				MyApplication.appContext,
				"登录失败请稍后再试",
				0,
				3
		);
	}

	@Override
	public void onFinish() {
		//关闭 loading dialog
		activity.loadingDialog.dismiss();
	}
}
