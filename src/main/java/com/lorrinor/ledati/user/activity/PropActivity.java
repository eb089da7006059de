/*
 * Shows the user's prop counts and a list of props to buy, and starts a prop purchase. onCreate
 * binds the views, fills the three count labels through loadUserPropCount, and requests the prop
 * list, passing this activity to PropListCallback. The commit click checks login and
 * selectedPropId, shows a loading dialog, and posts an order request to PropPayCallback. Payment
 * results arrive as messages on payHandler. On success it reloads the counts, and after reporting
 * success or failure it resets payResultState to 1 so the next payment starts from the unpaid
 * state.
 */
package com.lorrinor.ledati.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import common.util.AppPreferences;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.user.callback.PropListCallback;
import app.user.callback.PropPayCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 道具界面
 */
public class PropActivity extends AppCompatActivity {

    /**
     * These bound views stay null until ButterKnife.bind runs in onCreate. The generated binding's
     * unbind sets them back to null.
     */
    @BindView(R.id.prop_back_iv)
    public ImageView propBackIv;
    @BindView(R.id.prop_record_tv)
    public TextView propRecordTv;
    @BindView(R.id.prop_revive_count_tv)
    public TextView propReviveCountTv;
    @BindView(R.id.prop_change_count_tv)
    public TextView propChangeCountTv;
    @BindView(R.id.prop_time_count_tv)
    public TextView propTimeCountTv;
    @BindView(R.id.recharge_prop_gv)
    public GridView rechargePropGv;
    @BindView(R.id.pay_aliyun_cb)
    public CheckBox payAliyunCb;
    @BindView(R.id.prop_pay_aliyun_ll)
    public LinearLayout propPayAliyunLl;
    @BindView(R.id.pay_weixin_cb)
    public CheckBox payWeixinCb;
    @BindView(R.id.prop_pay_weixin_ll)
    public LinearLayout propPayWeixinLl;
    @BindView(R.id.prop_pay_commit_btn)
    public Button propPayCommitBtn;

    /**
     * Replaced each time showLoginPopup runs; only the latest popup is kept here.
     */
    public LoginPopup loginPopup;
    /**
     * Holds the loading dialog shown on an order commit; each later commit replaces the reference.
     */
    public LayoutPopup loadingDialog;

    //支付宝支付结果消息码
    public int alipayRequestCode = 103;
    //选中的道具id
    public int selectedPropId = -1;
    //支付宝支付结果状态 1未付款 2付款成功
    public int payResultState = 1;



    //支付方式
    public int payType = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prop);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // Binding must come after setContentView and before any bound field is used, or the
        // setChecked call below would hit a null view.
        ButterKnife.bind(this);

        payAliyunCb.setChecked(true);


        // Both this request and the list request below are asynchronous and independent, so
        // neither waits for the other.
        loadUserPropCount();

        //显示道具信息
        String url = MyApplication.baseUrl + MyApplication.propListPath;
        // The list request carries no token, so it is sent whether or not the user is logged in.
        PostRequest<String> request = new PostRequest<>(url);
        request.execute(new PropListCallback(PropActivity.this));
    }
    /**
     * 加载用户道具数量
     */
    public final void loadUserPropCount(){
        // Posts the saved token. When errcode reads "200", each count is written to its label with
        // a 张 suffix and stored as an int preference under the same key; for example, reviveCard 3
        // shows "3张" and saves 3.
        String url = MyApplication.baseUrl + MyApplication.userPropCountPath;
        PostRequest<String> request = new PostRequest<>(url);
        String token = AppPreferences.getString(MyApplication.appContext,"token");
        request.params("token",token);
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    JSONObject result_data = new JSONObject(response.body);
                    // org.json's getString turns a numeric errcode into text, so both 200 and
                    // "200" pass the check below.
                    String code = result_data.getString("errcode");
                    if (code.equals("200")){
                        JSONObject user = result_data.getJSONObject("data");
                        propReviveCountTv.setText(user.getString("reviveCard")+"张");
                        propChangeCountTv.setText(user.getString("changeCard")+"张");
                        propTimeCountTv.setText(user.getString("timeCard")+"张");
                        //将道具数量存到sp中
                        AppPreferences.putInt(MyApplication.appContext,"reviveCard",user.getInt("reviveCard"));
                        AppPreferences.putInt(MyApplication.appContext,"changeCard",user.getInt("changeCard"));
                        AppPreferences.putInt(MyApplication.appContext,"timeCard",user.getInt("timeCard"));
                    }
                    else {
                        // Any other errcode leaves the labels and stored counts unchanged and only
                        // shows a toast.
                        ToastUtil.showToast(MyApplication.appContext,"获取个人数据失败",0,3);
                    }
                }
                catch (JSONException e) {
                    // A JSONException from any lookup is only printed, and labels or preferences
                    // written before it keep their new values.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * The generated binding forwards taps from these four views; prop_pay_weixin_ll gets no
     * listener, so it never reaches here.
     */
    @OnClick({R.id.prop_back_iv, R.id.prop_record_tv, R.id.prop_pay_aliyun_ll, R.id.prop_pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prop_back_iv:
                //关闭当前活动
                finish();
                break;
            case R.id.prop_record_tv:
                //道具记录
                if (AppPreferences.isLogin()){
                    // Logged-in users open the record screen; anyone else gets the login popup
                    // instead.
                    startActivity(new Intent(PropActivity.this,PropRecordActivity.class));
                }
                else{

                    showLoginPopup();
                }
                break;
            case R.id.prop_pay_aliyun_ll:
                break;
            case R.id.prop_pay_commit_btn:
                {

                    // Checks run in order: login first, then a chosen prop. A failed check stops
                    // with a popup or toast and sends nothing.
                    if (AppPreferences.isLogin()){
                        //判断有没有点击充值金额
                        if (selectedPropId != -1){
                            System.out.println("perVipId:"+selectedPropId);
                            System.out.println("payType:"+payType);
                            //创建加载对话框
                            loadingDialog = AppPreferences.showLoadingDialog(PropActivity.this,R.layout.activity_prop);

                            // The dialog is shown before the request goes out and is not dismissed
                            // in this method. PropPayCallback receives this activity, whose
                            // loadingDialog field holds the dialog.
                            String url = MyApplication.baseUrl + MyApplication.alipayPropOrderPath;
                            PostRequest<String> request = new PostRequest<>(url);
                            String token = AppPreferences.getString(MyApplication.appContext,"token");
                            request.params("token",token);
                            request.params("propId",selectedPropId);
                            request.params("payType",1);
                            request.execute(new PropPayCallback(PropActivity.this));

                        }
                        else
                        {
                            ToastUtil.showToast(MyApplication.appContext,"请选择充值金额",0,2);
                        }
                    }
                    else{

                        showLoginPopup();
                    }

                }

            default:
                break;
        }
    }
    /**
     * 未登录时显示的弹窗
     */
    public final void showLoginPopup(){
        // Each call builds a new popup and overwrites loginPopup. A freshly inflated, unattached
        // copy of activity_prop serves as the parent view, centered with no offset.
        loginPopup = new LoginPopup(PropActivity.this);
        View rootview = LayoutInflater.from(PropActivity.this).inflate(R.layout.activity_prop, null);
        loginPopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that runs this field initializer,
     * the main thread that creates the activity, so handleMessage can touch views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings({"unused", "unchecked"})
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose what equals alipayRequestCode (103) are handled; any other
            // message is ignored after the superclass call.
            if (msg.what == alipayRequestCode) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = null;
                String resultInfo = null;
                // A null map leaves resultStatus null, which fails the 9000 check below and leads
                // to the failure toast.
                if (result != null) {
                    // Keys are matched by name, so map order does not matter; only resultStatus
                    // and result are kept for later use.
                    for (String key : result.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = result.get(key);
                        } else if (TextUtils.equals(key, "result")) {
                            resultInfo = result.get(key);
                        } else if (TextUtils.equals(key, "memo")) {
                            String memo = result.get(key);
                        }
                    }
                }
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    //获取out_trade_no和total_amount
                    try {
                        // result must parse as JSON and hold an alipay_trade_app_pay_response
                        // object with out_trade_no and total_amount. payResultState becomes 2 only
                        // if every one of these lookups succeeds.
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject response = object.getJSONObject("alipay_trade_app_pay_response");
                        String out_trade_no = response.getString("out_trade_no");
                        String total_amount = response.getString("total_amount");
                        payResultState = 2;


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 判断支付结果
                    if (payResultState != 2){
                        // A parse failure returns here with no toast and skips the reset at the
                        // end, leaving payResultState at its earlier value, normally 1.
                        return;
                    }
                    // The counts are refetched from the server, so both the labels and the stored
                    // preferences are refreshed.
                    loadUserPropCount();
                    ToastUtil.showToast(MyApplication.appContext,"支付成功",0,1);
                } else {
                    ToastUtil.showToast(MyApplication.appContext,"支付失败",0,3);
                }

                payResultState = 1; //恢复初始支付状态
            }
        }
    };

}
