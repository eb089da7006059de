package app.user.callback;

import b.h.a.g_2;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.HelpFriendActivity;

import org.json.JSONException;
import org.json.JSONObject;

import b.l.a.d.d_2;
import b.l.a.h.a_2;

/**
 * Handles the result of helping a friend. On success the button is disabled so the help cannot be
 * sent twice.
 */
public class HelpFriendInviteCallback extends d_2 {
	private final HelpFriendActivity activity;

	public HelpFriendInviteCallback(HelpFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(a_2<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.a);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				activity.helpFriendInviteBtn.setText("助力完成");
				activity.helpFriendInviteBtn.setEnabled(false);
				g_2.F0(MyApplication.appContext, "助力成功", 0, 1);
			} else {
				// Only "400" shows the server's errmsg. Every other failure code shows a generic
				// message.
				if (errcode.equals("400")) {
					g_2.F0(MyApplication.appContext, jsonObject.getString("errmsg"), 0, 3);
				} else {
					g_2.F0(MyApplication.appContext, "助力失败", 0, 3);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
