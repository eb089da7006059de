/*
 * Runs the launch screen. On first launch it shows the consent popup and waits for it to close.
 * Once consent is stored, it reports the day's first opening if needed and loads a splash ad
 * through SplashAdHandler. openMainActivity and openMainActivityLater then move on to
 * MainActivity.
 */
package com.lorrinor.ledati;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.main.OpenTimeCallback;
import app.main.SplashAdHandler;
import app.main.SplashJumpThread;
import common.util.AppPreferences;
import ui.popup.AgreementPopup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 启动页：首次打开先同意协议，再上报打开时间、展示开屏广告，然后进入主页
 */
public class WelcomeActivity extends AppCompatActivity implements PopupWindow.OnDismissListener {

    public FrameLayout splashContainer;
    public AgreementPopup agreementPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        splashContainer = findViewById(R.id.splash_container);

        // isPermissionShow serves as the consent flag: once it is stored true, later launches skip
        // the popup.
        if (AppPreferences.getBoolean(this, "isPermissionShow")) {
            start();
            return;
        }
        // 首次打开：窗口就绪后弹出协议
        agreementPopup = new AgreementPopup(this);
        agreementPopup.setOnDismissListener(this);
        // Posting to the container delays the popup until the view is attached, because a
        // PopupWindow cannot be shown before its anchor has a window token.
        splashContainer.post(new Runnable() {
            @Override
            public void run() {
                agreementPopup.showAtLocation(splashContainer, Gravity.CENTER, 0, 0);
            }
        });
    }

    /** The consent popup closed: agreeing stored isPermissionShow, exiting finishes this screen. */
    @Override
    public void onDismiss() {
        if (AppPreferences.getBoolean(this, "isPermissionShow")) {
            start();
        }
    }

    /** Reports today's first opening, then loads the splash ad. */
    public void start() {
        String openTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The report is sent only when the stored openTime differs from today's yyyy-MM-dd string;
        // that string is passed to OpenTimeCallback.
        if (!openTime.equals(AppPreferences.getString(this, "openTime"))) {
            new PostRequest<String>(MyApplication.baseUrl + "/user/userOpenApp")
                    .params("token", AppPreferences.getString(this, "token"))
                    .params("openTime", openTime)
                    .execute(new OpenTimeCallback(this, openTime));
        }

        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_PANGLE_SPLASH_ID").build();
        // The last argument is the load timeout handed to the SDK.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new SplashAdHandler(this), 3000);
    }

    /** No splash ad: go on to the main screen after a second. */
    public static void openMainActivityLater(WelcomeActivity activity) {
        new SplashJumpThread(activity).start();
    }

    public static void openMainActivity(WelcomeActivity activity) {
        // finish() removes this screen from the back stack, so pressing Back in MainActivity does
        // not return to the splash screen.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
