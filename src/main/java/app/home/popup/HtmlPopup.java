/*
 * Shows a full-screen popup with a plain title and an HTML-formatted message. The confirm button
 * goes to the caller's listener, while the cancel button closes the popup through
 * HtmlPopupDismissListener. Both strings are rendered once, in the constructor, so later changes
 * to the title or message fields do not reach the views.
 */
package app.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrinor.ledati.R;

public class HtmlPopup extends PopupWindow {
    public Context context;
    public View contentView;
    public String title;
    public String message;
    public View.OnClickListener confirmListener;

    public HtmlPopup(Activity activity, String title, String message, View.OnClickListener confirmListener) {
        super(activity);
        this.context = activity;
        this.title = title;
        this.message = message;
        this.confirmListener = confirmListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.html_popup, null);

        TextView titleText = contentView.findViewById(R.id.html_popup_title);
        TextView messageText = contentView.findViewById(R.id.html_popup_message);
        Button cancelBtn = contentView.findViewById(R.id.html_popup_cancel);
        Button confirmBtn = contentView.findViewById(R.id.html_popup_confirm);

        // The message is parsed as HTML, so markup such as <b> becomes styled text, while the
        // title below is shown as literal text.
        messageText.setText(Html.fromHtml(this.message));
        titleText.setText(this.title);
        // Cancel needs no caller code, because this listener only calls dismiss on this popup.
        cancelBtn.setOnClickListener(new HtmlPopupDismissListener(this));
        confirmBtn.setOnClickListener(this.confirmListener);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.styleContextMenuAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setClippingEnabled(false);
    }
}
