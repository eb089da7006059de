package app.user.callback;

import android.widget.Toast;

import b.i.a.a_2;
import b.i.a.d_2;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;

import java.util.List;

//查询缓存权限请求监听器
public class CacheSizePermissionListener implements a_2 {

    public final SystemSettingActivity activity;

    public CacheSizePermissionListener(SystemSettingActivity activity) {
        this.activity = activity;
    }

    //授权成功
    @Override
    public void a(List<String> permissions, boolean all) {
        if (all) {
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
