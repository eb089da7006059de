/*
 * Responds to a tap on the album choice. It dismisses the activity's bottom popup and makes sure
 * one shared ImageLoader exists. It then configures a single-photo album picker and starts it with
 * the activity's requestCodePhoto as the request code.
 */
package app.user.callback;

import android.view.View;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.lorrinor.ledati.user.activity.UserInfoActivity;

import app.image.ImageLoader;

/**
 * Handles the album option: closes the bottom popup, then opens the album picker with the shared
 * ImageLoader.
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
			// The second null check inside the lock stops two threads that both passed the first
			// check from creating separate loaders.
			synchronized (ImageLoader.class) {
				if (ImageLoader.instance == null) {
					ImageLoader.instance = new ImageLoader();
				}
			}
		}
		ImageLoader imageLoader = ImageLoader.instance;
		AlbumBuilder builder = AlbumBuilder.createAlbum(activity, false, imageLoader);
		builder.setCount(1);
		builder.setFileProviderAuthority("com.lorrinor.ledati.fileprovider");
		builder.setPuzzleMenu(false);
		builder.setCleanMenu(false);
		builder.start(activity.requestCodePhoto);

	}
}
