/*
 * Drives phone login and WeChat login end to end under Robolectric against the local test server,
 * each starting from the login popup that the settings screen's logout button opens. Each flow
 * first walks through the input checks, which report through toasts, then checks the stored login
 * preferences and the EventBus events the login posts. The Events collector is registered only
 * around the final, successful step, so it holds just that login's events. WeChat is never
 * installed, so its replies are simulated by building the intent WXEntryActivity receives and
 * launching that activity directly.
 */
package com.lorrinor.ledati.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.user.activity.LoginActivity;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;
import com.lorrinor.ledati.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.event.UserDataChangedEvent;
import app.event.LoginEvent;
import app.popup.LoginPopup;
import common.util.AppPreferences;

import static com.lorrinor.ledati.user.AccountTest.click;
import static com.lorrinor.ledati.user.AccountTest.tap;
import static com.lorrinor.ledati.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login and WeChat login, both from the login popup. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared test server once for the class; every network step below, including
        // the SMS code lookup, depends on it.
        TestSupport.startServer();
    }

    /** Collects the login events. */
    public static class Events {
        /**
         * Events are stored as "name type" strings so assertions compare plain text, for example
         * "LoginEvent 0"; entries keep the order they were posted in.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(LoginEvent event) {
            got.add("LoginEvent " + event.type);
        }

        @Subscribe
        public void on(UserDataChangedEvent event) {
            got.add("UserDataChangedEvent " + event.type);
        }
    }

    /**
     * The popup comes from the settings screen's logout button, which leaves it in settings.popup;
     * each call builds a new settings activity and so a new popup.
     */
    static LoginPopup loginPopup() {
        SystemSettingActivity settings = Robolectric.setupActivity(SystemSettingActivity.class);
        tap(settings.settingOutBtn);
        return settings.popup;
    }

    static String pref(String key) {
        return AppPreferences.getString(MyApplication.appContext, key);
    }

    @Test
    public void phoneLoginFromTheLoginPopup() throws Exception {
        LoginPopup popup = loginPopup();
        click(popup.getContentView(), R.id.login_popup_phone_login);
        // The popup's phone button starts LoginActivity through the application, so its intent is
        // taken from the application shadow and reused to build the activity with the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // "12345" has only five digits and is rejected locally before any request is sent.
        activity.userLoginPhoneNumberEt.setText("12345");
        tap(activity.userLoginPhoneGetcodeTv);
        assertEquals("请输入正确手机号码", toast());
        activity.userLoginPhoneNumberEt.setText("13800001111");
        // The real server URL is saved so it can be restored after the unreachable-host attempt,
        // before the next send.
        String server = MyApplication.baseUrl;
        MyApplication.baseUrl = "http://127.0.0.1:1"; // nothing answers: the wait ends with a message
        tap(activity.userLoginPhoneGetcodeTv);
        TestSupport.waitFor(() -> "发送失败请稍后再试".equals(toast()));
        // The failed send must also close the loading dialog, not only show the toast.
        assertFalse(activity.loadingDialog.isShowing());
        MyApplication.baseUrl = server;
        tap(activity.userLoginPhoneGetcodeTv);
        TestSupport.waitFor(() -> "验证码发送成功".equals(toast()));
        // The server-generated code is read back through the test endpoint, since no SMS is
        // delivered.
        String code = TestSupport.call("/test/smsCode", "phone=13800001111").getString("data");

        // The first submit has the agreement checkbox unchecked, which is checked before the code
        // length.
        tap(activity.userLoginPhoneSubBtn);
        assertEquals("请阅读服务协议及隐私政策", toast());
        activity.loginSerCb.setChecked(true);
        // "123" fails the six-digit length check without a request.
        activity.userLoginPhoneCodeEt.setText("123");
        tap(activity.userLoginPhoneSubBtn);
        assertEquals("请输入6位手机验证码", toast());
        // Picks a six-digit code that is sure to differ from the real one: if the server sent
        // "000000", "111111" is used, otherwise "000000".
        activity.userLoginPhoneCodeEt.setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.userLoginPhoneSubBtn);
        TestSupport.waitFor(() -> "验证码错误".equals(toast()));

        // Registered only now, so the collected events belong to the successful login alone.
        Events events = new Events();
        EventBus.getDefault().register(events);
        activity.userLoginPhoneCodeEt.setText(code);
        tap(activity.userLoginPhoneSubBtn);
        // The activity finishes after a successful login; unregistering only after that keeps
        // every event it posted.
        TestSupport.waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(events);
        assertTrue(AppPreferences.isLogin());
        assertEquals("13800001111", pref("phone"));
        assertFalse(pref("id").isEmpty() || pref("token").isEmpty());
        assertTrue(events.got.contains("LoginEvent 0"));
        // A successful phone login starts MainActivity from the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat's reply intent, as WeChat hands it to WXEntryActivity. */
    static WXEntryActivity reply(BaseResp resp) {
        // The response fields are written into the bundle first, then merged with the message
        // extras the WeChat SDK expects alongside them.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The checksum extra is built from the same content, version 1 and package values as the
        // extras beside it, so these must change together.
        Intent intent = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"));
        // setup() runs the full create-start-resume cycle, so WXEntryActivity handles the reply
        // during creation.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /**
     * Builds an auth reply with the fixed state value the app's login request uses; a null code is
     * passed for a cancelled reply.
     */
    static SendAuth.Resp auth(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        resp.state = "ledati_wx_login";
        return resp;
    }

    @Test
    public void wechatLoginFromTheLoginPopup() {
        LoginPopup popup = loginPopup();
        click(popup.getContentView(), R.id.login_popup_wechat_login_button);
        // With the agreement unchecked, the first click only shows the agreement toast.
        assertEquals("请阅读《服务协议》《隐私政策》若同意请勾选", toast());
        // A fresh popup is opened, and agreeCheckBox is a static field, so checking it on the
        // class applies to this popup.
        popup = loginPopup();
        LoginPopup.agreeCheckBox.setChecked(true);
        click(popup.getContentView(), R.id.login_popup_wechat_login_button);
        // Robolectric has no WeChat installed, so the button stops here; the login is continued by
        // delivering the reply directly.
        assertEquals("未安装微信", toast());

        Events events = new Events();
        EventBus.getDefault().register(events);
        WXEntryActivity activity = reply(auth("wx1", BaseResp.ErrCode.ERR_OK));
        TestSupport.waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(events);
        assertTrue(AppPreferences.isLogin());
        // The test server is expected to answer code "wx1" with openId "owx1".
        assertEquals("owx1", pref("openId"));
        assertFalse(pref("id").isEmpty() || pref("token").isEmpty() || pref("unionid").isEmpty());
        // A WeChat login posts both LoginEvent type 0 and UserDataChangedEvent type -1.
        assertTrue(events.got.contains("LoginEvent 0") && events.got.contains("UserDataChangedEvent -1"));
    }

    @Test
    public void wechatRepliesThatLogNoOneIn() {
        // A cancelled auth finishes at once and shows the activity's own errorMessage as the
        // toast.
        WXEntryActivity cancelled = reply(auth(null, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(cancelled.isFinishing());
        assertEquals(cancelled.errorMessage, toast());

        // A share reply rather than an auth reply, and an intent with no extras at all, both just
        // finish the activity.
        assertTrue(reply(new SendMessageToWX.Resp()).isFinishing());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

        // Only create() runs here, and handleAccessToken is called with a made-up token and
        // openId; the server's rejection leaves the user logged out.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().handleAccessToken("forged", "oforged");
        TestSupport.waitFor(() -> "微信授权失败".equals(toast()));
        assertFalse(AppPreferences.isLogin());
    }
}
