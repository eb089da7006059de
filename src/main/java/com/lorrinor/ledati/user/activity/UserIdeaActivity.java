/*
 * Collects a free-text suggestion from the user and submits it. onCreate sets the layout, dark
 * status-bar icons and ButterKnife bindings. The submit handler trims the text, rejects empty
 * input, then rejects text that AppPreferences.isValidText refuses. Only then does it post the
 * token and content to the idea endpoint, with IdeaSubmitCallback handling the reply.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;
import common.util.AppPreferences;
import app.user.callback.IdeaSubmitCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

//用户建议
public class UserIdeaActivity extends AppCompatActivity {

    @BindView(R.id.idea_back_iv)
    public ImageView ideaBackIv;
    @BindView(R.id.idea_et)
    public EditText ideaEt;
    @BindView(R.id.idea_btn)
    public Button ideaBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_idea);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);

    }

    @OnClick({R.id.idea_back_iv, R.id.idea_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idea_back_iv:
                finish();
                break;
            case R.id.idea_btn:
                //提交内容
                String content = ideaEt.getText().toString().trim();
                if (!content.isEmpty()) {
                    // Content failing this check produces a toast and no request.
                    if (AppPreferences.isValidText(content)) {
                        PostRequest<String> stringPostRequest = OkGo.<String>post(MyApplication.baseUrl + "/userIdea/createIdea")
                                .params("token", AppPreferences.getString(MyApplication.appContext, "token"))
                                .params("content", content);
                        // The callback receives this activity; the request runs asynchronously and
                        // the handler returns at once.
                        stringPostRequest.execute(new IdeaSubmitCallback(UserIdeaActivity.this));
                    } else {
                        ToastUtil.showToast(MyApplication.appContext, "不能包含特殊字符", Toast.LENGTH_SHORT, 2);
                    }
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "请输入内容", Toast.LENGTH_SHORT, 2);
                }
                break;
        }
    }
}
