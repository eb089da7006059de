/*
 * Shows the user's own invite code and lets them enter someone else's. onCreate inflates and binds
 * the layout, fills in the saved nickname, then posts the stored token to the server with an
 * InviteCodeLoadCallback holding this activity. A tap on the input label flips between the
 * own-code panel and the entry field plus button, and showingMyCode tracks which is shown. The
 * button validates the entry and posts it with the token to the invite endpoint, handled by
 * InviteCodeOperateCallback.
 */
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

    /**
     * Loading popup shown while the invite request is in flight. It is assigned only when a valid
     * code is submitted, so it stays null until then.
     */
    public LayoutPopup loadingDialog;

    // true while the user's own invite code is shown, false while the input field is shown
    public boolean showingMyCode = true;

    @BindView(R.id.invite_code_ll)
    public LinearLayout inviteCodeLl;

    @BindView(R.id.invite_code_tv_1)
    public TextView inviteCodeTv1;

    @BindView(R.id.invite_code_tv_2)
    public TextView inviteCodeTv2;

    @BindView(R.id.invite_code_tv_3)
    public TextView inviteCodeTv3;

    @BindView(R.id.invite_code_tv_4)
    public TextView inviteCodeTv4;

    @BindView(R.id.invite_code_tv_5)
    public TextView inviteCodeTv5;

    @BindView(R.id.invite_input_code_tv)
    public TextView inviteInputCodeTv;

    @BindView(R.id.invite_nickname_tv)
    public TextView inviteNicknameTv;

    @BindView(R.id.invite_photo_civ)
    public CircleImageView invitePhotoCiv;

    @BindView(R.id.invite_top_ll)
    public LinearLayout inviteTopLl;

    @BindView(R.id.invite_user_btn)
    public Button inviteUserBtn;

    @BindView(R.id.invite_user_count_tv)
    public TextView inviteUserCountTv;

    @BindView(R.id.user_invite_code_ll)
    public LinearLayout userInviteCodeLl;

    @BindView(R.id.input_invite_code_et)
    public EditText inputInviteCodeEt;

    @BindView(R.id.invite_back_iv)
    public ImageView inviteBackIv;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.user_invite_code_activity);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before the nickname line, which dereferences a bound field.
        ButterKnife.bind(this);
        this.inviteNicknameTv.setText(AppPreferences.getString(MyApplication.appContext, "nickName"));
        new PostRequest<String>(MyApplication.baseUrl + "/userInviteCode/getUserInviteCode").params("token", AppPreferences.getString(MyApplication.appContext, "token")).execute(new InviteCodeLoadCallback(this));
    }

    @OnClick({R.id.invite_back_iv, R.id.invite_input_code_tv, R.id.invite_user_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.invite_back_iv) {
            finish();
        } else if (id == R.id.invite_input_code_tv) {
            // In own-code mode the tap switches to entry mode. The label now offers the way back,
            // the entry field and button appear, and the own-code panel is removed from layout
            // with GONE rather than only hidden.
            if (this.showingMyCode) {
                this.showingMyCode = false;
                this.inviteInputCodeTv.setText("我的邀请码");
                this.inviteUserBtn.setVisibility(View.VISIBLE);
                this.inputInviteCodeEt.setVisibility(View.VISIBLE);
                this.userInviteCodeLl.setVisibility(View.GONE);
                return;
            }
            this.showingMyCode = true;
            this.inviteInputCodeTv.setText("输入邀请码");
            this.inviteUserBtn.setVisibility(View.GONE);
            this.inputInviteCodeEt.setVisibility(View.GONE);
            this.userInviteCodeLl.setVisibility(View.VISIBLE);
        } else if (id == R.id.invite_user_btn) {
            String code = this.inputInviteCodeEt.getText().toString().trim();
            // The pattern accepts any run of digits, including none, so the length test is what
            // rejects empty input. Traced: "12345" passes, "1234" fails on length, "12a45" fails
            // on the pattern, and " 12345 " passes because trim ran first.
            if (!Pattern.compile("^[\\d]*$").matcher(code).matches() || code.length() != 5) {
                ToastUtil.showToast(MyApplication.appContext, "请输入5位数字邀请码", 0, 2);
                return;
            }
            // The popup is shown only after validation, so a rejected entry never leaves a dialog
            // up.
            this.loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.user_invite_code_activity);
            new PostRequest<String>(MyApplication.baseUrl + "/userInviteList/inviteUser").params("token", AppPreferences.getString(MyApplication.appContext, "token")).params("code", code).execute(new InviteCodeOperateCallback(this));
        }
    }
}
