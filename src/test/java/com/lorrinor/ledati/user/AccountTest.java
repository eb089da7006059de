/*
 * Exercises the profile, settings, about, service, web, message and feedback pages with
 * Robolectric against the server, and provides helpers that the other test classes import. login
 * makes a new user from the static phones counter, goes through the SMS-code login and stores the
 * reply's user fields, token and login flag in AppPreferences, which the screens then read. tap
 * and click run the main looper after each click, so queued UI work is finished before the next
 * assertion. Failure paths are reached by overwriting the stored token with an invalid one and
 * waiting for the error toast.
 */
package com.lorrinor.ledati.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.user.activity.AboutActivity;
import com.lorrinor.ledati.user.activity.ServerActivity;
import com.lorrinor.ledati.user.activity.SystemMsgActivity;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;
import com.lorrinor.ledati.user.activity.UserIdeaActivity;
import com.lorrinor.ledati.user.activity.UserInfoActivity;
import com.lorrinor.ledati.user.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings, about and service pages, the web page, system messages and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by the classes that call login, which pre-increments it and pads it to four digits: a
     * value of 7 gives 13900000007, and values above 9999 make the number longer.
     */
    public static int phones;

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }


    /** Logs a new user in over HTTP (SMS code, then phone login) and stores it as LoginCallback does. */
    public static void login() throws Exception {
        String phone = "1390000" + String.format("%04d", ++phones);
        call("/user/getPhoneCode", "phone=" + phone);
        String code = call("/test/smsCode", "phone=" + phone).getString("data");
        // The reply's data holds both the token and a user object with the fields copied below.
        JSONObject data = call("/user/userPhoneLogin", "phone=" + phone + "&code=" + code + "&channel=vivo").getJSONObject("data");
        JSONObject user = data.getJSONObject("user");
        // Copies five user fields as strings; getString throws JSONException if any of them is
        // missing from the reply.
        for (String key : new String[]{"id", "phone", "nickName", "account", "avatar"}) {
            AppPreferences.putString(MyApplication.appContext, key, user.getString(key));
        }
        AppPreferences.putString(MyApplication.appContext, "token", data.getString("token"));
        AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
    }

    /**
     * Text of the most recent toast, checked right after an action or polled with waitFor.
     */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks, then runs the main looper: ButterKnife's listeners take one click until the looper runs. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds id under view and taps it; an id that is not found gives a null view, and tap then
     * throws.
     */
    public static void click(View view, int id) {
        tap(view.findViewById(id));
    }

    /**
     * An empty input and one with angle brackets are each refused by toast. A valid name is saved
     * and shown in the label, and with an invalid token a later submit fails with a toast.
     */
    @Test
    public void nicknameChecksInputThenChangesIt() throws Exception {
        login();
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        click(activity.getWindow().getDecorView(), R.id.user_info_nickname_ll);
        View popup = activity.nicknamePopup.getContentView();
        click(popup, R.id.single_input_submit);
        assertEquals("请正确输入", toast());
        // The popup's field is filled directly, and the same content view is reused for each
        // submit.
        activity.nicknamePopup.inputField.setText("<name>");
        click(popup, R.id.single_input_submit);
        assertEquals("不能包含特殊字符", toast());
        activity.nicknamePopup.inputField.setText("新名字");
        click(popup, R.id.single_input_submit);
        TestSupport.waitFor(() -> "修改成功".equals(toast()));
        assertEquals("新名字", activity.userInfoUserNameTv.getText().toString());
        // With this value stored, the server refuses the next change.
        AppPreferences.putString(MyApplication.appContext, "token", "expired");
        click(popup, R.id.single_input_submit);
        TestSupport.waitFor(() -> "修改失败请重试".equals(toast()));
    }

    @Test
    public void avatarFromTheAlbumIsUploaded() throws Exception {
        login();
        // Camera permission is granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        tap(activity.userInfoPhotoCiv);
        // The bottom popup's layout has no confirm view.
        assertNull(activity.bottomPopup.getContentView().findViewById(R.id.confirm_popup_confirm));
        // In this flow, cancel_button is the tap that starts the picker for a result.
        click(activity.bottomPopup.getContentView(), R.id.cancel_button);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture holds three bytes; only its Uri and path are passed back in the result.
        File file = new File(activity.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(Uri.fromFile(file), file.getPath()));
        // The result carries a one-item Photo list under the key that the photo picker library
        // uses for its selection.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // Upload success is seen once the stored avatar key starts with avatar/.
        TestSupport.waitFor(() -> AppPreferences.getString(MyApplication.appContext, "avatar").startsWith("avatar/"));
    }

    @Test
    public void loggedOutAvatarTapShowsTheLoginPopup() {
        // This test does not log in, and it expects the avatar tap to show the login popup
        // instead.
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        tap(activity.userInfoPhotoCiv);
        assertTrue(activity.loginPopup.isShowing());
    }

    /**
     * A 2048-byte cache file is shown as 2.0KB, and clearing drops it to 0B. Deleting the account
     * with an invalid token fails with a toast; with the real token it closes the screen, clears
     * the login, and the server then answers that token with errcode 1001.
     */
    @Test
    public void settingsClearTheCacheAndDeleteTheAccount() throws Exception {
        // The file is written before the screen is built, so that the cache size it shows includes
        // the file.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        login();
        SystemSettingActivity activity = Robolectric.setupActivity(SystemSettingActivity.class);
        assertEquals("2.0KB", activity.settingCacheNumberTv.getText().toString());
        assertEquals("V1.0", activity.settingAppversionTv.getText().toString());
        tap(activity.settingClearTv);
        assertEquals("0B", activity.settingCacheNumberTv.getText().toString());

        // The real token is kept so it can be put back after the failing attempt.
        String token = AppPreferences.getString(MyApplication.appContext, "token");
        AppPreferences.putString(MyApplication.appContext, "token", "expired");
        tap(activity.settingAccountLogoffLl);
        click(activity.logoffPopup.getContentView(), R.id.login_confirm_button);
        TestSupport.waitFor(() -> "账号数据异常操作失败".equals(toast()));

        AppPreferences.putString(MyApplication.appContext, "token", token);
        tap(activity.settingAccountLogoffLl);
        click(activity.logoffPopup.getContentView(), R.id.login_confirm_button);
        TestSupport.waitFor(activity::isFinishing);
        assertTrue(!AppPreferences.isLogin());
        // The deleted account's token is checked directly against the server.
        assertEquals("1001", call("/user/refreshToken", "token=" + token).getString("errcode"));
    }

    /**
     * The about page shows its version text, and the second service item starts WebViewActivity,
     * which loads the URL passed in the intent's path extra. A WebViewActivity started without
     * extras finishes with a toast.
     */
    @Test
    public void aboutServiceAndWebPages() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("乐答题趣味知识问答\nV1.0", about.aboutVersionTv.getText().toString());

        ServerActivity activity = Robolectric.setupActivity(ServerActivity.class);
        tap(activity.serverAboutItem2);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The captured intent is passed to a new WebViewActivity so that its extras set the title
        // and the URL.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("用户隐私政策", web.webViewTitleTv.getText().toString());
        assertEquals(page.getStringExtra("path"), shadowOf(web.webView).getLastLoadedUrl());

        // Built without an intent, so none of the extras the page reads are present.
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("数据异常请稍后再试", toast());
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        login();
        SystemMsgActivity activity = Robolectric.setupActivity(SystemMsgActivity.class);
        TestSupport.waitFor(() -> activity.msgAdapter != null);
        // Measuring and laying out with a 1000x2000 box makes the RecyclerView create its child
        // rows, which it does only during layout.
        activity.msgRv.measure(0, 0);
        activity.msgRv.layout(0, 0, 1000, 2000);
        TextView title = activity.msgRv.getChildAt(0).findViewById(R.id.title_text);
        assertEquals("欢迎", title.getText().toString());
        // a message without a picture shows none
        activity.msgAdapter.items.getJSONObject(0).put("imgurl", JSONObject.NULL);
        // A holder is created and bound by hand, so that the edited item data is shown without
        // relying on the adapter to refresh.
        RecyclerView.ViewHolder row = activity.msgAdapter.onCreateViewHolder(activity.msgRv, 0);
        activity.msgAdapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.image_view).getVisibility());

        // A new screen built with an invalid token is only checked for the failure toast.
        AppPreferences.putString(MyApplication.appContext, "token", "expired");
        Robolectric.setupActivity(SystemMsgActivity.class);
        TestSupport.waitFor(() -> "获取数据失败".equals(toast()));
    }

    /**
     * An empty input and one with angle brackets are refused by toast. A valid text is submitted
     * and the field cleared, and with an invalid token the next submit fails.
     */
    @Test
    public void feedbackChecksInputThenSubmits() throws Exception {
        login();
        UserIdeaActivity activity = Robolectric.setupActivity(UserIdeaActivity.class);
        tap(activity.ideaBtn);
        assertEquals("请输入内容", toast());
        activity.ideaEt.setText("<script>");
        tap(activity.ideaBtn);
        assertEquals("不能包含特殊字符", toast());
        activity.ideaEt.setText("题目太少了");
        tap(activity.ideaBtn);
        TestSupport.waitFor(() -> "提交成功".equals(toast()));
        assertEquals("", activity.ideaEt.getText().toString());
        AppPreferences.putString(MyApplication.appContext, "token", "expired");
        activity.ideaEt.setText("再来");
        tap(activity.ideaBtn);
        TestSupport.waitFor(() -> "提交失败".equals(toast()));
    }
}
