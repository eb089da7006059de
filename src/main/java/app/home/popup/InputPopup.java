/*
 * Collects two text inputs in a full-screen popup. The confirm button goes to the caller's
 * listener, which can read the entered text through the public accountInput and nameInput fields.
 * The cancel button closes the popup through InputPopupDismissListener.
 */
package app.home.popup;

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

public class InputPopup extends PopupWindow {
    public Context context;
    public View contentView;
    public View.OnClickListener confirmListener;

    /**
     * These are public so the confirm listener can read the entered text. They are bound to the
     * layout ids popup_code and popup_get_code respectively.
     */
    public EditText accountInput;
    public EditText nameInput;

    public InputPopup(Activity activity, View.OnClickListener confirmListener) {
        super(activity);
        this.context = activity;
        this.confirmListener = confirmListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.home_input_popup, null);

        accountInput = contentView.findViewById(R.id.popup_code);
        nameInput = contentView.findViewById(R.id.popup_get_code);

        Button cancelBtn = contentView.findViewById(R.id.confirm_cancel);
        Button confirmBtn = contentView.findViewById(R.id.confirm_confirm);

        cancelBtn.setOnClickListener(new InputPopupDismissListener(this));
        confirmBtn.setOnClickListener(this.confirmListener);

        this.setContentView(contentView);
        this.setAnimationStyle(R.style.styleContextMenuAnimation);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window must be focusable for the EditText fields to take keyboard input; without
        // focus, typing would not reach them.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setClippingEnabled(false);
    }
}
