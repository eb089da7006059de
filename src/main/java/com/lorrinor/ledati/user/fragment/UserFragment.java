/*
 * Shows the user's profile screen. On each onStart, and on a UserDataChangedEvent of type -1,
 * updateUserInfo reads the login flag, nickname, account and avatar from AppPreferences and either
 * fills the header or replaces it with a login tip. onCreateView must run first: it inflates the
 * layout, binds the annotated fields and click handlers through ButterKnife, and registers with
 * EventBus, which onDestroyView undoes. Taps on thirteen ids all reach onViewClicked, which opens
 * one activity per entry; most entries first check the login flag and show LoginPopup instead when
 * the user is logged out.
 */
package com.lorrinor.ledati.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.event.UserDataChangedEvent;
import app.popup.LoginPopup;
import common.util.AppPreferences;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;
import com.lorrinor.ledati.home.activity.DayDataActivity;
import com.lorrinor.ledati.home.activity.ExchangeMoneyActivity;
import com.lorrinor.ledati.user.activity.FriendInviteActivity;
import com.lorrinor.ledati.user.activity.HelpFriendActivity;
import com.lorrinor.ledati.user.activity.InviteCodeActivity;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;
import com.lorrinor.ledati.user.activity.PropActivity;
import com.lorrinor.ledati.user.activity.SystemMsgActivity;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;
import com.lorrinor.ledati.user.activity.UserIdeaActivity;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息的Fragment
 */
public class UserFragment extends Fragment {

    public static UserFragment instance = null;

    // 基础信息
    @BindView(R.id.user_fragment_photo_civ)
    public CircleImageView userFragmentPhotoCiv; // 头像
    /**
     * These fields are null until ButterKnife.bind runs in onCreateView, so updateUserInfo and
     * initReData may only run after that. The onStart and EventBus paths both meet this.
     */
    @BindView(R.id.user_fragment_name_tv)
    public TextView userFragmentNameTv; // 昵称
    @BindView(R.id.user_fragment_account_tv)
    public TextView userFragmentAccountTv; // 账号id

    // 未登录提示
    @BindView(R.id.user_login_tip_tv) public TextView userLoginTipTv;

    // 主要功能集合
    @BindView(R.id.user_fragment_date_task_tv)
    public TextView userFragmentDateTaskTv; // 每日数据
    @BindView(R.id.user_fragment_make_question_tv)
    public TextView userFragmentMakeQuestionTv;
    @BindView(R.id.user_fragment_msg_tv)
    public TextView userFragmentMsgTv; // 系统通知
    @BindView(R.id.user_fragment_get_fraction_ll)
    public RelativeLayout userFragmentGetFractionLl; // 去获取更多积分
    @BindView(R.id.user_fragment_input_invite_code_ll)
    public RelativeLayout userFragmentInputInviteCodeLl; // 输入邀请码
    @BindView(R.id.user_fragment_idea_help_ll)
    public RelativeLayout userFragmentIdeaHelpLl; // 反馈与帮助
    @BindView(R.id.user_fragment_setting_ll)
    public RelativeLayout userFragmentSettingLl; // 设置


    // 弹窗
    public LoginPopup popup;

    /**
     * Runs on the main thread, so updateUserInfo can touch views directly. Only a type of -1
     * triggers a refresh and other values are ignored. A null event would throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initReData(UserDataChangedEvent event){
        if(event.type == -1){
            updateUserInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflates through the activity's inflater rather than the one passed in. attachToRoot is
        // false because the fragment machinery adds the returned view to the container itself.
        View fragment_user = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user,viewGroup,false);
        // ImmersionBar works on the hosting activity's window, so the dark status bar font applies
        // to the whole screen. The font is set again each time this view is created, and init
        // applies it.
        ImmersionBar statusBar = ImmersionBar.with(getActivity());
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // Assigns every @BindView field and hooks each @OnClick id to onViewClicked through
        // UserFragment_ViewBinding. Any code that touches the views must come after this line.
        ButterKnife.bind(this,fragment_user);
        // Registering only after binding means initReData, which writes to the views, can never
        // run against unbound fields.
        EventBus.getDefault().register(this);
        return fragment_user;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onCreateView, so a view built again registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes on every start, so changes stored while another activity was in front, such as
        // one opened from this screen, show on return.
        updateUserInfo();
    }


    @OnClick({R.id.user_fragment_photo_civ, R.id.user_fragment_help_friend_ll, R.id.user_fragment_invite_friend_ll,
            R.id.user_fragment_prop_ll, R.id.user_fragment_name_tv, R.id.user_fragment_account_tv, R.id.user_fragment_date_task_tv,
            R.id.user_fragment_make_question_tv, R.id.user_fragment_msg_tv, R.id.user_fragment_get_fraction_ll, R.id.user_fragment_input_invite_code_ll,
            R.id.user_fragment_idea_help_ll, R.id.user_fragment_setting_ll })
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id. An id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.user_fragment_date_task_tv:{
                Intent intent = new Intent(getActivity(), DayDataActivity.class);
                startActivity(intent);
                break;
            }
            // Same id as the userFragmentMakeQuestionTv binding.
            case R.id.user_fragment_make_question_tv:{
                // When logged in, this opens the target activity. Otherwise it only shows the
                // popup, and the user stays on this screen.
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), MakeQuestionActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }
            case R.id.user_fragment_msg_tv:{
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), SystemMsgActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }
            // The photo, name and account share one branch. When logged out, updateUserInfo hides
            // the name and account, so only the photo can be tapped, and it leads to the popup.
            case R.id.user_fragment_photo_civ:
            case R.id.user_fragment_name_tv:
            case R.id.user_fragment_account_tv:{
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }
            // Like daily data, settings and the prop entry, this opens without a login
            // check. The other entries show the login popup when logged out.
            case R.id.user_fragment_get_fraction_ll:{
                Intent intent = new Intent(getActivity(), ExchangeMoneyActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.user_fragment_input_invite_code_ll:{
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), InviteCodeActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }
            case R.id.user_fragment_idea_help_ll:{
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), UserIdeaActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }
            case R.id.user_fragment_setting_ll:{
                Intent intent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.user_fragment_prop_ll: {
                Intent intent = new Intent(getActivity(), PropActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.user_fragment_invite_friend_ll:{
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), FriendInviteActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }
            case R.id.user_fragment_help_friend_ll:{
                if (AppPreferences.isLogin()) {
                    Intent intent = new Intent(getActivity(), HelpFriendActivity.class);
                    startActivity(intent);
                } else {
                    showPopup();
                }
                break;
            }

        }
    }

    /**
     * Must run on the main thread after binding. It toggles the header between two states:
     * nickname plus "ID:" account visible with the tip hidden, or the reverse.
     */
    public final void updateUserInfo() {
        if (AppPreferences.isLogin()) {
            userFragmentNameTv.setVisibility(View.VISIBLE);
            userFragmentAccountTv.setVisibility(View.VISIBLE);
            userLoginTipTv.setVisibility(View.GONE);

            userFragmentNameTv.setText(AppPreferences.getString(MyApplication.appContext, "nickName"));
            userFragmentAccountTv.setText("ID:" + AppPreferences.getString(MyApplication.appContext, "account"));

            // Glide.with(this) ties the load to the fragment's lifecycle. The URL is baseUrl +
            // "/static/" + the stored avatar, so an avatar of "a.png" loads from
            // baseUrl/static/a.png. The placeholder shows until the image arrives.
            Glide.with(UserFragment.this)
                    .load(MyApplication.baseUrl + "/static/" + AppPreferences.getString(MyApplication.appContext,"avatar"))
                    .placeholder(R.mipmap.touxiang)
                    .into(userFragmentPhotoCiv);
        } else {
            userFragmentNameTv.setVisibility(View.GONE);
            userFragmentAccountTv.setVisibility(View.GONE);
            userLoginTipTv.setVisibility(View.VISIBLE);

            // Resets to the placeholder so a previous user's avatar does not stay on screen after
            // logout.
            userFragmentPhotoCiv.setImageResource(R.mipmap.touxiang);
        }
    }

    /**
     * 展示授权弹窗
     */
    public final void showPopup(){
        // A new LoginPopup is created on every call and replaces the reference held in popup.
        popup = new LoginPopup(getActivity());
        // A freshly inflated copy of the layout, not the fragment's own view, is passed as the
        // anchor. With Gravity.CENTER and zero offsets, the popup is centred.
        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user, null);
        popup.showAtLocation(parent, Gravity.CENTER,0,0);
    }

}
