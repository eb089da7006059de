/*
 * Fills HelpFriendActivity's help screen from the server's list of helpers. It picks which of five
 * red packet images to show from how many friends helped, sets the progress bar, money and
 * remaining percentage, and binds the helper avatars to the list view. An empty list and a failing
 * errcode both reset the screen to the zero state, but only the failing code also disables the
 * invite button.
 */
package app.user.callback;

import android.view.View;

import com.lorrinor.ledati.user.activity.HelpFriendActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.adapter.AvatarListAdapter;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

public class HelpFriendListCallback extends HttpCallback {
	private final HelpFriendActivity activity;

	public HelpFriendListCallback(HelpFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject jsonObject = new JSONObject(response.body);
			String errcode = jsonObject.getString("errcode");
			if (errcode.equals("200")) {
				JSONObject data = jsonObject.getJSONObject("data");
				//助力好友列表
				JSONArray uList = data.getJSONArray("uList");
				//控制usericon(红包样式)显示
				int usercount = uList.length();
				// For one to four helpers exactly one image is shown, the one numbered one past
				// the helper count; for example, 2 helpers make helpFriendTopRedpIv3 visible. Five
				// or more helpers hide all five images, and the empty case shows
				// helpFriendTopRedpIv1.
				if (usercount > 0) {
					if (uList.length() == 1) {
						activity.helpFriendTopRedpIv1.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv2.setVisibility(View.VISIBLE);
						activity.helpFriendTopRedpIv3.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv4.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv5.setVisibility(View.GONE);
					} else if (uList.length() == 2) {
						activity.helpFriendTopRedpIv1.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv2.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv3.setVisibility(View.VISIBLE);
						activity.helpFriendTopRedpIv4.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv5.setVisibility(View.GONE);
					} else if (uList.length() == 3) {
						activity.helpFriendTopRedpIv1.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv2.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv3.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv4.setVisibility(View.VISIBLE);
						activity.helpFriendTopRedpIv5.setVisibility(View.GONE);
					} else if (uList.length() == 4) {
						activity.helpFriendTopRedpIv1.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv2.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv3.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv4.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv5.setVisibility(View.VISIBLE);
					} else if (uList.length() >= 5) {
						activity.helpFriendTopRedpIv1.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv2.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv3.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv4.setVisibility(View.GONE);
						activity.helpFriendTopRedpIv5.setVisibility(View.GONE);
					}

					int progress = data.getInt("progress");
					// surplus is the part of 100 not yet reached: with progress 40 the text reads
					// 元，离红包还剩60%. The money text comes straight from the server's money string.
					int surplus = 100 - progress;
					activity.helpFriendProgressBar.setProgress(data.getInt("progress"));
					activity.helpFriendGetMoneyTv.setText(data.getString("money"));
					activity.helpFriendSurplusTv.setText("元，离红包还剩" + surplus + "%");

					// A new adapter is built on each reply, replacing whatever list the view
					// showed before.
					AvatarListAdapter adapter = new AvatarListAdapter(activity, uList);

					activity.helpFriendListRv.setAdapter(adapter);
				} else {
					// The zero state written here matches the one in the failing-errcode branch
					// below, apart from the invite button, which stays enabled when the list is
					// merely empty.
					activity.helpFriendListRv.setVisibility(View.GONE);
					activity.helpFriendTopRedpIv1.setVisibility(View.VISIBLE);
					activity.helpFriendTopRedpIv2.setVisibility(View.GONE);
					activity.helpFriendTopRedpIv3.setVisibility(View.GONE);
					activity.helpFriendTopRedpIv4.setVisibility(View.GONE);
					activity.helpFriendTopRedpIv5.setVisibility(View.GONE);
					activity.helpFriendProgressBar.setProgress(0);
					activity.helpFriendGetMoneyTv.setText("0");
					activity.helpFriendSurplusTv.setText("元，离红包还剩100%");
				}

			} else {
				//无助力好友
				activity.helpFriendInviteBtn.setText("暂无助力好友");
				activity.helpFriendInviteBtn.setEnabled(false);
				activity.helpFriendListRv.setVisibility(View.GONE);
				activity.helpFriendTopRedpIv1.setVisibility(View.VISIBLE);
				activity.helpFriendTopRedpIv2.setVisibility(View.GONE);
				activity.helpFriendTopRedpIv3.setVisibility(View.GONE);
				activity.helpFriendTopRedpIv4.setVisibility(View.GONE);
				activity.helpFriendTopRedpIv5.setVisibility(View.GONE);
				activity.helpFriendProgressBar.setProgress(0);
				activity.helpFriendGetMoneyTv.setText("0");
				activity.helpFriendSurplusTv.setText("元，离红包还剩100%");
			}
		} catch (JSONException e) {
			// Any missing key, such as progress or money in a non-empty reply, stops the update
			// partway, and views already changed keep their new state.
			e.printStackTrace();
		}
	}

}
