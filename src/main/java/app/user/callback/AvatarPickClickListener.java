package app.user.callback;

import android.view.View;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

import b.j.a.d.a_2;

//头像拍照相册弹出摄像头监听器
public class AvatarPickClickListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    public AvatarPickClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomPopup.dismiss();
        AlbumBuilder build = AlbumBuilder.b(activity,AlbumBuilder.StartupType.CAMERA);
        a_2.p = "com.lorrinor.ledati.fileprovider";
        build.a(activity.requestCodeCamera);
    }
}
