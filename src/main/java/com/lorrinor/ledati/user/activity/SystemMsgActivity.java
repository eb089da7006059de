package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.h.a.e_2;
import b.common.app.util.AppPreferences;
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
        e_2 statusBarHelper = e_2.d(this);
        statusBarHelper.c(true);
        statusBarHelper.a();
        ButterKnife.bind(this);

        //显示界面
        msgRv.setLayoutManager(new LinearLayoutManager(this));
        msgRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext, 5.0F)));

        PostRequest<String> stringPostRequest = OkGo.<String>post("http://api.example:8086" + "/systemMsg/getSystemMsg")
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        stringPostRequest.execute(new SystemMsgCallback(this));
    }
}
