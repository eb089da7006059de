/*
 * Reads the account, name and phone typed into the activity's invite popup and checks them in that
 * order. If all pass, it closes the popup and posts them with the stored token to the server,
 * handing the reply to FriendInviteCallback.
 */
package app.user.callback;

import android.view.View;

import app.widget.toast.ToastUtil;
import common.util.AppPreferences;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.FriendInviteActivity;

public class FriendInviteClickListener implements View.OnClickListener {
	private final FriendInviteActivity activity;

	public FriendInviteClickListener(FriendInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String account = activity.invitePopup.codeInput.getText().toString().trim();
		String name = activity.invitePopup.nameInput.getText().toString().trim();
		String phone = activity.invitePopup.phoneInput.getText().toString().trim();
		// Each check stops at the first failure with its own toast, so the popup stays open for
		// correction. Fields are trimmed first, so input of only spaces counts as empty.
		if (account.isEmpty()) {
			ToastUtil.showToast(MyApplication.appContext, "请正确输入支付宝账号", 0, 2);
			return;
		}
		if (name.isEmpty()) {
			ToastUtil.showToast(MyApplication.appContext, "请正确输入姓名", 0, 2);
			return;
		}
		if (!AppPreferences.isPhoneNumber(phone)) {
			ToastUtil.showToast(MyApplication.appContext, "请正确输入电话号码", 0, 2);
			return;
		}
		activity.invitePopup.dismiss();//关闭popup
		String baseUrl = MyApplication.baseUrl;
		String createExOrderPath = MyApplication.createExOrderPath;
		String url = baseUrl + createExOrderPath;
		new PostRequest<String>(url)
				.params("token", AppPreferences.getString(MyApplication.appContext, "token"))
				.params("account", account)
				.params("name", name)
				.params("phone", phone)
				.execute(new FriendInviteCallback(activity));
	}

}
