package com.lorrinor.ledati.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.popup.LayoutPopup;
import app.user.callback.InviteCodeLoadCallback;
import app.user.callback.InviteCodeOperateCallback;
import common.util.AppPreferences;
import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Pattern;

public class InviteCodeActivity extends AppCompatActivity {

    public LayoutPopup loadingDialog;

    // true while the user's own invite code is shown, false while the input field is shown
    public boolean showingMyCode = true;

    @BindView(2131231068)
    public LinearLayout inviteCodeLl;

    @BindView(2131231069)
    public TextView inviteCodeTv1;

    @BindView(2131231070)
    public TextView inviteCodeTv2;

    @BindView(2131231071)
    public TextView inviteCodeTv3;

    @BindView(2131231072)
    public TextView inviteCodeTv4;

    @BindView(2131231073)
    public TextView inviteCodeTv5;

    @BindView(2131231085)
    public TextView inviteInputCodeTv;

    @BindView(2131231086)
    public TextView inviteNicknameTv;

    @BindView(2131231087)
    public CircleImageView invitePhotoCiv;

    @BindView(2131231088)
    public LinearLayout inviteTopLl;

    @BindView(2131231089)
    public Button inviteUserBtn;

    @BindView(2131231090)
    public TextView inviteUserCountTv;

    @BindView(2131231772)
    public LinearLayout userInviteCodeLl;

    @BindView(2131231061)
    public EditText inputInviteCodeEt;

    @BindView(2131231067)
    public ImageView inviteBackIv;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.user_invite_code_activity);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);
        this.inviteNicknameTv.setText(AppPreferences.getString(MyApplication.appContext, "nickName"));
        ((PostRequest) new PostRequest<>(MyApplication.baseUrl + "/userInviteCode/getUserInviteCode").params("token", AppPreferences.getString(MyApplication.appContext, "token"), new boolean[0])).execute(new InviteCodeLoadCallback(this));
    }

    @OnClick({2131231067, 2131231085, 2131231089})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.invite_back_iv) {
            finish();
        } else if (id == R.id.invite_input_code_tv) {
            if (this.showingMyCode) {
                this.showingMyCode = false;
                this.inviteInputCodeTv.setText("我的邀请码");
                this.inviteUserBtn.setVisibility(0);
                this.inputInviteCodeEt.setVisibility(0);
                this.userInviteCodeLl.setVisibility(8);
                return;
            }
            this.showingMyCode = true;
            this.inviteInputCodeTv.setText("输入邀请码");
            this.inviteUserBtn.setVisibility(8);
            this.inputInviteCodeEt.setVisibility(8);
            this.userInviteCodeLl.setVisibility(0);
        } else if (id == R.id.invite_user_btn) {
            String code = this.inputInviteCodeEt.getText().toString().trim();
            if (!Pattern.compile("^[\\d]*$").matcher(code).matches() || code.length() != 5) {
                ToastUtil.showToast(MyApplication.appContext, "请输入5位数字邀请码", 0, 2);
                return;
            }
            this.loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.user_invite_code_activity);
            ((PostRequest) ((PostRequest) new PostRequest<>(MyApplication.baseUrl + "/userInviteList/inviteUser").params("token", AppPreferences.getString(MyApplication.appContext, "token"), new boolean[0])).params("code", code, new boolean[0])).execute(new InviteCodeOperateCallback(this));
        }
    }
}
