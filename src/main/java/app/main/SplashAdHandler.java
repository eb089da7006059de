/*
 * Drives WelcomeActivity's splash-ad step through the ad SDK's splash listener. Load errors and
 * timeouts move on through openMainActivityLater. A loaded ad's view is placed in the activity's
 * splash container. Its interaction listener then calls openMainActivity when the ad is skipped or
 * its countdown ends, and clicks and impressions are only logged.
 */
package app.main;

import android.util.Log;
import android.view.View;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lorrinor.ledati.WelcomeActivity;

public class SplashAdHandler implements TTAdNative.SplashAdListener {
    public final WelcomeActivity activity;

    public SplashAdHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @MainThread
    @Override
    public void onError(int code, String message) {
        WelcomeActivity.openMainActivityLater(activity);
    }

    @MainThread
    @Override
    public void onTimeout() {
        WelcomeActivity.openMainActivityLater(activity);
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad returns without any navigation call, so the welcome screen stays as it is.
        if (ttSplashAd == null) {
            return;
        }

        // 获取SplashView
        View view = ttSplashAd.getSplashView();

        // 把SplashView添加到容器中
        if (view != null && activity.splashContainer != null && !activity.isFinishing()) {
            // Clearing the container first leaves a single splash view in it. If the view or the
            // container is missing, or the activity is finishing, the else branch navigates at
            // once, and the interaction listener below is still attached.
            activity.splashContainer.removeAllViews();
            activity.splashContainer.addView(view);
        } else {
            // 添加View失败，直接跳转
            WelcomeActivity.openMainActivity(activity);
        }

        // 设置开屏广告交互监听
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("穿山甲", "onAdClicked:开屏广告点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("穿山甲", "onAdShow:开屏广告展示");
            }

            @Override
            public void onAdSkip() {
                Log.d("穿山甲", "onAdSkip:开屏广告跳过");
                // 跳转至主页
                WelcomeActivity.openMainActivity(activity);
            }

            @Override
            public void onAdTimeOver() {
                Log.d("穿山甲", "onAdTimeOver:开屏广告倒计时结束");
                // 跳转至主页
                WelcomeActivity.openMainActivity(activity);
            }
        });
    }
}
