/*
 * Full-screen popup for accepting the app's agreements, with two document links plus exit and
 * agree buttons. The constructor inflates agreement_popup, gives each of the four TextViews its
 * own listener class built with this popup, then configures the window. Those listeners reach the
 * host Activity through the public activity field: the links start WebViewActivity from it, exit
 * dismisses the popup and finishes it, and agree saves a preference and dismisses. Showing the
 * popup is left to the caller.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrinor.ledati.R;

public class AgreementPopup extends PopupWindow {

    /**
     * Read by every listener in this package that takes this popup, to start screens, finish the
     * host or write preferences.
     */
    public Activity activity;

    /**
     * Inflated here and installed with setContentView below.
     */
    public View contentView;

    /**
     * 用户协议按钮
     */
    public TextView serviceLink;

    /**
     * 隐私政策按钮
     */
    public TextView privacyLink;

    /**
     * 退出按钮
     */
    public TextView exitButton;

    /**
     * 同意并继续按钮
     */
    public TextView permissionButton;

    public AgreementPopup(Activity context){
        // The PopupWindow superclass is built first so the setters below act on it.
        super(context);

        this.activity = context;

        //获取布局容器
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.agreement_popup,null);
        //绑定控件实例
        serviceLink = contentView.findViewById(R.id.service_agreement);
        privacyLink = contentView.findViewById(R.id.privacy_policy);
        exitButton = contentView.findViewById(R.id.exit_button);

        permissionButton = contentView.findViewById(R.id.permission_button);

        //绑定监听器
        serviceLink.setOnClickListener(new ServiceAgreementListener(this));

        // Each listener gets this popup, not the Activity, and reads activity through it.
        privacyLink.setOnClickListener(new PrivacyPolicyListener(this));

        // Agree records the preference and dismisses the popup; exit also finishes the host
        // Activity.
        permissionButton.setOnClickListener(new PermissionAgreeListener(this));

        exitButton.setOnClickListener(new ExitListener(this));

        //属性配置
        //设置菜单显示的View
        setContentView(contentView);

        setAnimationStyle(R.style.popumenu_anim_style);
        //设置窗口的大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions fill the parent, so the popup covers the window and its transparent
        // background shows the layout's own backdrop.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置可获取焦点
        setFocusable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Clipping off lets the full-size window extend beyond the screen area it would otherwise
        // be fitted into.
        setClippingEnabled(false);
    }
}
