/*
 * Starts up the application: it stores the application context, picks the server addresses,
 * registers the WeChat API, gives OkGo a configured OkHttp client and starts the ad SDK. All of
 * this runs in onCreate, which Android calls before any activity is created, so activities may
 * read these static fields directly. Each path constant starts with a slash and is appended to
 * baseUrl where a request is built, as in baseUrl + userGradePath.
 */
package com.lorrinor.ledati;

import android.app.Application;
import android.content.Context;

import app.main.DefaultHostnameVerifier;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

/**
 * The application: its context, the server address and paths, the WeChat API.
 */
public class MyApplication extends Application {

    /**
     * Application-wide context for code that has no Context of its own, such as the callbacks that
     * build toasts and read preferences.
     */
    public static Context appContext;
    /**
     * Created and registered once in onCreate, then shared by the whole app.
     */
    public static IWXAPI wxApi;
    public static boolean initFlag;

    /** Set in onCreate from one setting (system property "ledati.server"); the default is the code's own host. */
    public static String baseUrl;
    /**
     * Unlike baseUrl, this address ends with a slash.
     */
    public static String httpsBaseUrl;
    /** WeChat's sign-in service (the login code exchange); the same setting points it at the stand-in. */
    public static String wxApiUrl;

    /**
     * Request paths. Each begins with a slash because baseUrl has none at its end; for example,
     * baseUrl + signPath gives the server address followed by /sign/userSign.
     */
    public static final String signPath = "/sign/userSign";
    public static final String getSignListPath = "/sign/getUserSignList";
    public static final String createExOrderPath = "/inviteExchangeOrder/createExOrder";
    public static final String createPdQuestionPath = "/userMakePd/createPdQuestion";
    public static final String createSeleQuestionPath = "/makeselQuestion/createSeleQuestion";
    public static final String startSelectEasyPath = "/selectEasyQuestion/startSelectEasyQuestion";
    public static final String startMediumPath = "/selectMediumQuestion/startSelectMediumQuestion";
    public static final String startHighPath = "/selectHighQuestion/startSelectHighQuestion";
    public static final String startAdEasyPath = "/selectEasyQuestion/startAdEasyQuestion";
    public static final String startAdMediumPath = "/selectMediumQuestion/startAdMediumQuestion";
    public static final String startAdHighPath = "/selectHighQuestion/startAdHighQuestion";
    public static final String userGradePath = "/userGrade/getUserGrade";
    public static final String userPropCountPath = "/userProp/getUesrPropCount";
    public static final String userInviteListPath = "/userInviteList/getUserInviteList";
    public static final String unReceiveGradePath = "/unReceiveGrade/getUnReceiveGrade";
    public static final String userDayAllGradePath = "/userGrade/getUserDayAllGrade";
    public static final String signAdDoublePath = "/sign/signAdDouble";
    public static final String bannerListPath = "/banner/getBannerList";
    public static final String startPdQuestionPath = "/pdQuestion/startPdQuestion";
    public static final String adPdStartQuePath = "/pdQuestion/adPdStartQue";
    public static final String alipayRechargeOrderPath = "/gradeOrder/createAlipayGradeOrder";
    public static final String priceListPath = "/gradePrice/getGradePriceList";
    public static final String alipayPropOrderPath = "/propOrder/createAlipayPropOrder";
    public static final String propListPath = "/prop/getPropList";
    public static final String taskInviteUserCompletePath = "/userInviteList/taskInviteUserComplete";
    public static final String pdQuestionTaskPath = "/pdQuestion/pdQuestionTask";
    public static final String selectEasyTaskPath = "/selectEasyQuestion/selectEasyTask";
    public static final String selectMediumTaskPath = "/selectMediumQuestion/selectMediumTask";
    public static final String selectHighTaskPath = "/selectHighQuestion/selectHighTask";
    public static final String receiveInviteTaskGradePath = "/userInviteList/receiveInviteTaskGrade";
    public static final String receivePdTaskGradPath = "/pdQuestion/receivePdTaskGrad";
    public static final String receiveSelectEasyTaskGradePath = "/selectEasyQuestion/receiveSelectEasyTaskGrade";
    public static final String receiveSelectMediumTaskGradePath = "/selectMediumQuestion/receiveSelectMediumTaskGrade";
    public static final String receiveSelectHighTaskGradePath = "/selectHighQuestion/receiveSelectHighTaskGrade";
    public static final String helpFriendDataPath = "/inviteAppHelp/getHelpFriendData";
    public static final String inviteAppHelpPath = "/inviteAppHelp/inviteAppHelp";
    public static final String pdNextQuestionPath = "/pdQuestion/pdNextQuestion";
    public static final String changePdQuestionPath = "/pdQuestion/getChangePdQuestion";
    public static final String pdTimeOutPath = "/pdQuestion/pdTimeOut";
    public static final String dayTaskPath = "/dayTask/getUserDayTask";
    public static final String dayQuestionGradePath = "/dayTask/receiveQuestionGrade";
    public static final String dayPdTaskGradePath = "/dayTask/receivePdTaskGrade";
    public static final String alipayDayOrderPath = "/dayTask/createAlipayDayOrder";
    public static final String dayRechargePath = "/dayTask/getDayRecharge";
    public static final String dayGradeListPath = "/gradeRecord/getUserDayGradeList";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // When the property is set, all three addresses take its value, so one setting moves every
        // request to another server; when it is unset, each address keeps its own default.
        String server = System.getProperty("ledati.server");
        baseUrl = server != null ? server : "http://api.example:8086";
        // With a server value S, the results are baseUrl = S, httpsBaseUrl = S + "/" and wxApiUrl
        // = S.
        httpsBaseUrl = server != null ? server + "/" : "https://images.example:8083/";
        wxApiUrl = server != null ? server : "https://api.weixin.qq.com";

        // The app id passed to createWXAPI and to registerApp must be the same string; the third
        // argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(new DefaultHostnameVerifier(this));
        // After init, the built client replaces OkGo's default, so each OkGo request in the app
        // goes through it.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());

        // The ad SDK is started here, so it is ready before WelcomeActivity and JudgmentActivity
        // ask it for an ad manager.
        TTAdSdk.init(this, new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").appName("乐答题").build());
    }
}
