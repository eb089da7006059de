/*
 * Builds a full-screen popup entirely in its constructor. It inflates the rule layout and adds one
 * grey TextView per "-"-separated piece of the rules text. It loads the rule image from
 * httpsBaseUrl plus imageUrl with Glide and wires the close icon to dismiss. Finally it applies
 * the animation, size, focus and a transparent background. Callers only need to show it
 * afterwards.
 */
package app.welfare.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

/**
 * 规则展示的弹出框
 */
public class RulePopup extends PopupWindow {

    public String rules;
    public String imageUrl;
    public Context context;
    public LinearLayout rulesContainer;
    public ImageView image;
    public View contentView;

    public RulePopup(Activity context, String rules, String imageUrl) {
        super(context);
        //初始化成员变量
        this.context = context;
        this.rules = rules;
        this.imageUrl = imageUrl;
        //导入布局视图
        contentView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_rule_popup, null);
        ImageView closeImage = contentView.findViewById(R.id.close_image);
        rulesContainer = contentView.findViewById(R.id.rules_container);
        image = contentView.findViewById(R.id.rule_image);
        //加载规则内容，以“-”分隔每一条
        String[] rulesString = this.rules.split("-");
        TextView ruleText;
        LinearLayout.LayoutParams marginParams;
        // Example: "a-b-c" yields three TextViews and text without "-" yields one; split drops
        // trailing empty pieces, but a leading "-" yields an empty first line.
        for (int i = 0; i < rulesString.length; i++) {
            ruleText = new TextView(this.context);
            ruleText.setTextColor(0xFF666666);
            // The float overload of setTextSize uses sp, while the margins below are raw pixels.
            ruleText.setTextSize(14);
            ruleText.setText(rulesString[i]);
            marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginParams.setMargins(0, 10, 0, 0);
            ruleText.setLayoutParams(marginParams);
            rulesContainer.addView(ruleText);
        }
        //加载图片
        Glide.with(this.context).load(MyApplication.httpsBaseUrl + this.imageUrl).into(image);

        //点击关闭图标 关闭窗口
        closeImage.setOnClickListener(new PopupDismissListener(this));
        //设置弹出框内容
        setContentView(contentView);
        //设置动画，设置动画风格，覆盖默认风格
        setAnimationStyle(R.style.RulePopAnim);
        //设置全屏
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both sides makes the popup cover the screen, and the later
        // setClippingEnabled(false) lets it extend past the screen edges.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input such as the back key.
        setFocusable(true);
        //设置背景，可以传入任何的drawable对象
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许弹出框超出屏幕边界
        setClippingEnabled(false);
    }
}
