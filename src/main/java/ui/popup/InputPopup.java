/*
 * Full-screen form popup with name, phone and code fields, inflated from input_popup. The submit
 * button runs the listener the caller supplies, and the close image uses an InputDismissListener
 * bound to this popup. The three EditText fields are public, so code holding the popup can read
 * what was typed. Focus, animation, full size and a transparent background are configured in the
 * constructor.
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorrinor.ledati.R;

public class InputPopup extends PopupWindow {

    public View contentView;

    public Context context;

    /**
     * Public so code holding this popup can read the text; the same holds for phoneInput and
     * codeInput.
     */
    public EditText nameInput;

    public EditText phoneInput;

    public EditText codeInput;

    public View.OnClickListener submitListener;

    public InputPopup(Activity context,View.OnClickListener submitListener){
        super(context);
        this.context = context; //获取上下文
        this.submitListener = submitListener;//设置确认回调

        //获取布局容器
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.input_popup,null);
        //获取并绑定相应控件
        nameInput = contentView.findViewById(R.id.name_input);
        phoneInput = contentView.findViewById(R.id.phone_input);
        codeInput = contentView.findViewById(R.id.code_input);

        Button submitButton = contentView.findViewById(R.id.btn_submit);
        // An ImageView, not a Button, serves as the close control.
        ImageView closeButton = contentView.findViewById(R.id.input_close_button);

        closeButton.setOnClickListener(new InputDismissListener(this));

        // Submit does not dismiss the popup on its own; that is left to the given listener.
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
        // Lets the full-size window extend past the area it would otherwise be clipped to.
        setClippingEnabled(false);
    }

}
