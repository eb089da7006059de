/*
 * Drives the system-settings screen. onCreate sets the layout, dark status-bar icons and
 * ButterKnife bindings, shows the installed version name, and asks for the storage permission
 * group with CacheSizePermissionListener handling the result. Taps reach onViewClicked through the
 * generated binding: navigation rows start other activities, and clear-cache asks for storage
 * permission again. Account removal and logout both check AppPreferences.isLogin first and fall
 * back to the login popup from showPopup when nobody is signed in.
 */
package com.lorrinor.ledati.user.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.permission.request.PermissionGroups;
import app.permission.request.PermissionRequest;
import common.util.AppPreferences;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.user.callback.CacheSizePermissionListener;
import app.user.callback.AccountDeleteClickListener;
import app.user.callback.CacheClearPermissionListener;
import ui.popup.ButtonPopup;
import app.event.UserDataChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import org.greenrobot.eventbus.EventBus;

//系统设置
public class SystemSettingActivity extends AppCompatActivity {

    @BindView(R.id.setting_back_iv)
    public ImageView settingBackIv;
    @BindView(R.id.setting_serverLl)
    public LinearLayout settingServerLl;
    @BindView(R.id.about_iv)
    public ImageView aboutIv;
    @BindView(R.id.setting_about_ll)
    public LinearLayout settingAboutLl;
    @BindView(R.id.setting_clearTv)
    public TextView settingClearTv;
    @BindView(R.id.setting_cacheNumberTv)
    public TextView settingCacheNumberTv;//缓存大小
    @BindView(R.id.setting_accountLogoffLl)
    public LinearLayout settingAccountLogoffLl;
    @BindView(R.id.setting_outBtn)
    public Button settingOutBtn;
    @BindView(R.id.setting_appversionTv)
    public TextView settingAppversionTv;//app 版本

    /**
     * Holds the login popup last shown by showPopup; each call replaces it.
     */
    public LoginPopup popup;
    public LayoutPopup dialog;
    /**
     * Holds the account-removal confirmation popup, rebuilt on every tap of that row while signed
     * in.
     */
    public ButtonPopup logoffPopup;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);
        //获取app 版本
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Looks up this app's own package with no extra flags, and the text gets a "V" prefix
            // before the version name. If the lookup fails, the stack trace is printed and the
            // text keeps its layout value.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            settingAppversionTv.setText("V" + versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The permission outcome is left to CacheSizePermissionListener, which is given this
        // activity; nothing here waits for it.
        PermissionRequest request = new PermissionRequest(this);
        request.permission(PermissionGroups.STORAGE);
        request.request(new CacheSizePermissionListener(SystemSettingActivity.this));
    }

    @OnClick({R.id.setting_back_iv, R.id.setting_serverLl, R.id.setting_about_ll, R.id.setting_clearTv, R.id.setting_accountLogoffLl, R.id.setting_outBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back_iv://返回
                finish();
                break;
            case R.id.setting_serverLl://关于服务
                startActivity(new Intent(MyApplication.appContext, ServerActivity.class));
                break;
            case R.id.setting_about_ll://关于我们
                startActivity(new Intent(MyApplication.appContext, AboutActivity.class));
                break;
            case R.id.setting_clearTv://清除缓存
                // Clearing goes through the same storage permission request, with
                // CacheClearPermissionListener acting on the result.
                PermissionRequest request = new PermissionRequest(this);
                request.permission(PermissionGroups.STORAGE);
                request.request(new CacheClearPermissionListener(SystemSettingActivity.this));
                break;
            case R.id.setting_accountLogoffLl://注销账号
                if (AppPreferences.isLogin()) {
                    // AccountDeleteClickListener receives this activity and handles the popup's
                    // buttons.
                    logoffPopup = new ButtonPopup(SystemSettingActivity.this, new AccountDeleteClickListener(SystemSettingActivity.this));
                    // A fresh, detached inflation of the settings layout is passed as the anchor,
                    // with the popup centred and zero offsets.
                    View contentView = LayoutInflater.from(SystemSettingActivity.this).inflate(R.layout.activity_system_setting, null);
                    logoffPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                } else {
                    showPopup();
                }
                break;
            case R.id.setting_outBtn://退出登录
                if (AppPreferences.isLogin()) {
                    //退出登录
                    AppPreferences.putBoolean(MyApplication.appContext, "isLogin", false);
                    AppPreferences.putString(MyApplication.appContext, "token", "");
                    EventBus.getDefault().post(new UserDataChangedEvent(-1));
                    finish();
                } else {
                    showPopup();
                }
                break;
        }
    }

    /**
     * Used by both the account-removal and logout branches when nobody is signed in. It builds a
     * new LoginPopup on each call and centres it over a freshly inflated copy of the settings
     * layout.
     */
    public final void showPopup() {
        popup = new LoginPopup(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_system_setting, null);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
