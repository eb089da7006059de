/*
 * Supplies the two image-loading calls required by the ImageEngine interface, both delegating to
 * Glide with the same placeholder while loading and the same error drawable on failure. One
 * decodes the URI as a still bitmap, the other as a drawable with a cross-fade.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

import com.lorrinor.ledati.R;

/**
 * 图片加载
 */
public class ImageLoader implements ImageEngine {

    public static ImageLoader instance;

    //加载带连接的普通图片
    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // asBitmap makes Glide decode only a still image, so an animated GIF shows just its first
        // frame instead of playing.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_load_error)
                .into(imageView);
    }

    //加载带连接的渐显图像
    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
        Glide.with(context)
                .as(Drawable.class)
                .load(uri)
                .transition(transitionOptions)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_load_error)
                .into(imageView);
    }
}
