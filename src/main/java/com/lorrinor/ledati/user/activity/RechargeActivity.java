/*
 * Shows the user's points and a list of recharge tiers, and starts a recharge payment. onCreate
 * fills the points label from preferences and requests the tier list, passing this activity to
 * RechargePriceCallback. Tapping the payment row sets payType. The commit click needs login, a
 * selected tier and a payment type before it shows a loading dialog and posts an order request to
 * RechargePayCallback. payHandler reads the payment result; on success it asks the server for the
 * new points through RechargeGradeCallback. After reporting success or failure, it resets
 * payResultState to 1.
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
import common.util.AppPreferences;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.user.callback.RechargeGradeCallback;
import app.user.callback.RechargePriceCallback;
import app.user.callback.RechargePayCallback;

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
 * 充值界面
 */
public class RechargeActivity extends AppCompatActivity {

    /**
     * These bound views stay null until ButterKnife.bind runs in onCreate. The generated binding's
     * unbind sets them back to null.
     */
    @BindView(R.id.recharge_back_iv)
    public ImageView rechargeBackIv;
    @BindView(R.id.recharge_record_tv)
    public TextView rechargeRecordTv;
    @BindView(R.id.recharge_all_grade_tv)
    public TextView rechargeAllGradeTv;
    @BindView(R.id.recharge_grade_price_gv)
    public GridView rechargeGradePriceGv;
    @BindView(R.id.pay_aliyun_cb)
    public CheckBox payAliyunCb;
    @BindView(R.id.pay_aliyun_ll)
    public LinearLayout payAliyunLl;
    @BindView(R.id.pay_weixin_cb)
    public CheckBox payWeixinCb;
    @BindView(R.id.pay_weixin_ll)
    public LinearLayout payWeixinLl;
    @BindView(R.id.pay_commit_btn)
    public Button payCommitBtn;


    /**
     * Replaced each time showLoginPopup runs.
     */
    public LoginPopup loginPopup;
    /**
     * Holds the loading dialog shown on an order commit; each later commit replaces the reference.
     */
    public LayoutPopup loadingDialog;

    //支付宝支付结果消息码
    public int alipayRequestCode = 103;
    //选中的套餐id
    public int selectedGradeId = -1;
    //支付宝支付结果状态 1未付款 2付款成功
    public int payResultState = 1;

    //支付方式：0支付宝支付
    public int payType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // Binding must follow setContentView and precede any use of a bound field such as
        // payAliyunCb below.
        ButterKnife.bind(this);

        // Checking the box leaves payType at -1. Only a tap on pay_aliyun_ll sets it to 0, and the
        // commit click requires that.
        payAliyunCb.setChecked(true);

        if (AppPreferences.isLogin()) {
            // Reads the stored int preference "grade"; for example, 120 shows 我的积分：120. Logged-out
            // users see 0 without the preference being read.
            rechargeAllGradeTv.setText("我的积分：" + AppPreferences.getInt(MyApplication.appContext, "grade"));

        } else {
            rechargeAllGradeTv.setText("我的积分：0");
        }


        //显示充值档位信息
        String url = MyApplication.baseUrl + MyApplication.priceListPath;
        // The tier request carries no token, so it is sent whether or not the user is logged in.
        PostRequest<String> request = new PostRequest<>(url);
        request.execute(new RechargePriceCallback(RechargeActivity.this));

    }



    /**
     * The generated binding forwards taps from all five listed views to this method.
     */
    @OnClick({R.id.recharge_back_iv, R.id.recharge_record_tv, R.id.pay_aliyun_ll, R.id.pay_weixin_ll, R.id.pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_back_iv:
                //关闭当前活动
                finish();
                break;
            case R.id.recharge_record_tv:
                //充值记录
                if (AppPreferences.isLogin()){
                    startActivity(new Intent(RechargeActivity.this,RechargeRecordActivity.class));
                }
                else{

                    showLoginPopup();
                }
                break;
            case R.id.pay_aliyun_ll:
                //点击支付宝支付方式

                payAliyunCb.setChecked(true);
                // This case is the one place this file assigns payType; the commit check below
                // rejects the initial -1.
                payType = 0;
                payCommitBtn.setText("去支付宝支付");
                break;

            case R.id.pay_weixin_ll:
                break;
            case R.id.pay_commit_btn:
                {

                    // Checks run in order: login, then a chosen tier, then a payment type. A
                    // failed check stops with a popup or toast and sends nothing.
                    if (AppPreferences.isLogin()){

                        //判断有没有点击充值金额
                        if (selectedGradeId != -1){
                            //判断是否选择支付方式
                            if (payType != -1){

                                System.out.println("perVipId:"+selectedGradeId);
                                System.out.println("payType:"+payType);
                                //创建加载对话框
                                loadingDialog = AppPreferences.showLoadingDialog(RechargeActivity.this,R.layout.activity_recharge);

                                String url = MyApplication.baseUrl + MyApplication.alipayRechargeOrderPath;
                                PostRequest<String> request = new PostRequest<>(url);
                                String token = AppPreferences.getString(MyApplication.appContext,"token");
                                request.params("token",token);
                                request.params("gradeId",selectedGradeId);
                                request.params("type",0);
                                request.execute(new RechargePayCallback(RechargeActivity.this));
                            }
                            else{
                                //提示选择支付方式
                                ToastUtil.showToast(MyApplication.appContext,"请选择支付方式",0,2);
                            }
                        }
                        else{
                            //提示选择充值金额
                            ToastUtil.showToast(MyApplication.appContext,"请选择充值金额",0,2);
                        }

                    }
                    else{

                        showLoginPopup();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 未登录时显示的弹窗
     */
    public final void showLoginPopup(){
        // Each call builds a new popup and overwrites loginPopup. A freshly inflated, unattached
        // copy of activity_recharge serves as the parent view, centered with no offset.
        loginPopup = new LoginPopup(RechargeActivity.this);
        View rootview = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.activity_recharge, null);
        loginPopup.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * The no-argument Handler binds to the looper of the main thread that creates the activity, so
     * handleMessage can update views and show toasts.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings({"unused", "unchecked"})
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose what equals alipayRequestCode (103) are handled; any other
            // message is ignored.
            if (msg.what == alipayRequestCode) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = null;
                String resultInfo = null;
                // A null map leaves resultStatus null, which fails the 9000 check below and leads
                // to the failure toast.
                if (result != null) {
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
                        // object with out_trade_no and total_amount. Only then does payResultState
                        // become 2.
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
                        // end.
                        return;
                    }

                    //重新加载积分
                    String url = MyApplication.baseUrl + MyApplication.userGradePath;
                    // The points reload is asynchronous, so the success toast below appears before
                    // RechargeGradeCallback receives the response.
                    PostRequest<String> request = new PostRequest<>(url);
                    String token = AppPreferences.getString(MyApplication.appContext,"token");
                    request.params("token",token);
                    request.execute(new RechargeGradeCallback(RechargeActivity.this));
                    ToastUtil.showToast(MyApplication.appContext,"支付成功",0,1);
                } else {
                    ToastUtil.showToast(MyApplication.appContext,"支付失败",0,3);
                }

                payResultState = 1; //恢复初始支付状态
            }
        }
    };
}
