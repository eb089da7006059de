/*
 * Shows the signed-in user's profile (avatar, nickname, account, phone) from values stored in
 * AppPreferences, and lets the user change the avatar or open a nickname input popup. Clicking the
 * avatar while logged in asks for storage and camera permissions. Only when every one is granted
 * does showPhotoPopup open a bottom ConfirmPopup wired to the camera and album listeners. Picker
 * results come back through onActivityResult under requestCodePhoto or requestCodeCamera, and the
 * first returned file goes to uploadAvatar. On success, uploadAvatar stores the new avatar path
 * under the same "avatar" key onCreate reads and reloads the image. A user who is not logged in
 * gets a LoginPopup instead.
 */
package com.lorrinor.ledati.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.user.callback.AlbumPickClickListener;
import app.user.callback.CameraPickClickListener;
import app.user.callback.NicknameSubmitClickListener;
import ui.popup.ConfirmPopup;
import ui.popup.SingleInputPopup;
import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;
import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequest;
import app.permission.request.PermissionGroups;
import common.util.AppPreferences;
import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.okgo.request.PostRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends AppCompatActivity {

    @BindView(R.id.user_info_back_iv)
    public ImageView userInfoBackIv;
    @BindView(R.id.user_info_photo_civ)
    public CircleImageView userInfoPhotoCiv;
    @BindView(R.id.user_info_card_iv)
    public ImageView userInfoCardIv;
    @BindView(R.id.user_info_photo_ll)
    public RelativeLayout userInfoPhotoLl;
    @BindView(R.id.user_info_user_name_tv)
    public TextView userInfoUserNameTv;
    @BindView(R.id.user_info_nickname_ll)
    public LinearLayout userInfoNicknameLl;
    @BindView(R.id.user_info_user_account_tv)
    public TextView userInfoUserAccountTv;
    @BindView(R.id.user_info_account_ll)
    public LinearLayout userInfoAccountLl;
    @BindView(R.id.user_info_user_phone_tv)
    public TextView userInfoUserPhoneTv;
    @BindView(R.id.user_info_phone_ll)
    public LinearLayout userInfoPhoneLl;
    @BindView(R.id.user_info_user_password_tv)
    public TextView userInfoUserPasswordTv;
    @BindView(R.id.user_info_modify_password_ll)
    public LinearLayout userInfoModifyPasswordLl;
    /**
     * Shared with the camera and album listeners through the activity reference; it holds
     * whichever popup showPhotoPopup built last.
     */
    public ConfirmPopup bottomPopup;
    public LoginPopup loginPopup;
    /**
     * Compared against the requestCode in onActivityResult, so whatever launches the album picker
     * must pass this same value (1001) or its result is ignored.
     */
    public int requestCodePhoto = 1001;
    /**
     * Camera counterpart of requestCodePhoto (1002); a result with any other code matches neither
     * branch and is dropped.
     */
    public int requestCodeCamera = 1002;

    /**
     * Refilled from scratch on every accepted picker result; only element 0 is ever uploaded.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    public LayoutPopup pendingDialog;
    /**
     * Replaced by a new SingleInputPopup on each click of the nickname row.
     */
    public SingleInputPopup nicknamePopup;

    //拍照或相册选择
    public static void showPhotoPopup(UserInfoActivity userInfoActivity) {
        // Each call replaces bottomPopup with a new ConfirmPopup wired to the camera and album
        // listeners.
        Log.d("onGranted: ", "---权限2---");
        userInfoActivity.bottomPopup = new ConfirmPopup(userInfoActivity, new CameraPickClickListener(userInfoActivity), new AlbumPickClickListener(userInfoActivity));
        // Inflated with a null root, so this is a new, detached copy of the activity layout used
        // only as the anchor argument to showAtLocation, not the on-screen content.
        View parent = LayoutInflater.from(userInfoActivity).inflate(R.layout.user_info_activity, null);

        //确保popupwindow展示在虚拟按键上方（适配全面屏或者没有虚拟按键的机型）
        boolean isNavigationBarShow = false;
        // Detects a visible navigation bar by scanning the decor view's direct children for one
        // whose resource entry name is "navigationBarBackground"; the first match ends the loop.
        ViewGroup vp = (ViewGroup) userInfoActivity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // The NO_ID check comes first because getResourceEntryName throws
                // Resources.NotFoundException for an id that names no resource.
                if (vp.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground".equals(userInfoActivity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    isNavigationBarShow = true;
                    break;
                }
            }
        }
        if (isNavigationBarShow) {
            userInfoActivity.bottomPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//顶起输入法
            PopupWindow popupWindow = userInfoActivity.bottomPopup;
            int bottom = 0;
            Context context = userInfoActivity.getApplicationContext();
            Resources res = context.getResources();
            // Looks up the framework bool "config_showNavigationBar"; an identifier of 0 means the
            // resource is absent, and the fallback at the else branch uses the permanent-menu-key
            // test instead.
            int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
            boolean hasNav = false;
            if (resourceId != 0) {
                hasNav = res.getBoolean(resourceId);
                String sNavBarOverride = null;
                try {
                    // SystemProperties is reached by reflection to read "qemu.hw.mainkeys"; any
                    // Throwable is swallowed, leaving sNavBarOverride null so the framework bool
                    // decides.
                    Class c = Class.forName("android.os.SystemProperties");
                    Method m = c.getDeclaredMethod("get", String.class);
                    m.setAccessible(true);
                    sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
                } catch (Throwable e) {
                }
                // The property overrides the framework value: "1" forces no navigation bar, "0"
                // forces one, and any other value, including null, keeps hasNav as read.
                if ("1".equals(sNavBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNav = true;
                }
            } else {
                // With no framework resource, a device lacking a permanent menu key is assumed to
                // draw an on-screen navigation bar.
                hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            if (hasNav) {
                Resources resources = context.getResources();
                // If the "navigation_bar_height" dimen is missing, the identifier is 0 and bottom
                // stays 0, so the popup sits flush at the bottom.
                int heightResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (heightResourceId > 0) {
                    int height = resources.getDimensionPixelSize(heightResourceId);
                    //虚拟导航的高度
                    bottom = height;
                }
            }
            //pop显示在虚拟导航的上面
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottom);

        } else {
            // No navigation bar was found in the decor view, so no offset is applied.
            userInfoActivity.bottomPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_activity);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // Must follow setContentView and precede the lines below, because the bound view fields
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        // The avatar URL is baseUrl + "/static/" + the stored path, the same form uploadAvatar
        // uses after a change; the placeholder shows while loading or on failure.
        Glide.with(this).load(MyApplication.baseUrl + "/static/" + AppPreferences.getString(MyApplication.appContext, "avatar")).placeholder(R.mipmap.default_local).into(userInfoPhotoCiv);
        // Text fields come only from locally stored preferences; nothing is fetched from the
        // network here.
        userInfoUserNameTv.setText(AppPreferences.getString(MyApplication.appContext, "nickName"));
        userInfoUserAccountTv.setText(AppPreferences.getString(MyApplication.appContext, "account"));
        userInfoUserPhoneTv.setText(AppPreferences.getString(MyApplication.appContext, "phone"));
    }

    /**
     * These five ids are the same clickable views the binding class routes here; a view missing
     * from this list never reaches this method.
     */
    @OnClick({R.id.user_info_back_iv, R.id.user_info_photo_civ, R.id.user_info_nickname_ll, R.id.user_info_phone_ll, R.id.user_info_modify_password_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_back_iv://关闭
                finish();
                break;
            case R.id.user_info_photo_civ://处理头像
                if (AppPreferences.isLogin()) {
                    //选择相片
                    Log.e("onGranted: ", "---权限0---");
                    PermissionRequest request = new PermissionRequest(UserInfoActivity.this);
                    request.permission(PermissionGroups.STORAGE);
                    request.permission(Manifest.permission.CAMERA);
                    // onGranted fires with all false when only some permissions were granted; in
                    // that case nothing is shown and the user must tap again.
                    request.request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            if (all) {
                                Log.e("onGranted: ", "---权限1---");
                                showPhotoPopup(UserInfoActivity.this);
                            }
                        }

                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            // never means at least one permission was permanently denied, so
                            // besides the toast the system settings page is opened for the denied
                            // list; otherwise only the toast appears.
                            if (never) {
                                Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                                //针对永久拒绝权限需要打开设置页面
                                PermissionRequest.startPermissionActivity(UserInfoActivity.this, denied);

                            } else {
                                Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    //登陆
                    loginPopup = new LoginPopup(this);
                    // Same detached-layout anchor approach as in showPhotoPopup, with the login
                    // popup centred.
                    View parent = LayoutInflater.from(this).inflate(R.layout.user_info_activity, null);
                    loginPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.user_info_nickname_ll://修改昵称
                // The nickname listener receives the activity, so it can reach this popup and the
                // views through the public fields.
                nicknamePopup = new SingleInputPopup(this, new NicknameSubmitClickListener(this));
                View parentNickname = LayoutInflater.from(this).inflate(R.layout.user_info_activity, null);
                nicknamePopup.showAtLocation(parentNickname, Gravity.CENTER, 0, 0);
                break;
            case R.id.user_info_phone_ll://修改手机号
                break;
            case R.id.user_info_modify_password_ll://修改密码
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调监听
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == requestCodePhoto) {
                // Cleared before adding so that only the latest result is held, not an
                // accumulation of earlier picks.
                selectedPhotos.clear();
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (Photo photo : photos) {
                    Log.d("拍照", "onActivityResult: " + photo.toString());
                }
                selectedPhotos.addAll(photos);
                // An empty result list returns silently, with no upload and no toast.
                if (selectedPhotos.size() <= 0) {
                    return;
                }
                // Only the first photo's path is used; for example, if two photos come back, the
                // second is ignored.
                File file = new File(selectedPhotos.get(0).path);
                if (file.exists()) {
                    uploadAvatar(file);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "未找到文件", 0, 2);
                }
            } else if (requestCode == requestCodeCamera) {
                selectedPhotos.clear();
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                selectedPhotos.addAll(photos);
                if (selectedPhotos.size() <= 0) {
                    return;
                }
                File file = new File(selectedPhotos.get(0).path);
                if (file.exists()) {
                    uploadAvatar(file);
                } else {
                    ToastUtil.showToast(MyApplication.appContext, "未找到文件", 0, 2);
                }
            }
        }
    }

    /**
     * Sends a multipart POST to baseUrl + "/user/userChangeAvatar" carrying the stored token and
     * user id as form fields and the image as "file".
     */
    public final void uploadAvatar(File file) {
        PostRequest post = new PostRequest<String>(MyApplication.baseUrl + "/user/userChangeAvatar");
        post.isMultipart(true);
        post.params("token", AppPreferences.getString(MyApplication.appContext, "token"));
        post.params("userId", AppPreferences.getString(MyApplication.appContext, "id"));
        post.params("file", file);
        post.execute(new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                try {
                    // The body is parsed as JSON; a missing "errcode" or "data" key throws
                    // JSONException, which lands in the catch below.
                    JSONObject jsonObject = new JSONObject(response.body);
                    // errcode is compared as the string "200"; any other value shows the failure
                    // toast and leaves the stored avatar unchanged.
                    if (jsonObject.getString("errcode").equals("200")) {
                        String data = jsonObject.getString("data");
                        // The returned data is the new relative path; saving it under "avatar"
                        // makes onCreate show the new image the next time this screen opens.
                        AppPreferences.putString(MyApplication.appContext, "avatar", data);
                        Glide.with(UserInfoActivity.this).load(MyApplication.baseUrl + "/static/" + data).placeholder(R.mipmap.default_local).into(userInfoPhotoCiv);
                    } else {
                        ToastUtil.showToast(MyApplication.appContext, "修改失败请重试", 0, 3);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed, with no toast and no change
                    // to the stored avatar.
                    e.printStackTrace();
                }
            }
        });
    }
}
