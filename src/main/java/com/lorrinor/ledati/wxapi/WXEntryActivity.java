/*
 * Passes each incoming intent to the shared MyApplication.wxApi, which calls back onReq or onResp
 * on this activity. Only a successful SendAuth reply leaves the activity open: its code goes in a
 * GET to the token endpoint, and handleAccessToken, given the token and openId, posts them to the
 * app server. Every other path calls finish.
 */
package com.lorrinor.ledati.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrinor.ledati.MyApplication;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.widget.toast.ToastUtil;
import app.wxlogin.WxLoginCallback;
import app.wxlogin.WxTokenCallback;

/**
 * WeChat hands its replies to this activity: a login's code is exchanged for an access token
 * (WxTokenCallback), then the app server logs the user in (WxLoginCallback). A share reply just finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * This text is toasted when a login reply carries an error code.
     */
    public String errorMessage = "登录失败请稍后再试";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false result means the SDK did not take the intent, so the activity closes instead of
        // lingering empty.
        if (!MyApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the launch
        // one.
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies other than authorisation, such as a share result, close the activity without any
        // message.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtil.showToast(MyApplication.appContext, errorMessage, 0, 3);
            finish();
        } else {
            // The one-time code is sent with grant_type authorization_code, and WxTokenCallback
            // receives this activity.
            new GetRequest<String>(MyApplication.wxApiUrl + "/sns/oauth2/access_token")
                    .params("code", ((SendAuth.Resp) resp).code)
                    .params("grant_type", "authorization_code")
                    .execute(new WxTokenCallback(this));
        }
    }

    /**
     * Posts openId and accessToken together with a fixed channel value, with WxLoginCallback
     * handling the response.
     */
    public void handleAccessToken(String accessToken, String openId) {
        new PostRequest<String>(MyApplication.baseUrl + "/user/userWxLogin")
                .params("openId", openId)
                .params("accessToken", accessToken)
                .params("channel", "vivo")
                .execute(new WxLoginCallback(this));
    }
}
