/*
 * Full-screen popup with two controls, a button and a close image, each handed straight to a
 * listener from the caller. Closing is not automatic, so the close listener must dismiss the
 * window itself.
 */
package app.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class ImagePopup extends PopupWindow {
    public Context context;
    public View contentView;
    public View.OnClickListener buttonListener;
    public View.OnClickListener closeListener;

    public ImagePopup(Activity activity, View.OnClickListener buttonListener, View.OnClickListener closeListener) {
        super(activity);
        this.context = activity;
        this.buttonListener = buttonListener;
        this.closeListener = closeListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.home_image_popup, null);

        Button button = contentView.findViewById(R.id.image_popup_button);
        // The close control is an ImageView rather than a Button; any View accepts a click
        // listener, so both are wired the same way.
        ImageView closeButton = contentView.findViewById(R.id.image_popup_close);

        button.setOnClickListener(this.buttonListener);
        closeButton.setOnClickListener(closeListener);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.styleContextMenuAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The transparent, parent-sized window may extend beyond the screen bounds because
        // clipping is disabled.
        this.setClippingEnabled(false);
    }
}
