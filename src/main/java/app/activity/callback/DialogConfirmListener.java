/*
 * Click handler for the confirm button in SelectQuestionActivity's revive-card popup. It closes
 * the popup first, then calls the activity's useProp with 1.
 */
package app.activity.callback;

import android.view.View;

import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

public class DialogConfirmListener implements View.OnClickListener {
    public final SelectQuestionActivity activity;

    public DialogConfirmListener(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reviveCardPopup.dismiss();
        activity.useProp(1);
    }
}
