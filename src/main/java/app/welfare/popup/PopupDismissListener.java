/*
 * Closes the given RulePopup when the clicked view, such as its close icon, is tapped.
 */
package app.welfare.popup;

import android.view.View;

/**
 * 弹出框消失事件
 */
public class PopupDismissListener implements View.OnClickListener {

    public final RulePopup dialog;

    public PopupDismissListener(RulePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
