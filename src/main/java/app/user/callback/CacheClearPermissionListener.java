package app.user.callback;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import b.i.a.a_2;
import b.i.a.d_2;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;

import java.util.List;

//缓存清理权限请求监听器
public class CacheClearPermissionListener implements a_2 {

    public final SystemSettingActivity activity;

    public CacheClearPermissionListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    //授权成功
    @Override
    public void a(List<String> permissions, boolean all) {
        if (all) {
            Context context = MyApplication.appContext;
            AppPreferences.clearDirectory(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                AppPreferences.clearDirectory(context.getExternalCacheDir());
            try {
                String cache = AppPreferences.getCacheSize(MyApplication.appContext);
                activity.settingCacheNumberTv.setText(cache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //授权失败
    @Override
    public void b(List<String> permissions, boolean always) {
        if (always) {
            // never ask again
            Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
            d_2.c(activity, permissions);
        } else {
            Toast.makeText(MyApplication.appContext, "拒绝授权，请手动授予存储权限", Toast.LENGTH_LONG).show();
        }
    }
}
