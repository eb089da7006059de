/*
 * Reacts to the storage permission request made before the cache size is shown. Only a full grant
 * reads the size through AppPreferences.getCacheSize and puts it into the settings screen's cache
 * label. Denial is handled the same way as in CacheClearPermissionListener: a toast in both cases,
 * plus the permission settings page when the user chose never to ask again.
 */
package app.user.callback;

import android.widget.Toast;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequest;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;

import java.util.List;

//查询缓存权限请求监听器
public class CacheSizePermissionListener implements PermissionCallback {

    public final SystemSettingActivity activity;

    public CacheSizePermissionListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    //授权成功
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            try {
                // Any exception while computing the size is only logged, and the label keeps its
                // previous text.
                String cache = AppPreferences.getCacheSize(MyApplication.appContext);
                activity.settingCacheNumberTv.setText(cache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //授权失败
    @Override
    public void onDenied(List<String> permissions, boolean always) {
        if (always) {
            // never ask again
            Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
            PermissionRequest.startPermissionActivity(activity, permissions);
        } else {
            Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
        }
    }
}
