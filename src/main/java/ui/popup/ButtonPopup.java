/*
 * Full-screen popup with a confirm and a close button, built from login_tip_popup. The confirm
 * click runs the listener passed in by the caller, and close goes to a CloseListener that
 * dismisses this popup. Window size, focus, animation and a transparent background are set in the
 * constructor, so the caller only needs to show it.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class ButtonPopup extends PopupWindow {
    public View contentView;

    public Context context;

    /**
     * Kept only as a reference; it is attached to the confirm button below.
     */
    public View.OnClickListener listener;

    public ButtonPopup(Activity context,View.OnClickListener listener){
        super(context);
        this.context = context;
        this.listener = listener;

        //获取布局容器
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.login_tip_popup,null);

        Button confirmButton = contentView.findViewById(R.id.login_confirm_button);
        Button closeButton = contentView.findViewById(R.id.login_close_button);

        // No dismiss is attached here, so the popup stays up after confirm unless the given
        // listener dismisses it.
        confirmButton.setOnClickListener(this.listener);
        // Close only dismisses; it does not invoke the caller's listener.
        closeButton.setOnClickListener(new CloseListener(this));

        //属性配置
        //设置菜单显示的View
        setContentView(contentView);

        setAnimationStyle(R.style.popumenu_anim_style);
        //设置窗口的大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置可获取焦点
        setFocusable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lets the full-screen window extend past the area it would otherwise be clipped to.
        setClippingEnabled(false);
    }
}
