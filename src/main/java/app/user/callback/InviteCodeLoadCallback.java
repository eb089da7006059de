/*
 * Shows the user's invite code and invite totals in InviteCodeActivity when the server returns
 * errcode "200"; other codes leave the screen unchanged.
 */
package app.user.callback;

import android.text.Html;

import com.lorrinor.ledati.user.activity.InviteCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class InviteCodeLoadCallback extends HttpCallback {
	private final InviteCodeActivity activity;

	public InviteCodeLoadCallback(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				JSONObject data = jsonObject.getJSONObject("data");
				String codeString = data.getString("code");
				// The code is spread one character per text view, so it must have at least five
				// characters. For a code like AB12C each view gets one character, and any
				// characters past the fifth are not shown.
				char[] codeChars = codeString.toCharArray();
				activity.inviteCodeTv1.setText(String.valueOf(codeChars[0]));
				activity.inviteCodeTv2.setText(String.valueOf(codeChars[1]));
				activity.inviteCodeTv3.setText(String.valueOf(codeChars[2]));
				activity.inviteCodeTv4.setText(String.valueOf(codeChars[3]));
				activity.inviteCodeTv5.setText(String.valueOf(codeChars[4]));

				String userCount = data.getString("userCount");
				String grade = data.getString("grade");
				// Html.fromHtml turns the font tags into colored spans, so only the two numbers
				// appear in #FF6D2B.
				String text = "已邀请<font color=\"#FF6D2B\">" + userCount + "</font>人,获得<font color=\"#FF6D2B\">" + grade + "</font>积分";
				activity.inviteUserCountTv.setText(Html.fromHtml(text));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
