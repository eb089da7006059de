/*
 * Lists system messages for the user. onCreate sets the layout, dark status-bar icons and
 * ButterKnife bindings, and gives the list a vertical layout with 5dp item spacing. It then posts
 * the stored token to the system-message endpoint, leaving the reply to SystemMsgCallback, which
 * receives this activity.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import common.util.AppPreferences;
import app.user.callback.SystemMsgCallback;
import ui.adapter.MessageAdapter;
import app.image.SpacingDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

//系统消息
public class SystemMsgActivity extends AppCompatActivity {

    @BindView(R.id.msg_back_iv)
    public ImageView msgBackIv;
    @BindView(R.id.msg_rv)
    public RecyclerView msgRv;

    public MessageAdapter msgAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);

        //显示界面
        msgRv.setLayoutManager(new LinearLayoutManager(this));
        // dpToPx turns the 5dp gap into pixels using the application context, so the spacing
        // scales with screen density.
        msgRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext, 5.0F)));

        PostRequest<String> stringPostRequest = OkGo.<String>post(MyApplication.baseUrl + "/systemMsg/getSystemMsg")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        // The request is asynchronous, so onCreate returns before any message arrives and the
        // callback acts on the reply later.
        stringPostRequest.execute(new SystemMsgCallback(this));
    }
}
