/*
 * Handles the reply to SignPopup's sign request. It parses the JSON body, updates stored
 * preferences and the claim button, and on either accepted code calls SignPopup.loadSignList to
 * fill the record grid. Any other code shows a failure toast, and malformed JSON is only printed,
 * leaving the popup as it was.
 */
package app.home.popup;

import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;

import app.event.UserDataChangedEvent;

import com.lorrinor.ledati.MyApplication;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SignCallback extends HttpCallback {
    public final SignPopup signPopup;

    public SignCallback(SignPopup signPopup) {
        this.signPopup = signPopup;
    }

    @Override
    public void onSuccess(HttpResponse<String> res) {
        try {
            JSONObject obj = new JSONObject(res.body);
            String errcode = obj.getString("errcode");
            if (errcode.equals("200")) {
                // On "200" the doubleSign flag is reset to false, which matches the claim button
                // being enabled below.
                AppPreferences.putBoolean(MyApplication.appContext, "doubleSign", false);
                ToastUtil.showToast(MyApplication.appContext, "签到成功", 0, 1);

                // The numeric "data" field replaces the stored grade. A UserDataChangedEvent is
                // then posted so that EventBus subscribers learn of the change.
                int grade = obj.getInt("data");
                AppPreferences.putInt(MyApplication.appContext, "grade", grade);

                EventBus.getDefault().post(new UserDataChangedEvent(0));

                this.signPopup.claimLayout.setEnabled(true);
                this.signPopup.claimText.setText("翻倍领取");

                SignPopup.loadSignList(this.signPopup);
            } else if (errcode.equals("300")) {
                // The list is requested before the button is set; its reply arrives later through
                // SignListCallback.
                SignPopup.loadSignList(this.signPopup);

                // On this code, the stored doubleSign flag alone decides the button: true disables
                // it, false enables it.
                if (AppPreferences.getBoolean(MyApplication.appContext, "doubleSign")) {
                    this.signPopup.claimLayout.setEnabled(false);
                    this.signPopup.claimText.setText("已签到");
                } else {
                    this.signPopup.claimLayout.setEnabled(true);
                    this.signPopup.claimText.setText("翻倍领取");
                }
            } else {
                ToastUtil.showToast(this.signPopup.activity, "签到失败请重试", 0, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
