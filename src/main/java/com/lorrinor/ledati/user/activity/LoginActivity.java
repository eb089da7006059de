/*
 * Phone-number login screen where the user requests an SMS code and then submits phone and code to
 * the server. onCreate binds the layout, creates a two-minute countdown for the get-code label and
 * pre-fills a saved phone number. Clicks on the code label and the submit button validate input,
 * show a loading popup and post to the server with SmsCodeCallback or LoginCallback, each given
 * this activity. Two other labels open WebViewActivity on the policy and service texts. onDestroy
 * cancels the countdown so its callbacks stop touching this screen's views.
 */
package com.lorrinor.ledati.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.popup.LayoutPopup;
import app.user.callback.LoginCallback;
import app.user.callback.SmsCodeCallback;
import common.util.AppPreferences;
import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class LoginActivity extends AppCompatActivity {
    /**
     * Created in onCreate and not started in this class. Once started, it drives the get-code
     * label through onTick and onFinish.
     */
    public CodeCountDownTimer codeTimer;

    @BindView(R.id.login_accpass_tv)
    public TextView loginAccpassTv;
    /**
     * Loading popup for the request in flight. It is replaced each time a get-code or login
     * request is sent.
     */
    public LayoutPopup loadingDialog;

    @BindView(R.id.login_back_iv)
    public ImageView loginBackIv;

    @BindView(R.id.login_ser_cb)
    public CheckBox loginSerCb;

    @BindView(R.id.login_ser_tv_cb)
    public TextView loginSerTvCb;

    @BindView(R.id.login_sms_ll)
    public LinearLayout loginSmsLl;

    @BindView(R.id.login_title_tv)
    public TextView loginTitleTv;

    @BindView(R.id.phone_login_register_ll)
    public LinearLayout phoneLoginRegisterLl;

    @BindView(R.id.user_login_phone_code_et)
    public EditText userLoginPhoneCodeEt;

    @BindView(R.id.user_login_phone_getcode_tv)
    public TextView userLoginPhoneGetcodeTv;

    @BindView(R.id.user_login_phone_number_et)
    public EditText userLoginPhoneNumberEt;

    @BindView(R.id.user_login_phone_sub_btn)
    public Button userLoginPhoneSubBtn;

    @BindView(R.id.user_login_privacy_policy_tv)
    public TextView userLoginPrivacyPolicyTv;

    @BindView(R.id.user_login_service_tv)
    public TextView userLoginServiceTv;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.user_activity_phone_login);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);
        // 120000 ms in total with a tick every 1000 ms, so the label counts down from about 120s
        // to 1s before offering a resend.
        this.codeTimer = new CodeCountDownTimer(120000L, 1000L);
        String savedPhone = AppPreferences.getString(MyApplication.appContext, "phone");
        // Pre-fills the number field only when the stored phone is non-empty; otherwise the field
        // keeps its layout default.
        if (!savedPhone.equals("")) {
            this.userLoginPhoneNumberEt.setText(savedPhone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from setting text on views of a destroyed activity.
        this.codeTimer.cancel();
    }

    @OnClick({R.id.login_back_iv, R.id.login_ser_tv_cb, R.id.user_login_phone_getcode_tv, R.id.user_login_phone_sub_btn, R.id.user_login_service_tv, R.id.user_login_privacy_policy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back_iv:
                finish();
                return;
            case R.id.user_login_phone_getcode_tv:
                String phone = this.userLoginPhoneNumberEt.getText().toString();
                if (!AppPreferences.isPhoneNumber(phone)) {
                    ToastUtil.showToast(MyApplication.appContext, "请输入正确手机号码", 0, 2);
                    return;
                }
                this.loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.user_activity_phone_login);
                new PostRequest<String>(MyApplication.baseUrl + "/user/getPhoneCode").params("phone", phone).execute(new SmsCodeCallback(this));
                return;
            case R.id.user_login_phone_sub_btn:
                // Checks run in a fixed order: agreement checkbox, phone format, then code length.
                // The first failure shows its toast and stops, so at most one message appears per
                // tap. Only the code's length is checked, so any six characters go to the server.
                if (!this.loginSerCb.isChecked()) {
                    ToastUtil.showToast(MyApplication.appContext, "请阅读服务协议及隐私政策", 0, 2);
                    return;
                }
                String loginPhone = this.userLoginPhoneNumberEt.getText().toString();
                String smsCode = this.userLoginPhoneCodeEt.getText().toString();
                if (!AppPreferences.isPhoneNumber(loginPhone)) {
                    ToastUtil.showToast(MyApplication.appContext, "请输入正确手机号码", 0, 2);
                    return;
                } else if (smsCode.length() != 6) {
                    ToastUtil.showToast(MyApplication.appContext, "请输入6位手机验证码", 0, 2);
                    return;
                } else {
                    this.loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.user_activity_phone_login);
                    // Sends phone, code and a fixed channel value. The callback receives this
                    // activity so it can act on the result.
                    new PostRequest<String>(MyApplication.baseUrl + "/user/userPhoneLogin").params("phone", loginPhone).params("code", smsCode).params("channel", "vivo").execute(new LoginCallback(this));
                    return;
                }
            case R.id.user_login_privacy_policy_tv:
                // Both agreement labels open the same WebViewActivity and differ only in the path
                // and title extras it reads.
                Intent policyIntent = new Intent(this, WebViewActivity.class);
                policyIntent.putExtra("path", "https://www.docs.example/policy");
                policyIntent.putExtra("title", "用户隐私政策");
                startActivity(policyIntent);
                return;
            case R.id.user_login_service_tv:
                Intent serviceIntent = new Intent(this, WebViewActivity.class);
                serviceIntent.putExtra("path", "https://www.docs.example/service");
                serviceIntent.putExtra("title", "用户服务协议");
                startActivity(serviceIntent);
                return;
            // Clicks from any other bound id, such as the agreement checkbox label, are ignored
            // here.
            default:
                return;
        }
    }

    /**
     * Inner class, so its callbacks can reach the activity's bound views directly.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On expiry, the phone field is made focusable and the get-code label becomes
            // clickable again with resend text.
            LoginActivity.this.userLoginPhoneNumberEt.setFocusable(true);
            LoginActivity.this.userLoginPhoneGetcodeTv.setClickable(true);
            LoginActivity.this.userLoginPhoneGetcodeTv.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119500 ms left shows "119s". The label stays
            // unclickable on every tick.
            LoginActivity.this.userLoginPhoneGetcodeTv.setClickable(false);
            LoginActivity.this.userLoginPhoneGetcodeTv.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
