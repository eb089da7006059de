package app.user.callback;

import android.widget.Toast;

import app.image.model.ErrorSize;
import common.toast.ToastUtil;
import b.l.a.d.d_2;
import b.l.a.h.a_2;
import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.user.activity.SystemSettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import g.a.a.c_2;

//注销登陆操作请求
public class AccountDeleteCallback extends d_2 {

    public final SystemSettingActivity activity;

    public AccountDeleteCallback(SystemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.a);
            String code = jsonObject.getString("errcode");
            if(code.equals("200")) {
                AppPreferences.putBoolean(MyApplication.appContext,"isLogin",false);
                AppPreferences.putString(MyApplication.appContext,"token","");
                c_2.b().f(new ErrorSize(-1));
                activity.finish();
                Toast.makeText(MyApplication.appContext, "提交成功",Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(MyApplication.appContext, "账号数据异常操作失败",Toast.LENGTH_SHORT, 3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.dialog.dismiss();
    }
}
