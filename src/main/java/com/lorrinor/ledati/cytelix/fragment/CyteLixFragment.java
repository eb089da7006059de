/*
 * Runs a red-packet screen. onCreateView binds the views, requests a banner ad, prepares the
 * full-screen and reward video ad slots, and starts a short countdown. When the countdown ends,
 * the packet list comes from the server if the user is logged in, or from a built-in list if not.
 * scheduleGiftRain stops any running rain, and half a second later showGiftRain parses the list
 * and lays a transparent TextureView, driven by a render thread, over the window. Static helpers
 * take the fragment explicitly and pass it to callback objects for token-bearing POST requests and
 * ad loads. A type-0 login event restarts the countdown.
 */
package com.lorrinor.ledati.cytelix.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.util.AppPreferences;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.cytelix.callback.DismissClickListener;
import app.cytelix.callback.ExpressRewardVideoListener;
import app.cytelix.callback.FullScreenAdClickListener;
import app.cytelix.callback.GradeUpdateCallback;
import app.cytelix.callback.CountdownCallback;
import app.cytelix.callback.InterstitialAdListener;
import app.cytelix.callback.NativeExpressListener;
import app.cytelix.callback.RedPacketListCallback;
import app.cytelix.callback.ReceiveRedPacketCallback;
import app.cytelix.callback.ReloadCallback;
import app.cytelix.callback.RewardVideoClickListener;
import app.cytelix.render.RainRenderListener;
import app.cytelix.render.CyteLixRainView;
import app.cytelix.render.CyteLixRenderThread;
import app.model.RedPacket;
import app.widget.AddMenuPopup;
import app.event.LoginEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import timer.countdown.core.CountdownTimer;
import timer.countdown.core.TimerCallback;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.request.PostRequest;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包页面
 */
public class CyteLixFragment extends Fragment {
    public static CyteLixFragment instance;
    public String logTag = "红包Fragment：";
    @BindView(R.id.cytelix_express_container)
    public FrameLayout cytelixExpressContainer;//广告
    /**
     * Shared by every countdown: startCountdown, startGiftCountdown and updateReMTimer each
     * replace it, and onDestroyView stops whichever one is current.
     */
    public CountdownTimer countdownTimer;

    public boolean needRefresh = true;

    @BindView(R.id.cytelix_time_mm_tv)
    public TextView cytelixTimeMmTv;
    @BindView(R.id.cytelix_time_ss_tv)
    public TextView cytelixTimeSsTv;
    /**
     * Created in onCreateView right after the first countdown starts; showGiftRain reads its
     * rendering flag so that a second overlay is not stacked on a running one.
     */
    public CyteLixRainView giftRain;
    public AddMenuPopup cyteLixDialog;
    public TTAdNative bannerAdNative;
    public TTNativeExpressAd expressAd;
    public AdSlot bannerAdSlot;
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative rewardAdNative;
    public AdSlot rewardVideoAdSlot;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTAdNative fullScreenAdNative;
    public AdSlot fullScreenAdSlot;
    public long timestamp;
    public LoginPopup loginPopup;
    public LayoutPopup loadingDialog;
    public int recordId = -1;
    public boolean pending = false;
    public UnifiedBannerView qqBannerView;
    public ExpressRewardVideoAD qqRewardVideoAd;
    public UnifiedInterstitialAD qqInterstitialAd;

    /**
     * 加载倒计时
     *
     * @param currentFragment 目标fragment
     */
    public static void startCountdown(CyteLixFragment currentFragment) {
        currentFragment.needRefresh = true;
        // Runs a total of 300000 in steps of 1000, a hundred times the 3000 used by
        // startGiftCountdown; ticks and the finish go to CountdownCallback, which holds the
        // fragment.
        currentFragment.countdownTimer = new CountdownTimer(300000L, 1000L);
        currentFragment.countdownTimer.callback = new CountdownCallback(currentFragment);
        currentFragment.countdownTimer.start();
    }

    /**
     * 加载插屏广告
     *
     * @param currentFragment 目标fragment
     */
    public static void loadInterstitialAd(CyteLixFragment currentFragment, int recordId) {
        // recordId is handed only to the listener, not stored in the fragment's recordId field, so
        // the listener knows which record the ad belongs to.
        currentFragment.qqInterstitialAd = new UnifiedInterstitialAD(currentFragment.getActivity(), "YOUR_INTERSTITIAL_POS_ID", new InterstitialAdListener(currentFragment, recordId));
        currentFragment.qqInterstitialAd.loadFullScreenAD();
    }

    /**
     * 请求加倍
     *
     * @param currentFragment 目标fragment
     */
    public static void requestDoubleReward(CyteLixFragment currentFragment, int id) {
        // Posts the stored login token with the record id; ReceiveRedPacketCallback gets the
        // fragment to act on the reply.
        new PostRequest<>(MyApplication.baseUrl + "/redReceiveRecord/userRedDouble")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .params("recordId", id)
                .execute(new ReceiveRedPacketCallback(currentFragment));
    }

    /**
     * 加载激励视频
     *
     * @param currentFragment 目标fragment
     */
    public static void loadRewardVideoAd(CyteLixFragment currentFragment) {
        currentFragment.qqRewardVideoAd = new ExpressRewardVideoAD(currentFragment.getActivity(), "YOUR_REWARD_VIDEO_POS_ID", new ExpressRewardVideoListener(currentFragment, "激励视频："));
        currentFragment.qqRewardVideoAd.loadAD();
        // Sound is switched off on the same ad object right after loadAD is called.
        currentFragment.qqRewardVideoAd.setVolumeOn(false);
    }

    /**
     * 请求红包列表
     *
     * @param currentFragment 目标fragment
     */
    public static void requestRedPacket(CyteLixFragment currentFragment) {
        // Marks the screen for refresh before the list request goes out.
        currentFragment.needRefresh = true;
        new PostRequest<>(MyApplication.baseUrl + "/redPIssue/getRedPacke")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new RedPacketListCallback(currentFragment));
    }

    /**
     * 请求User等级
     *
     * @param currentFragment 目标fragment
     */
    public static void requestUserGrade(CyteLixFragment currentFragment) {
        new PostRequest<>(MyApplication.baseUrl + "/userGrade/getUserGrade")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new GradeUpdateCallback(currentFragment));
    }

    public final void startGiftCountdown() {
        Random random = new Random();
        random.nextInt(5);
        int giftNumber = random.nextInt(60) % 46;

        // Replaces the shared timer with a run of 3000 in steps of 1000, so the rain starts about
        // three steps after the screen opens or a login event arrives.
        countdownTimer = new CountdownTimer(3000L, 1000L);
        countdownTimer.callback = new TimerCallback() {
            @Override
            public void onTick(long ums) {
                // split[0] goes to the minutes view and split[1] to the seconds view, so the
                // formatted text must contain at least one colon.
                String[] split = AppPreferences.formatTime(ums).split(":");
                cytelixTimeMmTv.setText(split[0]);
                cytelixTimeSsTv.setText(split[1]);
            }

            @Override
            public void onFinish() {
                // Both views are forced to 00, so the display ends at zero whatever the last tick
                // showed.
                cytelixTimeMmTv.setText("00");
                cytelixTimeSsTv.setText("00");
                // A logged-in user gets the server list through requestRedPacket; otherwise the
                // fixed list below goes straight to scheduleGiftRain.
                if (AppPreferences.isLogin()) {
                    requestRedPacket(CyteLixFragment.this);
                } else {
                    try {
                        // Each object carries the number and id fields that showGiftRain reads; a
                        // JSONException here can only come from this literal.
                        JSONArray jsonArray = new JSONArray("[{\"number\":1,\"id\":9},{\"number\":3,\"id\":7},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":2,\"id\":8},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9},{\"number\":1,\"id\":9}]");
                        scheduleGiftRain(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
        countdownTimer.start();

    }

    /**
     * 解析红包列表并开始红包雨
     */
    public void showGiftRain(JSONArray giftArray) {
        List<RedPacket> giftPairs = new ArrayList<>();
        // Each item has its own try, so an entry missing id or number is skipped and the rest are
        // still kept.
        for (int i = 0; i < giftArray.length(); i++) {
            try {
                JSONObject item = giftArray.getJSONObject(i);
                RedPacket pair = new RedPacket();
                pair.id = item.getInt("id");
                // getString turns a numeric value into text, so a number of 3 becomes the amount
                // "3".
                pair.amount = item.getString("number");
                giftPairs.add(pair);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CyteLixRainView rainView = this.giftRain;
        ReloadCallback reloadCallback = new ReloadCallback(this);
        // 未在下雨且有红包时，在 decorView 上添加透明的 TextureView 并启动渲染线程
        if (!rainView.rendering && !giftPairs.isEmpty()) {
            // Set before any view is built, so later calls fail the guard while this rain runs;
            // when rain is already running or the parsed list is empty, nothing is shown.
            rainView.rendering = true;
            rainView.listener = reloadCallback;
            Log.i("xyz", "gift rain create textureView");
            rainView.textureView = new TextureView(rainView.activity);
            // Every touch on the overlay goes to handleTouch together with the parsed list, and
            // its boolean result decides whether the event is consumed.
            rainView.textureView.setOnTouchListener((view, event) -> rainView.handleTouch(giftPairs, view, event));
            // Non-opaque, so the screen underneath stays visible wherever nothing is drawn.
            rainView.textureView.setOpaque(false);
            ViewGroup decorView = (ViewGroup) rainView.activity.getWindow().getDecorView();
            // Added to the decor view, so the overlay covers the whole window and not just this
            // fragment's layout.
            decorView.addView(rainView.textureView);
            // Receives the count of packets that parsed, not the raw array length.
            rainView.renderThread = new CyteLixRenderThread(rainView.activity.getResources(), giftPairs.size());
            rainView.renderThread.listener = new RainRenderListener(rainView, decorView);
            // The render thread is the surface listener, so it receives the TextureView's surface
            // events; the thread is started right after.
            rainView.textureView.setSurfaceTextureListener(rainView.renderThread);
            rainView.renderThread.start();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_envl, container, false);
        // Must come before the container is used, because binding is what fills that field.
        ButterKnife.bind(this, view);
        // Registration lets updateReMTimer receive LoginEvent, and onDestroyView undoes it.
        EventBus.getDefault().register(this);
        cytelixExpressContainer.removeAllViews();
        // 创建信息流广告加载类
        bannerAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        bannerAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(600.0F, AppPreferences.dpToPx(MyApplication.appContext, 200.0F)) //期望模板广告view的size
                .build();
        //请求广告
        bannerAdNative.loadBannerExpressAd(bannerAdSlot, new NativeExpressListener(this));

        // 创建全屏广告加载类
        fullScreenAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // Only the banner is requested here; this slot and the reward slot below are just built
        // for later loads.
        fullScreenAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_CODE_ID") //广告位id
                .setExpressViewAcceptedSize(1080.0F, 1920.0F) //期望模板广告view的size
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .build();

        // 创建激励视频广告加载类
        rewardAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        rewardVideoAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID") //广告位id
                .setExpressViewAcceptedSize(1080.0F, 1920.0F) //期望模板广告view的size
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .build();

        // The timer starts before giftRain is created, but both run within this call, so giftRain
        // is set before the countdown can end and reach scheduleGiftRain.
        startGiftCountdown();//显示倒计时
        giftRain = new CyteLixRainView(getActivity());
        return view;
    }

    /**
     * Runs on the main thread because the restarted countdown writes to the time views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateReMTimer(LoginEvent event) {
        // Only type 0 events restart the countdown; other types are ignored.
        if (event.type == 0) {
            Log.d("updateReMTimer", "updateReMTimer: " + event.type);
            // The old timer is stopped before the field is replaced, because after replacement
            // nothing here can reach it.
            countdownTimer.stop(true);
            startGiftCountdown();
        }
    }

    /**
     * 显示
     *
     * @param number   数量
     * @param recordId 领取记录id
     */
    public final void showCyteLixDialog(int number, int recordId) {
        // Builds a new popup each call and replaces the field; recordId goes only to the
        // full-screen ad click listener.
        cyteLixDialog = new AddMenuPopup(getActivity(), number,
                new FullScreenAdClickListener(this, recordId), new DismissClickListener(this), new RewardVideoClickListener(this));
        // A fresh copy of the fragment layout serves only as the anchor that showAtLocation needs
        // to center the popup with zero offset.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_red_envl, null);
        cyteLixDialog.showAtLocation(view,
                Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 显示红包雨
     */
    public void scheduleGiftRain(final JSONArray giftArray) {
        // Stops the current rain first; getActivity must be non-null, so this needs the fragment
        // to be attached.
        giftRain.stopRendering();
        //延迟0.5秒后在主线程中启动雨
        getActivity().getWindow().getDecorView().postDelayed(() -> CyteLixFragment.this.showGiftRain(giftArray), 500L);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // A timer always exists here, since onCreateView starts one before it returns.
        countdownTimer.stop(false);
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (fullScreenVideoAd != null) {
            // Only the reference is dropped; this ad gets no destroy call.
            fullScreenVideoAd = null;
        }
        giftRain.stopRendering();
        if (qqBannerView != null) {
            qqBannerView.destroy();
        }
    }

}
