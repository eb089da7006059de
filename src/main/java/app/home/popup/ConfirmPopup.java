/*
 * Builds a full-screen confirmation popup from a layout and wires its two buttons straight to
 * listeners supplied by the caller. Neither button closes the window on its own, so the caller's
 * listeners must call dismiss.
 */
package app.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class ConfirmPopup extends PopupWindow {
    public Context context;
    public View contentView;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public ConfirmPopup(Activity activity, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(activity);
        this.context = activity;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the root view's own layout size, so the width and
        // height set below decide how far the window extends.
        contentView = inflater.inflate(R.layout.home_confirm_popup, null);

        Button confirmBtn = contentView.findViewById(R.id.confirm_popup_confirm);
        Button cancelBtn = contentView.findViewById(R.id.confirm_popup_cancel);

        confirmBtn.setOnClickListener(this.confirmListener);
        cancelBtn.setOnClickListener(this.cancelListener);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.styleContextMenuAnimation);
        // Width and height both match the parent and the background is fully transparent, so the
        // window covers the screen and only the inflated layout shows.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With clipping disabled, the window may extend past the screen bounds.
        this.setClippingEnabled(false);
    }
}
