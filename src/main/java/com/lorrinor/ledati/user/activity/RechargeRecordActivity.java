/*
 * Shows the user's recharge records in a vertical list. onCreate inflates the layout, switches the
 * status bar to dark icons, binds views with ButterKnife, adds 5dp spacing between items, then
 * posts the stored token to the recharge-record endpoint. The reply is handled by
 * RechargeRecordCallback, which is given this activity.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import common.util.AppPreferences;
import app.user.callback.RechargeRecordCallback;
import ui.adapter.PayRecordAdapter;
import app.image.SpacingDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

//充值记录
public class RechargeRecordActivity extends AppCompatActivity {
    @BindView(R.id.recharge_cord_back_iv)
    public ImageView rechargeCordBackIv;
    @BindView(R.id.recharge_cord_rv)
    public RecyclerView rechargeCordRv;
    public PayRecordAdapter rechargeAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        // Binding must come before the list setup below, since rechargeCordRv is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        rechargeCordRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext, 5.0F)));//添加item间隔距离
        rechargeCordRv.setLayoutManager(new LinearLayoutManager(this));
        PostRequest<String> stringPostRequest = OkGo.<String>post(MyApplication.baseUrl + "/gradeOrder/getUserRechargeRecord")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        // OkGo runs the request off the calling thread, so onCreate returns before any record
        // arrives; rechargeAdapter is not set here.
        stringPostRequest.execute(new RechargeRecordCallback(this));
    }
}
