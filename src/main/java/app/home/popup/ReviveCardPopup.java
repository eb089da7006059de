/*
 * Full-screen popup that asks whether to use a revive card, showing how many the user holds, and
 * forwards confirm and cancel to the caller's listeners. The count is read from AppPreferences
 * once, in the constructor, so a popup kept around keeps showing the value from when it was built.
 * Neither button dismisses the window itself.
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
import android.widget.TextView;

import common.util.AppPreferences;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

public class ReviveCardPopup extends PopupWindow {
    /**
     * Holds the activity typed as a Context; the other popups in this package keep the same object
     * in a field named context.
     */
    public Context activity;
    public View contentView;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public ReviveCardPopup(Activity activity, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        super(activity);
        this.activity = activity;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.rescue_card_popup, null);

        TextView reviveText = contentView.findViewById(R.id.rescue_popup_text);
        Button confirmButton = contentView.findViewById(R.id.rescue_popup_confirm);
        Button cancelButton = contentView.findViewById(R.id.rescue_popup_cancel);

        // The stored "reviveCard" count is spliced between two fixed text pieces, so a stored 2
        // puts the digit 2 between them. The count is read through the application context, not
        // the activity.
        reviveText.setText(new StringBuilder()
                .append("您有可用复活卡")
                .append(AppPreferences.getInt(MyApplication.appContext, "reviveCard"))
                .append("张，使用后可继续此次答题，是否使用?")
                .toString());

        confirmButton.setOnClickListener(this.confirmListener);
        cancelButton.setOnClickListener(this.cancelListener);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.styleContextMenuAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setClippingEnabled(false);
    }
}
