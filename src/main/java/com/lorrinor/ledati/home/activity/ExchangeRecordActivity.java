/*
 * Shows the logged-in user's exchange records in a vertical list. After binding, it gives the list
 * a spacing decoration and a linear layout manager, then posts the stored token to the record
 * endpoint. ExchangeRecordCallback receives this activity and handles the reply.
 */
package com.lorrinor.ledati.home.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import common.util.AppPreferences;
import app.activity.callback.ExchangeRecordCallback;
import app.ui.adapter.MoneyRecordAdapter;
import app.image.SpacingDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class ExchangeRecordActivity extends AppCompatActivity {

    @BindView(R.id.exchange_cord_back_iv)
    public ImageView exchangeCordBackIv;
    @BindView(R.id.exchange_cord_rv)
    public RecyclerView exchangeCordRv;
    public MoneyRecordAdapter recordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_cord);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(ExchangeRecordActivity.this);
        // 5 dp is converted to pixels with the app context, so the gap between records scales with
        // screen density.
        exchangeCordRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext, 5.0F)));
        exchangeCordRv.setLayoutManager(new LinearLayoutManager(ExchangeRecordActivity.this));
        // The decoration and layout manager are set before the request, so the list is ready
        // whenever the reply arrives.
        new PostRequest<String>(MyApplication.baseUrl + "/exchangeOrder/getUserExchangeRecord")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                .execute(new ExchangeRecordCallback(ExchangeRecordActivity.this));
    }

}
