/*
 * Wraps a fixed layout in a full-screen, transparent popup with no listeners attached, for callers
 * that only show and dismiss it. Unlike the login and update popups it is not made focusable, so
 * this setup does not route the back key to it.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class LayoutPopup extends PopupWindow {

    public View contentView;
    public Context context;

    public LayoutPopup(Activity context){
        super(context);
        this.context = context;

        //通过layoutInflater加载视图
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.layout_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setClippingEnabled(false);

    }
}
