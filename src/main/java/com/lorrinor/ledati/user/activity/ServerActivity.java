/*
 * Presents the about-service screen: a back arrow plus rows for the user service agreement and the
 * privacy policy. onCreate sets the layout, dark status-bar icons and ButterKnife bindings. The
 * generated binding sends all three clicks to onViewClicked, which either finishes the activity or
 * opens WebViewActivity.
 */
package com.lorrinor.ledati.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrinor.ledati.R;

//关于服务
public class ServerActivity extends AppCompatActivity {

    @BindView(R.id.server_back_iv)
    public ImageView serverBackIv;
    @BindView(R.id.server_about_item1)
    public RelativeLayout serverAboutItem1;    //用户服务协议
    @BindView(R.id.server_about_item2)
    public RelativeLayout serverAboutItem2;    //隐私声明

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.server_back_iv, R.id.server_about_item1, R.id.server_about_item2})
    public void onViewClicked(View view) {
        Intent intent;
        // Dispatch is by view id, so only the three ids named in @OnClick lead anywhere; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.server_back_iv:
                finish();
                break;
            case R.id.server_about_item1:
                // Each row builds its own Intent, carrying the page address as the "path" extra
                // and the screen heading as the "title" extra.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("path", "https://www.terms.example/service");
                intent.putExtra("title", "用户服务协议");
                startActivity(intent);
                break;
            case R.id.server_about_item2:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("path", "https://www.terms.example/policy");
                intent.putExtra("title", "用户隐私政策");
                startActivity(intent);
                break;
        }
    }
}
