package app.user.callback;

import android.view.View;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

import app.image.ImageLoader;
import b.j.a.d.a_2;

/**
 * Handles the album option: closes the bottom popup, registers the shared ImageLoader with a_2,
 * then opens the album picker with builder.a.
 */
public class AlbumPickClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	public AlbumPickClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomPopup.dismiss();
		//图片加载引擎，单例懒加载
		if (ImageLoader.instance == null) {
			synchronized (ImageLoader.class) {
				if (ImageLoader.instance == null) {
					ImageLoader.instance = new ImageLoader();
				}
			}
		}
		ImageLoader imageLoader = ImageLoader.instance;
		// Assigns the loader only when a different one is held, so repeated clicks keep the same
		// instance.
		if (a_2.A != imageLoader) {
			a_2.A = imageLoader;
		}
		AlbumBuilder builder = AlbumBuilder.b(activity, AlbumBuilder.StartupType.ALBUM);
		// These a_2 fields are set after AlbumBuilder.b and before builder.a runs.
		a_2.d = 1;
		a_2.p = "com.lorrinor.ledati.fileprovider";
		a_2.t = false;
		a_2.x = false;
		builder.a(activity.requestCodePhoto);

	}
}
