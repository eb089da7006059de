/*
 * Runs the points-to-cash exchange screen. On create it binds views, then either posts the stored
 * token to fetch a logged-in user's exchange info or shows a zero withdrawal total; the price list
 * is requested for every user. Replies go to callbacks that receive this activity. Clicks on the
 * back image, record link and exchange button go through onViewClicked. It sends logged-out users
 * to a login popup and checks the chosen option against the stored points before opening the
 * confirm popup.
 */
package com.lorrinor.ledati.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;
import common.util.AppPreferences;
import app.activity.callback.ExchangeGradeListCallback;
import app.activity.callback.ExchangeInfoCallback;
import app.activity.callback.ExchangeSubmitClickListener;
import app.home.popup.InputPopup;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class ExchangeMoneyActivity extends AppCompatActivity {

    @BindView(R.id.exchange_money_back_iv)
    public ImageView exchangeMoneyBackIv;
    @BindView(R.id.exchange_money_list_tv)
    public TextView exchangeMoneyListTv;
    @BindView(R.id.exchange_money_all_tv)
    public TextView exchangeMoneyAllTv;
    @BindView(R.id.exchange_grade_price_gv)
    public GridView exchangeGradePriceGv;
    @BindView(R.id.exchange_grade_btn)
    public Button exchangeGradeBtn;
    /**
     * Recreated on each exchange click that passes the points check; only the latest one is kept.
     */
    public InputPopup confirmPopup;
    public LoginPopup tipPopup;
    /**
     * -1 means no option chosen; the exchange button requires both this and requiredGrade to
     * differ from -1 before it compares points.
     */
    public int selectedExchangeId = -1;
    public int requiredGrade = -1; // 存储当前选中兑换项所需的积分等级

    public LayoutPopup loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_money);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        // Binding must come before the logged-out branch below, which writes to exchangeMoneyAllTv
        // and would hit a null field otherwise.
        ButterKnife.bind(this);
        if(AppPreferences.isLogin()){
            // Only a logged-in user has a token to send, so this request is skipped otherwise.
            new PostRequest<String>(MyApplication.baseUrl + "/userGrade/getUserGrade")
                    .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                    .execute(new ExchangeInfoCallback(ExchangeMoneyActivity.this));
        }else{
            exchangeMoneyAllTv.setText("历史提现：0");
        }

        // 加载积分价格列表
        new PostRequest<String>(MyApplication.baseUrl + "/exchangePrice/getexchangePriceList")
                .execute(new ExchangeGradeListCallback(ExchangeMoneyActivity.this));
    }

    @OnClick({R.id.exchange_money_back_iv, R.id.exchange_money_list_tv, R.id.exchange_grade_btn})
    public void onViewClicked(View view) {
        // One handler serves all three views listed in @OnClick and chooses the action by view id.
        switch (view.getId()) {
            case R.id.exchange_money_back_iv:
                finish();
                break;
            case R.id.exchange_money_list_tv:
                // The record screen sends the stored token without checking login itself, so
                // logged-out users are stopped here and shown the login popup.
                if(AppPreferences.isLogin()){
                    startActivity(new Intent(this, ExchangeRecordActivity.class));
                }else{
                    showPopup();
                }
                break;
            case R.id.exchange_grade_btn:
                System.out.println("exchangeId:"+selectedExchangeId);
                if(AppPreferences.isLogin()) {
                    // 校验是否选择了兑换项和积分是否足够
                    if (selectedExchangeId != -1 && requiredGrade != -1) {
                        // 获取用户当前积分
                        int userGrade = AppPreferences.getInt(MyApplication.appContext, "grade");
                        System.out.println("grade:" + userGrade);
                        System.out.println("useGrade:" + requiredGrade);
                        if (userGrade >= requiredGrade) {
                            // 积分足够，显示兑换的Popup
                            confirmPopup = new InputPopup(ExchangeMoneyActivity.this, new ExchangeSubmitClickListener(this));
                            // 创建根布局的 View
                            View rootView = LayoutInflater.from(this).inflate(R.layout.activity_exchange_money, null);
                            confirmPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtil.showToast(MyApplication.appContext, "积分不足", 0, 2);
                            // Returning here ends the handler just as break would; no field has
                            // been changed on this path.
                            return;
                        }
                    } else {
                        ToastUtil.showToast(MyApplication.appContext, "请选择提现金额", 0, 2);
                        return;
                    }
                }else{
                    showPopup();
                }
                break;
        }
    }
    /**
     * Builds a new login popup on each call and centres it with no offset; tipPopup keeps only the
     * most recent one.
     */
    public final void showPopup() {
        // 初始化弹出窗口
        tipPopup = new LoginPopup(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_exchange_money, null);
        tipPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
}
