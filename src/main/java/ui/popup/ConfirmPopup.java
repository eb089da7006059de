/*
 * Full-screen popup with confirm, cancel and close buttons, inflated from confirm_popup. Confirm
 * and cancel run the two listeners the caller supplies, while close uses a DismissListener bound
 * to this popup. The window is also set to resize for the soft keyboard and to allow input
 * methods, then given an animation, full size and a transparent background.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class ConfirmPopup extends PopupWindow {
    public View contentView;

    public Context context;

    public View.OnClickListener confirmListener;

    public View.OnClickListener cancelListener;

    public ConfirmPopup(Activity context,View.OnClickListener confirmListener,View.OnClickListener cancelListener){
        super(context);

        this.context = context; //设置上下文

        this.confirmListener = confirmListener; //设置确定按钮回调

        this.cancelListener = cancelListener; //设置取消按钮回调

        //获取布局容器
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.confirm_popup,null);

        //获取并绑定相应控件
        Button confirmButton = contentView.findViewById(R.id.confirm_button);
        Button cancelButton = contentView.findViewById(R.id.cancel_button);
        Button closeButton = contentView.findViewById(R.id.close_button);

        // Both caller listeners are attached directly, and neither path dismisses the popup unless
        // that listener does.
        cancelButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(confirmListener);
        // Close is the button here that dismisses the popup without running a caller callback.
        closeButton.setOnClickListener(new DismissListener(this));

        //属性配置
        //设置菜单显示的View
        setContentView(contentView);

        // Resizing with the keyboard keeps the content above it instead of under it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置SoftInputMode属性
        // Lets the popup bring up and use an input method for any fields in its layout.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置INPUT_METHOD_NEEDED属性

        setAnimationStyle(R.style.popumenu_anim_style);
        //设置窗口的大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lets the full-size window extend beyond the area it would otherwise be clipped to.
        setClippingEnabled(false);

    }
}
