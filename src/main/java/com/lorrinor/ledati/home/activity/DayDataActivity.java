/*
 * Shows the user's figures for today: the day's points with a money equivalent, a list of today's
 * point records, and three daily tasks with progress bars and claim buttons. onCreate binds the
 * views, then sends three independent requests whose callbacks fill the task section, the list and
 * the totals. Each task button shows a loading dialog, kept in loadingDialog, and posts one
 * request; the second button starts a payment order. payHandler reads the payment result and, on
 * success, refreshes the recharge progress and the user's grade.
 */
package com.lorrinor.ledati.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callback.DayDataPayCallback;
import app.activity.callback.DayDataProgressCallback;
import app.activity.callback.DayDataReceiveCallback;
import app.activity.callback.DayDataRefreshCallback;
import app.activity.callback.DayDataGradeUpdateCallback;
import app.activity.callback.DayDataQuestionRewardCallback;
import app.popup.LayoutPopup;
import app.ui.adapter.GradeRecordAdapter;
import app.widget.toast.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import common.util.AppPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fileName : DayDataActivity
 * 今日数据：今日积分、积分记录和每日任务
 */
public class DayDataActivity extends AppCompatActivity {
    @BindView(R.id.day_data_back_iv)
    public ImageView dayDataBackIv;
    @BindView(R.id.day_data_count_tv)
    public TextView dayDataCountTv;
    @BindView(R.id.day_fraction_count_tv)
    public TextView dayFractionCountTv;
    @BindView(R.id.all_exchange_money_tv)
    public TextView allExchangeMoneyTv;
    @BindView(R.id.day_data_item1_probar)
    public ProgressBar dayDataItem1Probar;
    @BindView(R.id.day_data_item1_count_tv)
    public TextView dayDataItem1CountTv;
    @BindView(R.id.day_data_item1_iv)
    public ImageView dayDataItem1Iv;
    @BindView(R.id.day_data_item1_btn)
    public Button dayDataItem1Btn;
    @BindView(R.id.day_data_item2_probar)
    public ProgressBar dayDataItem2Probar;
    @BindView(R.id.day_data_item2_count_tv)
    public TextView dayDataItem2CountTv;
    @BindView(R.id.day_data_item2_iv)
    public ImageView dayDataItem2Iv;
    @BindView(R.id.day_data_item2_btn)
    public Button dayDataItem2Btn;
    @BindView(R.id.day_data_rv)
    public RecyclerView dayDataRv;
    @BindView(R.id.day_data_item3_probar)
    public ProgressBar dayDataItem3Probar;
    @BindView(R.id.day_data_item3_count_tv)
    public TextView dayDataItem3CountTv;
    @BindView(R.id.day_data_item3_iv)
    public ImageView dayDataItem3Iv;
    @BindView(R.id.day_data_item3_btn)
    public Button dayDataItem3Btn;

    /**
     * Replaced on each button press, so only the most recent dialog can be reached from here.
     */
    public LayoutPopup loadingDialog;

    //支付宝支付结果消息码
    public int payRequestCode = 103;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_data);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Binding must come before setLayoutManager, because dayDataRv stays null until
        // ButterKnife fills the fields.
        ButterKnife.bind(this);
        dayDataRv.setLayoutManager(new LinearLayoutManager(this));

        //每日任务状态
        new PostRequest<String>(MyApplication.baseUrl + MyApplication.dayTaskPath).params("token", token())
                .execute(new DayDataRefreshCallback(this));
        // These two requests and the task-status request above run at the same time, so the
        // sections can fill in any order.
        loadDayList();
        loadDayAllGrade();
    }

    /**
     * Reads the token from preferences on every call, so each request carries the value stored at
     * that moment.
     */
    private static String token() {
        return AppPreferences.getString(MyApplication.appContext, "token");
    }

    /**
     * Only these four ids reach this switch, so it needs no default case.
     */
    @OnClick({R.id.day_data_back_iv, R.id.day_data_item1_btn, R.id.day_data_item2_btn, R.id.day_data_item3_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.day_data_back_iv:
                finish();
                break;
            case R.id.day_data_item1_btn:
                // Items 1 and 3 post to dayQuestionGradePath and dayPdTaskGradePath; every button
                // first replaces loadingDialog with a new dialog.
                loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_day_data);
                new PostRequest<String>(MyApplication.baseUrl + MyApplication.dayQuestionGradePath).params("token", token())
                        .execute(new DayDataQuestionRewardCallback(this));
                break;
            case R.id.day_data_item2_btn:
                loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_day_data);
                // Asks the server for a payment order, with DayDataPayCallback handling the reply;
                // payHandler deals with the payment result separately.
                new PostRequest<String>(MyApplication.baseUrl + MyApplication.alipayDayOrderPath).params("token", token())
                        .execute(new DayDataPayCallback(this));
                break;
            case R.id.day_data_item3_btn:
                loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_day_data);
                new PostRequest<String>(MyApplication.baseUrl + MyApplication.dayPdTaskGradePath).params("token", token())
                        .execute(new DayDataReceiveCallback(this));
                break;
        }
    }

    //今日积分记录
    public void loadDayList() {
        new PostRequest<String>(MyApplication.baseUrl + MyApplication.dayGradeListPath).params("token", token()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only errcode "200" replaces the adapter with one built on the data array;
                    // any other code keeps the current list, and a parse error is only printed.
                    if (jsonObject.getString("errcode").equals("200")) {
                        dayDataRv.setAdapter(new GradeRecordAdapter(DayDataActivity.this, jsonObject.getJSONArray("data")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //今日积分
    public void loadDayAllGrade() {
        new PostRequest<String>(MyApplication.baseUrl + MyApplication.userDayAllGradePath).params("token", token()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("errcode").equals("200")) {
                        int grade = jsonObject.getInt("data");
                        dayFractionCountTv.setText("" + grade);
                        // Money is grade / 2000 * 10 with two decimals, so 500 points give 2.50
                        // and 2000 points give 10.00; a zero or negative grade shows "0".
                        allExchangeMoneyTv.setText(grade > 0 ? String.format("%.2f", ((double) grade / 2000) * 10) : "0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the payment result as a Map in msg.obj; messages with any other what value are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what != payRequestCode) {
                return;
            }
            Map<String, String> result = (Map<String, String>) msg.obj;
            // 判断resultStatus 为9000且有支付结果则代表支付成功
            if (result != null && TextUtils.equals(result.get("resultStatus"), "9000")) {
                try {
                    // Parsed only as a check: a result without the alipay_trade_app_pay_response
                    // object throws and ends at the failure toast.
                    new JSONObject(result.get("result")).getJSONObject("alipay_trade_app_pay_response");
                    // After a confirmed payment, the recharge task's progress and the user's grade
                    // are refreshed; both requests run independently.
                    new PostRequest<String>(MyApplication.baseUrl + MyApplication.dayRechargePath).params("token", token())
                            .execute(new DayDataProgressCallback(DayDataActivity.this));
                    new PostRequest<String>(MyApplication.baseUrl + MyApplication.userGradePath).params("token", token())
                            .execute(new DayDataGradeUpdateCallback(DayDataActivity.this));
                    ToastUtil.showToast(MyApplication.appContext, "支付成功", 0, 1);
                    // Returning here keeps the failure toast below from also showing.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached for a null map, any status other than "9000", or a result that fails to
            // parse.
            ToastUtil.showToast(MyApplication.appContext, "支付失败", 0, 3);
        }
    };
}
