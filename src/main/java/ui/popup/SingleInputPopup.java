/*
 * Full-screen popup with one text field, inflated from single_input_popup. The submit button runs
 * the caller's listener, and the close button uses a SingleInputDismissListener bound to this
 * popup. inputField is public, so code holding the popup can read what was entered. Focus,
 * animation, full size and a transparent background are set in the constructor.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class SingleInputPopup extends PopupWindow {

    public View contentView;

    public Context context;

    /**
     * 输入框
     */
    public EditText inputField;

    /**
     * 提交函数
     */
    public View.OnClickListener submitListener;


    public SingleInputPopup(Activity context,View.OnClickListener submitListener){
        super(context);
        this.context = context; //获取上下文
        this.submitListener = submitListener;//设置确认回调

        //获取布局容器
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.single_input_popup,null);
        //获取并绑定相应控件
        inputField = contentView.findViewById(R.id.input_field);

        Button closeButton = contentView.findViewById(R.id.single_input_close_button);
        Button submitButton = contentView.findViewById(R.id.single_input_submit);

        closeButton.setOnClickListener(new SingleInputDismissListener(this));
        // Submit runs only the caller's listener; dismissing after submit is up to that listener.
        submitButton.setOnClickListener(submitListener);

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
        // Lets the full-size window extend beyond the area it would otherwise be clipped to.
        setClippingEnabled(false);
    }
}
