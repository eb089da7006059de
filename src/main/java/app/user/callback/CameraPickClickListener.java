/*
 * Handles a tap on the camera choice: it closes the activity's bottom popup, then starts the photo
 * library's camera capture for the activity, whose result comes back under the activity's
 * requestCodeCamera.
 */
package app.user.callback;

import android.view.View;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

//头像拍照相册弹出摄像头监听器
public class CameraPickClickListener implements View.OnClickListener {

    public final UserInfoActivity activity;

    public CameraPickClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomPopup.dismiss();
        AlbumBuilder build = AlbumBuilder.createCamera(activity);
        build.setFileProviderAuthority("com.lorrinor.ledati.fileprovider");
        build.start(activity.requestCodeCamera);
    }
}
