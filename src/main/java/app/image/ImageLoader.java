package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import b.c.a.b_2;
import b.c.a.h;
import b.c.a.k.r.e.c_2;
import b.j.a.a.a_2;

import com.lorrinor.ledati.R;

/**
 * 图片加载
 */
public class ImageLoader implements a_2 {

    public static ImageLoader instance;

    //加载带连接的普通图片
    @Override
    public void a(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        b_2.e(context)
                .j()
                .y(uri)
                .e(R.drawable.ic_image_placeholder)
                .i(R.drawable.ic_load_error)
                .x(imageView);
    }

    //加载带连接的渐显图像
    @Override
    public void b(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        h transitionOptions = new c_2();
        b.c.a.o.j.a_2 crossFadeFactory = new b.c.a.o.j.a_2(300, false);
        b.a.a.b.a_2.Z(crossFadeFactory, "Argument must not be null");
        transitionOptions.a = crossFadeFactory;
        b_2.e(context)
                .d(Drawable.class)
                .y(uri)
                .A(transitionOptions)
                .e(R.drawable.ic_image_placeholder)
                .i(R.drawable.ic_load_error)
                .x(imageView);
    }
}
