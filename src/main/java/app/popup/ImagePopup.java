/*
 * Builds a full-screen popup over a transparent background that shows one remote image, loaded
 * with Glide from the URL given to the constructor. The caller's listener handles taps on the
 * image, while the close icon gets a DismissClickListener bound to this popup. All setup happens
 * in the constructor, so the caller only needs to show the result.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import com.lorrinor.ledati.R;

public class ImagePopup extends PopupWindow {

    public View contentView;
    public View.OnClickListener clickListener;
    public String imageUrl;
    public Context context;

    public ImagePopup(Activity context, String imageUrl, View.OnClickListener listener){
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.clickListener = listener;

        //通过layoutInflater加载视图
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.image_popup, null);

        ImageView backgroundImage = contentView.findViewById(R.id.image_popup_image);
        Glide.with(this.context)
                .load(this.imageUrl)
                .into(backgroundImage);

        ImageView imageDismiss = contentView.findViewById(R.id.image_popup_close);

        backgroundImage.setOnClickListener(this.clickListener);
        imageDismiss.setOnClickListener(new DismissClickListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Disabling clipping keeps the match-parent window from being held inside the screen
        // bounds.
        setClippingEnabled(false);
    }
}
