/*
 * Builds a full-screen popup from the view_add_menu layout that shows a count as "+N" and wires
 * three caller-supplied click listeners. The listeners go to the top row, the bottom row and the
 * close icon. All setup happens in the constructor, so the caller only has to show the popup and
 * dismiss it from its own listeners.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrinor.ledati.R;

public class AddMenuPopup extends PopupWindow {
    public Context context;

    /**
     * count is read only once, when the label is built, so changing this field later does not
     * update countText.
     */
    public int count;

    public TextView countText;

    public LinearLayout topRow;
    public LinearLayout bottomRow;

    public ImageView closeIcon;

    public View popupView;

    public View.OnClickListener topRowListener;
    public View.OnClickListener closeListener;
    public View.OnClickListener bottomRowListener;

    /**
     * The listeners are attached as given; the popup adds no handling of its own, not even
     * dismissal on close.
     */
    public AddMenuPopup(Activity context, int count, View.OnClickListener topRowListener, View.OnClickListener closeListener, View.OnClickListener bottomRowListener) {
        super(context);

        this.context = context;
        this.count = count;
        this.topRowListener = topRowListener;
        this.closeListener = closeListener;
        this.bottomRowListener = bottomRowListener;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's root layout_* attributes are ignored, and
        // the popup's own MATCH_PARENT size is used instead.
        popupView = mLayoutInflater.inflate(R.layout.view_add_menu, null);

        countText = popupView.findViewById(R.id.add_menu_count);

        topRow = popupView.findViewById(R.id.add_menu_top_row);
        bottomRow = popupView.findViewById(R.id.add_menu_bottom_row);

        closeIcon = popupView.findViewById(R.id.add_menu_close);

        this.topRow.setOnClickListener(this.topRowListener);
        this.bottomRow.setOnClickListener(this.bottomRowListener);
        this.closeIcon.setOnClickListener(this.closeListener);

        // Builds the label by adding a plus sign: a count of 5 shows "+5", and a count of 0 shows
        // "+0".
        this.countText.setText("+" + count);

        // The content view must be set before the window options below apply to what is shown.
        setContentView(popupView);

        // 设置弹出效果
        this.setAnimationStyle(R.style.FastPopupWindowAnim);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusability lets the popup take key input, so the back key reaches the popup instead of
        // the activity below it.
        this.setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Turning off clipping lets the full-size window reach past the screen edges instead of
        // being kept inside them.
        this.setClippingEnabled(false);
    }
}
