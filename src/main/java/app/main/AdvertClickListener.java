/*
 * Acts on a click on the home advert dialog. It dismisses the dialog, posts to the
 * advert-statistics endpoint, then branches on advertType. Type 0 opens advertUrl in a viewer.
 * Type 1 asks for storage permission and, once all of it is granted, has MainActivity download
 * from advertUrl. Any other type only closes the dialog and sends the statistics request.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionGroups;
import app.permission.request.PermissionRequest;
import app.widget.toast.ToastUtil;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;

import java.util.List;

public class AdvertClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int advertType;
    public final String advertUrl;

    public AdvertClickListener(MainActivity activity, int advertType, String advertUrl) {
        this.activity = activity;
        this.advertType = advertType;
        this.advertUrl = advertUrl;
    }

    @Override
    public void onClick(View v) {
        // 关闭弹窗
        activity.advertDialog.dismiss();

        // 通知服务器广告点击量
        String statisticsUrl = MyApplication.baseUrl + "/homeAdvert/advertStatistics";
        // The reply is ignored through MainNoopCallback, and the request is sent before the
        // branch, so the click is counted whether or not the link or download then succeeds.
        new PostRequest<>(statisticsUrl).execute(new MainNoopCallback(activity));

        if (advertType == 0) {
            Uri uri = Uri.parse(advertUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (advertType == 1) {
            // ToastUtil keeps its context in a static field, and the application context is stored
            // there rather than the activity itself.
            ToastUtil.context = activity.getApplicationContext();

            // 申请存储权限
            PermissionRequest permissionRequest = new PermissionRequest(activity);

            permissionRequest.permission(PermissionGroups.STORAGE);

            permissionRequest.request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    // On a partial grant allGranted is false, so nothing downloads and no message
                    // is shown.
                    if (allGranted) {
                        MainActivity.downloadAdvert(activity, advertUrl);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // Both branches show the same toast. Only when never is true is
                    // startPermissionActivity then called with the denied permissions.
                    if (never) {
                        Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                        PermissionRequest.startPermissionActivity(activity, permissions);
                    } else {
                        Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
