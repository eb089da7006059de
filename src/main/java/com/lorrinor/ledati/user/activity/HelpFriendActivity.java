/*
 * Shows the help-a-friend screen. onCreate binds the views and sets up a horizontal avatar list
 * with 10 dp spacing. It then posts the saved token to helpFriendDataPath and hands the reply to
 * HelpFriendListCallback, which is given this activity. The invite button posts the same token to
 * inviteAppHelpPath through HelpFriendInviteCallback, and the back image finishes the activity.
 * The view fields are public, so any code given the activity, such as these callbacks, can reach
 * them.
 */
package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import common.util.AppPreferences;

import app.image.SpacingDecoration;
import app.user.callback.HelpFriendInviteCallback;
import app.user.callback.HelpFriendListCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class HelpFriendActivity extends AppCompatActivity {

    @BindView(R.id.help_friend_back_iv)
    public ImageView helpFriendBackIv;
    @BindView(R.id.help_friend_list_rv)
    public RecyclerView helpFriendListRv;
    @BindView(R.id.help_friend_get_money_tv)
    public TextView helpFriendGetMoneyTv;
    @BindView(R.id.help_friend_surplus_tv)
    public TextView helpFriendSurplusTv;
    @BindView(R.id.help_friend_top_redp_iv_1)
    public ImageView helpFriendTopRedpIv1;
    @BindView(R.id.help_friend_top_redp_iv_2)
    public ImageView helpFriendTopRedpIv2;
    @BindView(R.id.help_friend_top_redp_iv_3)
    public ImageView helpFriendTopRedpIv3;
    @BindView(R.id.help_friend_top_redp_iv_4)
    public ImageView helpFriendTopRedpIv4;
    @BindView(R.id.help_friend_top_redp_iv_5)
    public ImageView helpFriendTopRedpIv5;
    @BindView(R.id.help_friend_progress_bar)
    public ProgressBar helpFriendProgressBar;
    @BindView(R.id.help_friend_invite_btn)
    public Button helpFriendInviteBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_friend);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        // Binding happens before the request is sent, so the views exist by the time a reply is
        // handled.
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        helpFriendListRv.setLayoutManager(manager);
        helpFriendListRv.addItemDecoration(new SpacingDecoration(AppPreferences.dpToPx(MyApplication.appContext, 10.0F)));

        // The token is read from preferences each time a request is built, so a newly saved token
        // is used on the next call.
        PostRequest<String> request = new PostRequest<String>(MyApplication.baseUrl + MyApplication.helpFriendDataPath)
                .params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        request.execute(new HelpFriendListCallback(this));
    }

    @OnClick({R.id.help_friend_back_iv, R.id.help_friend_invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_friend_back_iv:
                finish();
                break;
            case R.id.help_friend_invite_btn:
                // Each tap builds and sends a new request carrying the current token, with no
                // check for a request still in flight.
                PostRequest<String> request = new PostRequest<String>(MyApplication.baseUrl + MyApplication.inviteAppHelpPath)
                        .params("token", AppPreferences.getString(MyApplication.appContext, "token"));
                request.execute(new HelpFriendInviteCallback(this));
                break;
        }
    }
}
