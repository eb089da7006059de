/*
 * Runs the home tab. Each time the fragment starts, it fills the header and today's figures from
 * AppPreferences; when the user is logged in, two POSTs carrying the stored token add more. Taps
 * go to other activities, the login popup, a sign-in popup or one of four quiz tiles. A quiz costs
 * 100 points when the stored grade is at least 100; otherwise a reward video is loaded, and its
 * listener classes call back into the static helpers here once the reward is verified. Score
 * labels react to EventBus events filtered by type, and payHandler turns a payment result Message
 * into a toast.
 */
package com.lorrinor.ledati.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import common.util.AppPreferences;
import app.event.UserDataChangedEvent;
import app.home.score.BannerDataCallback;
import app.home.score.DoubleSignCallback;
import app.home.score.ExamSelectCallback;
import app.home.score.FullScreenAdClickListener;
import app.home.score.FullScreenAdLoadListener;
import app.home.score.InterstitialAdListener;
import app.home.score.JudgmentCallback;
import app.home.score.JudgmentOpenCallback;
import app.home.score.RewardVideoListener;
import app.home.score.ScoreListCallback;
import app.home.score.SelectQuestionCallback;
import app.home.score.WaterViewListener;
import app.water.ball.ReceiveTag;
import app.home.popup.HtmlPopup;
import app.home.popup.SignPopup;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.widget.toast.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.superluo.textbannerlibrary.TextBannerView;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.DayDataActivity;
import com.lorrinor.ledati.home.activity.EarnFractionActivity;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;
import com.lorrinor.ledati.home.view.WaterView;
import com.lorrinor.ledati.user.activity.FriendInviteActivity;
import com.lorrinor.ledati.user.activity.UserInfoActivity;
import com.lorrinor.ledati.user.activity.WebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab: shows the user's score and its cash value, today's figures, sign-in, the four quiz
 * entries and ads. It subscribes to UserDataChangedEvent on EventBus; it registers in onCreateView and
 * unregisters in onDestroyView.
 */
public class HomeFragment extends Fragment {
    @BindView(R.id.home_fragment_photo_civ)
    public CircleImageView homeFragmentPhotoCiv;
    @BindView(R.id.home_user_fraction_tv)
    public TextView homeUserFractionTv;
    @BindView(R.id.home_qwer_tv)
    public TextView homeQwerTv;
    @BindView(R.id.home_user_name_tv)
    public TextView homeUserNameTv;
    @BindView(R.id.home_all_exchange_money_tv)
    public TextView homeAllExchangeMoneyTv;
    @BindView(R.id.home_wv_water)
    public WaterView homeWvWater;
    @BindView(R.id.home_water_rl)
    public RelativeLayout homeWaterRl;
    @BindView(R.id.home_day_data_count_tv)
    public TextView homeDayDataCountTv;
    @BindView(R.id.home_day_data_detail_ll)
    public LinearLayout homeDayDataDetailLl;
    @BindView(R.id.home_qiandao_iv)
    public ImageView homeQiandaoIv;
    @BindView(R.id.home_earn_fraction_tv)
    public TextView homeEarnFractionTv;
    @BindView(R.id.home_exchange_money_tv)
    public TextView homeExchangeMoneyTv;
    @BindView(R.id.home_day_fraction_count_tv)
    public TextView homeDayFractionCountTv;
    @BindView(R.id.home_day_exchange_money_tv)
    public TextView homeDayExchangeMoneyTv;
    @BindView(R.id.home_water_day_data_ll)
    public LinearLayout homeWaterDayDataLl;
    @BindView(R.id.home_day_data_detail_tv)
    public TextView homeDayDataDetailTv;
    @BindView(R.id.home_jianbian_iv_1)
    public ImageView homeJianbianIv1;
    @BindView(R.id.home_jianbian_iv_2)
    public ImageView homeJianbianIv2;
    @BindView(R.id.home_jianbian_iv_3)
    public ImageView homeJianbianIv3;
    @BindView(R.id.home_jianbian_iv_4)
    public ImageView homeJianbianIv4;
    @BindView(R.id.home_jianbian_rl_1)
    public RelativeLayout homeJianbianRl1;
    @BindView(R.id.home_jianbian_rl_2)
    public RelativeLayout homeJianbianRl2;
    @BindView(R.id.home_jianbian_rl_3)
    public RelativeLayout homeJianbianRl3;
    @BindView(R.id.home_jianbian_rl_4)
    public RelativeLayout homeJianbianRl4;
    @BindView(R.id.home_tv_banner)
    public TextBannerView homeTvBanner;
    @BindView(R.id.home_invite_friend_iv_1)
    public ImageView homeInviteFriendIv1;
    @BindView(R.id.home_invite_friend_iv_2)
    public ImageView homeInviteFriendIv2;
    @BindView(R.id.home_url_iv)
    public ImageView homeUrlIv;
    //登录弹窗
    public LoginPopup loginPopup;
    /**
     * One instance serves both the reward-video and the full-screen-video loads. It is created in
     * onCreateView, so the click branches that load ads depend on the view having been created
     * first.
     */
    public TTAdNative ttAdNative;
    /**
     * Describes the reward video as a 1080x1920 express size in vertical orientation.
     * loadRewardVideo passes it each time a quiz tile is tapped with fewer than 100 points.
     */
    public AdSlot rewardAdSlot;
    /**
     * Same size and orientation as the reward slot, plus deep-link support. It is loaded each time
     * a logged-in user taps the sign-in icon.
     */
    public AdSlot fullScreenAdSlot;
    public TTFullScreenVideoAd fullScreenAd;
    /**
     * Replaced by a new popup on every showQuestionConfirm call. The confirm handler dismisses
     * whichever instance the field holds when the click arrives.
     */
    public HtmlPopup confirmDialog;
    public SignPopup signPopup;
    /**
     * Set by RewardVideoAdLoadListener.onRewardVideoAdLoad. That class's onRewardVideoCached later
     * reads this field to play the ad.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Assigned right before a question request is posted, from both the point-paid confirm path
     * and requestStartQuestion.
     */
    public LayoutPopup loadingDialog;
    /**
     * Fallback reward ad, created by loadExpressRewardAd when the first reward load reports an
     * error.
     */
    public ExpressRewardVideoAD expressRewardAd;
    //支付完成信息
    public int payMsgWhat = 103;
    /**
     * Starts at 1 and becomes 2 only after the success branch of payHandler finds both
     * out_trade_no and total_amount. It is set back to 1 once a message is fully handled.
     */
    public int payStatus = 1;
    public static HomeFragment instance;
    /**
     * Started once in onCreateView and cancelled in onDestroyView. A single 5 s run swaps the
     * invite images when it ends.
     */
    public InviteAnimTimer countDownTimer;
    public Animation inviteAnimIn;
    public Animation inviteAnimOut;
    /**
     * Written by RewardAdDownloadListener: true from the first active-download callback until
     * onIdle.
     */
    public boolean downloading = false;
    public List<ReceiveTag> waterList = new ArrayList<>();

    /**
     * Acts only on Messages whose what equals payMsgWhat and whose obj is a String-to-String map
     * of the payment result.
     */
    public Handler payHandler;

    /**
     * The Handler uses the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the fragment.
     */
    public HomeFragment() {
        //支付宝支付结果处理
        payHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == payMsgWhat) {
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = null;
                    String result = null;
                    if (payResult != null) {
                        // Picks resultStatus and result out of the map. With a null map both stay
                        // null, and the flow ends in the failure toast.
                        for (String key : payResult.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = payResult.get(key);
                                continue;
                            }
                            if (TextUtils.equals(key, "result")) {
                                result = payResult.get(key);
                                continue;
                            }
                            if (TextUtils.equals(key, "memo")) {
                                String memo = payResult.get(key);
                            }
                        }
                    }
                    // Only the status string "9000" leads toward the success toast; any other or
                    // missing status shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            // getJSONObject and getString throw JSONException when the nested
                            // object or either field is absent. So payStatus reaches 2 only when
                            // both out_trade_no and total_amount exist; their values are not kept.
                            JSONObject response = new JSONObject(result).getJSONObject("alipay_trade_app_pay_response");
                            response.getString("out_trade_no");
                            response.getString("total_amount");
                            payStatus = 2;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When parsing failed, the method returns here with no toast at all, and
                        // payStatus stays 1.
                        if (payStatus != 2) {
                            return;
                        }
                        ToastUtil.showToast(MyApplication.appContext, "支付成功,在3日内安排发货", 1, 1);
                    } else {
                        ToastUtil.showToast(MyApplication.appContext, "支付失败", 0, 3);
                    }
                    payStatus = 1;
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initReData(UserDataChangedEvent event) {
        if (event.type == -1) {
            refreshUserInfo();
        }
    }

    //事件类型：-1 重新加载用户数据，0 更新积分，1 支付后更新积分，2 任务完成后更新积分
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFraction(UserDataChangedEvent event) {
        // Type 0 redraws the total and its cash value from the stored grade. For example, grade
        // 3500 gives 3500 / 2000 * 10 = 17.50.
        if (event.type == 0) {
            int grade = AppPreferences.getInt(MyApplication.appContext, "grade");
            homeUserFractionTv.setText("" + grade);
            //兑换金额 = 积分 / 2000 * 10
            homeAllExchangeMoneyTv.setText(String.format("%.2f", ((double) grade / 2000) * 10));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskFraction(UserDataChangedEvent event) {
        // Same redraw as type 0, plus a server fetch of today's grade, which a finished task
        // changes.
        if (event.type == 2) {
            int grade = AppPreferences.getInt(MyApplication.appContext, "grade");
            homeUserFractionTv.setText("" + grade);
            //兑换金额 = 积分 / 2000 * 10
            homeAllExchangeMoneyTv.setText(String.format("%.2f", ((double) grade / 2000) * 10));
            //更新今日得分
            refreshDayGrade();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payUpdateFraction(UserDataChangedEvent event) {
        // Type 1 redraws only the total and its cash value and leaves today's figures untouched.
        if (event.type == 1) {
            Log.e("积分刷新", "payUpdateFraction: ");
            int grade = AppPreferences.getInt(MyApplication.appContext, "grade");
            homeUserFractionTv.setText("" + grade);
            //兑换金额 = 积分 / 2000 * 10
            homeAllExchangeMoneyTv.setText(String.format("%.2f", ((double) grade / 2000) * 10));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_activity, container, false);
        // Binding must run before the lines below, because the Glide target, the water view and
        // the banner fields are null until it does.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The animated image comes from the https base URL, while every request in this file uses
        // baseUrl.
        Glide.with(getActivity()).load(MyApplication.httpsBaseUrl + "ledati/image/ledati_home_url.gif").into(homeUrlIv);
        // Taps on water balls are passed to WaterViewListener, which receives this fragment.
        homeWvWater.setWaterItemViewCilckListener(new WaterViewListener(this));
        //tvBanner设置
        String url = MyApplication.baseUrl + MyApplication.bannerListPath;
        // The banner list is fetched once per view creation. BannerDataCallback receives this
        // fragment, and onResume and onStop start and stop homeTvBanner.
        new PostRequest<String>(url).execute(new BannerDataCallback(this));

        //穿山甲激励视频广告初始化
        ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // Building a slot requests no ad; loading happens only in loadRewardVideo and the sign-in
        // click branch.
        rewardAdSlot = new AdSlot.Builder().setCodeId("YOUR_PANGLE_REWARD_CODE_ID").setExpressViewAcceptedSize(1080, 1920).setOrientation(TTAdConstant.VERTICAL).build();

        //全屏-插屏视频
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        fullScreenAdSlot = new AdSlot.Builder().setCodeId("YOUR_PANGLE_FULL_SCREEN_CODE_ID").setExpressViewAcceptedSize(1080, 1920).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL).build();
        //邀好友动画自动切换
        countDownTimer = new InviteAnimTimer(5000, 1000);
        // The timer runs once per view. Its only effect is onFinish, five seconds after the view
        // is made.
        countDownTimer.start();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen redraws the header from
        // preferences.
        refreshUserInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播字幕
        homeTvBanner.startViewAnimator();
    }

    //停止轮播字幕
    @Override
    public void onStop() {
        super.onStop();
        // Matches the startViewAnimator call in onResume.
        homeTvBanner.stopViewAnimator();
    }

    //倒计时结束后切换邀请好友图片
    public class InviteAnimTimer extends CountDownTimer {
        /**
         * Declared as an inner class so onFinish can reach the fragment's views and getActivity().
         * onDestroyView cancels the timer so onFinish does not touch a destroyed layout.
         */
        public InviteAnimTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Folds the second invite image away and expands the first, the reverse of what a tap
            // on the first image does.
            inviteAnimOut = AnimationUtils.loadAnimation(getActivity(), R.anim.invite_fold);
            homeInviteFriendIv2.setAnimation(inviteAnimOut);
            homeInviteFriendIv2.setVisibility(View.GONE);

            inviteAnimIn = AnimationUtils.loadAnimation(getActivity(), R.anim.invite_expand);
            homeInviteFriendIv1.startAnimation(inviteAnimIn);
            homeInviteFriendIv1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each login-gated target opens showLoginPopup when AppPreferences.isLogin() is false. The
     * earn-points, exchange, web-image and first invite image targets run without a login check.
     */
    @OnClick({R.id.home_fragment_photo_civ, R.id.home_invite_friend_iv_1, R.id.home_invite_friend_iv_2, R.id.home_url_iv, R.id.home_day_data_detail_ll, R.id.home_qiandao_iv, R.id.home_earn_fraction_tv, R.id.home_exchange_money_tv, R.id.home_day_data_detail_tv, R.id.home_jianbian_rl_1, R.id.home_jianbian_rl_2, R.id.home_jianbian_rl_3, R.id.home_jianbian_rl_4})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opening the invite screen also switches the images back to the first one, without
            // animation.
            case R.id.home_invite_friend_iv_2:
                if (AppPreferences.isLogin()) {
                    intent = new Intent(getActivity(), FriendInviteActivity.class);
                    startActivity(intent);
                    homeInviteFriendIv2.setVisibility(View.GONE);
                    homeInviteFriendIv1.setVisibility(View.VISIBLE);
                } else {
                    showLoginPopup();
                }
                break;
            case R.id.home_fragment_photo_civ:
                if (AppPreferences.isLogin() == false) {
                    showLoginPopup();
                } else {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            // Swaps to the second invite image with fold and expand animations.
            case R.id.home_invite_friend_iv_1:
                inviteAnimIn = AnimationUtils.loadAnimation(getActivity(), R.anim.invite_fold);
                homeInviteFriendIv1.setAnimation(inviteAnimIn);
                homeInviteFriendIv1.setVisibility(View.GONE);
                inviteAnimOut = AnimationUtils.loadAnimation(getActivity(), R.anim.invite_expand);
                homeInviteFriendIv2.startAnimation(inviteAnimOut);
                homeInviteFriendIv2.setVisibility(View.VISIBLE);
                break;
            case R.id.home_url_iv:
                //推啊活动页跳转
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("path", "https://engine.tuirabbit.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID&uk_a1=__IMEI__&uk_a2=__IMEI2__&uk_a3=__MUID__&uk_b1=__IDFA__&uk_b2=__IDFA2__&uk_c1=__OAID__");
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            // The detail row and the detail text both open the same day-data screen.
            case R.id.home_day_data_detail_ll:
                if (AppPreferences.isLogin()) {
                    intent = new Intent(getActivity(), DayDataActivity.class);
                    startActivity(intent);
                } else {
                    showLoginPopup();
                }
                break;
            // Starts the full-screen video load and shows the sign-in popup in the same tap. Both
            // the load listener and the popup's FullScreenAdClickListener get this fragment.
            case R.id.home_qiandao_iv:
                if (AppPreferences.isLogin() == false) {
                    showLoginPopup();
                } else {
                    ttAdNative.loadFullScreenVideoAd(fullScreenAdSlot, new FullScreenAdLoadListener(this, "插屏视频"));
                    //点击弹出自定义签到框
                    signPopup = new SignPopup(getActivity(), new FullScreenAdClickListener(this));
                    // A fresh, unattached inflation of the fragment layout serves only as the
                    // anchor view for showAtLocation. The same pattern is used for the login and
                    // confirm popups.
                    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_activity, null);
                    signPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.home_earn_fraction_tv:
                intent = new Intent(getActivity(), EarnFractionActivity.class);
                startActivity(intent);
                break;
            case R.id.home_exchange_money_tv:
                intent = new Intent(getActivity(), ExchangeMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.home_day_data_detail_tv:
                if (AppPreferences.isLogin()) {
                    intent = new Intent(getActivity(), DayDataActivity.class);
                    startActivity(intent);
                } else {
                    showLoginPopup();
                }
                break;
            // The four tiles differ only in the code 0 to 3 passed on: 0 is the true/false quiz,
            // and 1 to 3 are choice quizzes at rising levels, per showQuestionConfirm's messages.
            // A stored grade of 100 or more asks to spend 100 points; 99 or less loads a reward
            // video instead.
            case R.id.home_jianbian_rl_1:
                if (AppPreferences.isLogin() == false) {
                    showLoginPopup();
                } else {
                    if (AppPreferences.getInt(MyApplication.appContext, "grade") >= 100) {
                        showQuestionConfirm(0);
                    } else {
                        loadRewardVideo(0);
                    }
                }
                break;
            case R.id.home_jianbian_rl_2:
                if (AppPreferences.isLogin() == false) {
                    showLoginPopup();
                } else {
                    if (AppPreferences.getInt(MyApplication.appContext, "grade") >= 100) {
                        showQuestionConfirm(1);
                    } else {
                        loadRewardVideo(1);
                    }
                }
                break;
            case R.id.home_jianbian_rl_3:
                if (AppPreferences.isLogin() == false) {
                    showLoginPopup();
                } else {
                    if (AppPreferences.getInt(MyApplication.appContext, "grade") >= 100) {
                        showQuestionConfirm(2);
                    } else {
                        loadRewardVideo(2);
                    }
                }
                break;
            case R.id.home_jianbian_rl_4:
                if (AppPreferences.isLogin() == false) {
                    showLoginPopup();
                } else {
                    if (AppPreferences.getInt(MyApplication.appContext, "grade") >= 100) {
                        showQuestionConfirm(3);
                    } else {
                        loadRewardVideo(3);
                    }
                }
                break;
        }
    }

    /**
     * Everything except the unreceived points and today's grade is read from AppPreferences. Those
     * two come from separate POSTs that carry the stored token.
     */
    public final void refreshUserInfo() {
        if (AppPreferences.isLogin()) {
            //Glide加载头像
            Glide.with(this).load(MyApplication.baseUrl + "/static/" + AppPreferences.getString(MyApplication.appContext, "avatar")).placeholder(R.drawable.app_placeholder_image).into(homeFragmentPhotoCiv);
            homeUserNameTv.setText(AppPreferences.getString(MyApplication.appContext, "nickName"));
            int grade = AppPreferences.getInt(MyApplication.appContext, "grade");
            homeUserFractionTv.setText("" + grade);//历史累计积分
            //兑换金额 = 积分 / 2000 * 10
            homeAllExchangeMoneyTv.setText(String.format("%.2f", ((double) grade / 2000) * 10));//累计兑现RMB


            //获取未领取积分
            String url = MyApplication.baseUrl + MyApplication.unReceiveGradePath;
            // The unreceived-points response is handled by ScoreListCallback, with this fragment
            // as its target.
            new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new ScoreListCallback(this));
            //获取用户当日积分
            refreshDayGrade();
        } else {
            //未登录时设置为默认数据
            homeFragmentPhotoCiv.setImageResource(R.drawable.app_placeholder_image);
            // Logged-out defaults; the day count label gets the literal 2 and is not read from
            // anywhere.
            homeUserFractionTv.setText("0");
            homeUserNameTv.setText("未登录");
            homeAllExchangeMoneyTv.setText("0");
            homeDayDataCountTv.setText("2");
            homeDayFractionCountTv.setText("0");
            homeDayExchangeMoneyTv.setText("0");
        }
    }

    //刷新当日积分
    public final void refreshDayGrade() {
        // Posts the token, and on errcode "200" shows the integer data as today's points with its
        // cash value. For example, 700 gives 700 / 2000 * 10 = 3.50, while zero or less shows a
        // plain "0". Any other errcode leaves the labels as they were, and malformed JSON is only
        // logged.
        String url = MyApplication.baseUrl + MyApplication.userDayAllGradePath;
        new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("errcode").equals("200")) {
                        int dayGrade = jsonObject.getInt("data");
                        homeDayFractionCountTv.setText("" + dayGrade);
                        if (dayGrade > 0) {
                            homeDayExchangeMoneyTv.setText(String.valueOf(String.format("%.2f", ((double) dayGrade / 2000) * 10)));
                        } else {
                            homeDayExchangeMoneyTv.setText("0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //未登录时弹出登录弹窗
    public final void showLoginPopup() {
        // Each call builds a new LoginPopup; the field keeps only the latest one.
        loginPopup = new LoginPopup(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_activity, null);
        loginPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    //开始答题确认弹窗
    public final void showQuestionConfirm(int questionCode) {
        // Codes 0 to 3 pick the message. Any other code gets an empty message plus a toast, and
        // the popup is still shown.
        String messageHtml;
        switch (questionCode) {
            case 0:
                messageHtml = "判断题答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            case 1:
                messageHtml = "选择题(初级)答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            case 2:
                messageHtml = "选择题(中级)答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            case 3:
                messageHtml = "选择题(高级)答题，将扣除<font color=\"#FF6D2B\">100</font>积分是否开始答题？";
                break;
            default:
                messageHtml = "";
                Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                break;
        }
        // The confirm handler runs the point-paid start requests. requestStartQuestion is the
        // ad-funded counterpart, with different paths and callbacks.
        confirmDialog = new HtmlPopup(getActivity(), "答题", messageHtml, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int requestType = 0;
                // Dismisses the confirm popup first, then shows the loading popup while the
                // request runs.
                confirmDialog.dismiss();
                loadingDialog = AppPreferences.showLoadingDialog(getActivity(), R.layout.home_fragment_activity);
                String locationPath = "";
                String url = "";
                // Code 0 posts at once with JudgmentCallback. Codes 1 to 3 only pick a path, which
                // is posted below with SelectQuestionCallback and the level as requestType.
                switch (questionCode) {
                    //判断
                    case 0:
                        requestType = 0;
                        url = MyApplication.baseUrl + MyApplication.startPdQuestionPath;
                        new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new JudgmentCallback(HomeFragment.this));
                        break;
                    //简单
                    case 1:
                        requestType = 1;
                        locationPath = MyApplication.startSelectEasyPath;
                        break;
                    //中等
                    case 2:
                        requestType = 2;
                        locationPath = MyApplication.startMediumPath;
                        break;
                    //困难
                    case 3:
                        requestType = 3;
                        locationPath = MyApplication.startHighPath;
                        break;
                    default:
                        Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                        break;
                }
                // For code 0 or an unknown code the path stays empty, so this second request is
                // skipped.
                if (locationPath != "") {
                    String nextUrl = MyApplication.baseUrl + locationPath;
                    new PostRequest<String>(nextUrl).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new SelectQuestionCallback(HomeFragment.this, requestType));
                }
            }
        });
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_activity, null);
        confirmDialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    //加载看广告答题(0判断/1简单/2中等/3困难)
    public final void loadRewardVideo(int index) {
        // Starts the reward-video chain. RewardVideoAdLoadListener keeps the index, and after a
        // verified view and close, the question for that index is requested.
        ttAdNative.loadRewardVideoAd(rewardAdSlot, new RewardVideoAdLoadListener(this, index, "激励视频"));
    }

    //请求签到双倍
    public static void requestSignDouble(HomeFragment homeFragment) {
        // Static so that listener classes holding only the fragment can call it; the response goes
        // to DoubleSignCallback.
        String url = MyApplication.baseUrl + MyApplication.signAdDoublePath;
        new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new DoubleSignCallback(homeFragment));
    }

    /**
     * 加载广点通激励视频广告
     *
     * @param code 题目类型
     */
    public static void loadExpressRewardAd(HomeFragment homeFragment, int code) {
        // Called as the fallback from RewardVideoAdLoadListener.onError. The RewardVideoListener
        // receives the fragment and the quiz code.
        homeFragment.expressRewardAd = new ExpressRewardVideoAD(homeFragment.getActivity(), "YOUR_GDT_REWARD_POS_ID", new RewardVideoListener(homeFragment, "激励视频：", code));
        homeFragment.expressRewardAd.loadAD();
        // Volume is switched off only after loadAD has been called.
        homeFragment.expressRewardAd.setVolumeOn(false);
    }

    //加载全屏插屏广告
    public static void loadInterstitialAd(HomeFragment homeFragment) {
        // Stored on the fragment's interstitialAd field, which is declared further down.
        homeFragment.interstitialAd = new UnifiedInterstitialAD(homeFragment.getActivity(), "YOUR_GDT_INTERSTITIAL_POS_ID", new InterstitialAdListener(homeFragment));
        homeFragment.interstitialAd.loadFullScreenAD();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here keeps the subscriber methods from writing to unbound views after the
        // view is gone.
        EventBus.getDefault().unregister(this);
        countDownTimer.cancel();
    }

    //插屏广告
    public UnifiedInterstitialAD interstitialAd;

    //看完激励视频后请求开始答题
    public static void requestStartQuestion(HomeFragment homeFragment, int index) {
        // Called from RewardAdInteractionListener.onAdClose after a verified reward. The loading
        // popup appears before any request is sent.
        homeFragment.loadingDialog = AppPreferences.showLoadingDialog(homeFragment.getActivity(), R.layout.home_fragment_activity);
        int requestType = index;
        String locationPath = "";
        String url = "";
        // Mirrors the paid branch in showQuestionConfirm but uses the ad-funded paths. Code 0
        // posts at once with JudgmentOpenCallback, codes 1 to 3 post below with
        // ExamSelectCallback, and any other code only shows a toast.
        switch (index) {
            //判断
            case 0:
                requestType = 0;
                url = MyApplication.baseUrl + MyApplication.adPdStartQuePath;
                new PostRequest<String>(url).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new JudgmentOpenCallback(homeFragment));
                break;
            //简单
            case 1:
                requestType = 1;
                locationPath = MyApplication.startAdEasyPath;
                break;
            //中等
            case 2:
                requestType = 2;
                locationPath = MyApplication.startAdMediumPath;
                break;
            //困难
            case 3:
                requestType = 3;
                locationPath = MyApplication.startAdHighPath;
                break;
            default:
                Toast.makeText(MyApplication.appContext, "数据异常", Toast.LENGTH_SHORT).show();
                break;
        }
        if (locationPath != "") {
            String nextUrl = MyApplication.baseUrl + locationPath;
            new PostRequest<String>(nextUrl).params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new ExamSelectCallback(homeFragment, requestType));
        }
    }
}
