/*
 * Binds the invite-code screen's views into InviteCodeActivity and routes clicks on the back icon,
 * the input-mode label and the invite button to the activity's one onViewClicked handler. The
 * constructor does every lookup from the supplied root view in one pass and keeps the three
 * clickable views in its own fields. unbind clears the activity's references and those listeners,
 * and a second unbind throws.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. The null check in unbind relies on this.
     */
    public InviteCodeActivity target;
    /**
     * These three fields exist so unbind can detach the click listeners. They hold the same views
     * stored on the activity but survive the activity's fields being nulled.
     */
    public View backIvView;
    public View inputCodeTvView;
    public View inviteUserBtnView;

    /**
     * Runs on the main thread. A missing id fails with IllegalStateException naming the field and
     * method from the description string, and a view of the wrong class fails the cast the same
     * way, so layout ids and field types must stay in step.
     */
    @UiThread
    public InviteCodeActivity_ViewBinding(final InviteCodeActivity inviteCodeActivity, View view) {
        this.target = inviteCodeActivity;
        View backIv = Utils.findRequiredView(view, R.id.invite_back_iv, "field 'inviteBackIv' and method 'onViewClicked'");
        inviteCodeActivity.inviteBackIv = Utils.castView(backIv, R.id.invite_back_iv, "field 'inviteBackIv'", ImageView.class);
        this.backIvView = backIv;
        // Each clickable view gets its own debouncing listener, which ignores a repeat click
        // delivered before the previous one is handled. All three forward to the same method,
        // which then switches on the view id.
        backIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                inviteCodeActivity.onViewClicked(clickedView);
            }
        });
        View inputCodeTv = Utils.findRequiredView(view, R.id.invite_input_code_tv, "field 'inviteInputCodeTv' and method 'onViewClicked'");
        inviteCodeActivity.inviteInputCodeTv = Utils.castView(inputCodeTv, R.id.invite_input_code_tv, "field 'inviteInputCodeTv'", TextView.class);
        this.inputCodeTvView = inputCodeTv;
        inputCodeTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                inviteCodeActivity.onViewClicked(clickedView);
            }
        });
        // Plain lookups for views the activity only reads or changes. They receive no listener.
        inviteCodeActivity.inviteTopLl = Utils.findRequiredViewAsType(view, R.id.invite_top_ll, "field 'inviteTopLl'", LinearLayout.class);
        inviteCodeActivity.inviteNicknameTv = Utils.findRequiredViewAsType(view, R.id.invite_nickname_tv, "field 'inviteNicknameTv'", TextView.class);
        inviteCodeActivity.inviteUserCountTv = Utils.findRequiredViewAsType(view, R.id.invite_user_count_tv, "field 'inviteUserCountTv'", TextView.class);
        inviteCodeActivity.inviteCodeTv1 = Utils.findRequiredViewAsType(view, R.id.invite_code_tv_1, "field 'inviteCodeTv1'", TextView.class);
        inviteCodeActivity.inviteCodeTv2 = Utils.findRequiredViewAsType(view, R.id.invite_code_tv_2, "field 'inviteCodeTv2'", TextView.class);
        inviteCodeActivity.inviteCodeTv3 = Utils.findRequiredViewAsType(view, R.id.invite_code_tv_3, "field 'inviteCodeTv3'", TextView.class);
        inviteCodeActivity.inviteCodeTv4 = Utils.findRequiredViewAsType(view, R.id.invite_code_tv_4, "field 'inviteCodeTv4'", TextView.class);
        inviteCodeActivity.inviteCodeTv5 = Utils.findRequiredViewAsType(view, R.id.invite_code_tv_5, "field 'inviteCodeTv5'", TextView.class);
        View inviteUserBtn = Utils.findRequiredView(view, R.id.invite_user_btn, "field 'inviteUserBtn' and method 'onViewClicked'");
        inviteCodeActivity.inviteUserBtn = Utils.castView(inviteUserBtn, R.id.invite_user_btn, "field 'inviteUserBtn'", Button.class);
        this.inviteUserBtnView = inviteUserBtn;
        inviteUserBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                inviteCodeActivity.onViewClicked(clickedView);
            }
        });
        inviteCodeActivity.inviteCodeLl = Utils.findRequiredViewAsType(view, R.id.invite_code_ll, "field 'inviteCodeLl'", LinearLayout.class);
        inviteCodeActivity.invitePhotoCiv = Utils.findRequiredViewAsType(view, R.id.invite_photo_civ, "field 'invitePhotoCiv'", CircleImageView.class);
        inviteCodeActivity.userInviteCodeLl = Utils.findRequiredViewAsType(view, R.id.user_invite_code_ll, "field 'userInviteCodeLl'", LinearLayout.class);
        inviteCodeActivity.inputInviteCodeEt = Utils.findRequiredViewAsType(view, R.id.input_invite_code_et, "field 'inputInviteCodeEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes the null test the guard against double unbinding. The
        // activity's fields are then dropped so its views can be collected after destruction.
        InviteCodeActivity inviteCodeActivity = this.target;
        if (inviteCodeActivity != null) {
            this.target = null;
            inviteCodeActivity.inviteInputCodeTv = null;
            inviteCodeActivity.inviteNicknameTv = null;
            inviteCodeActivity.inviteUserCountTv = null;
            inviteCodeActivity.inviteCodeTv1 = null;
            inviteCodeActivity.inviteCodeTv2 = null;
            inviteCodeActivity.inviteCodeTv3 = null;
            inviteCodeActivity.inviteCodeTv4 = null;
            inviteCodeActivity.inviteCodeTv5 = null;
            inviteCodeActivity.inviteUserBtn = null;
            inviteCodeActivity.userInviteCodeLl = null;
            inviteCodeActivity.inputInviteCodeEt = null;
            // The listeners capture the activity, so they are detached before the stored views are
            // released.
            this.backIvView.setOnClickListener(null);
            this.backIvView = null;
            this.inputCodeTvView.setOnClickListener(null);
            this.inputCodeTvView = null;
            this.inviteUserBtnView.setOnClickListener(null);
            this.inviteUserBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
