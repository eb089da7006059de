/*
 * Binds the help-friend screen's layout views into fields of HelpFriendActivity and wires its back
 * icon and invite button to the activity's single onViewClicked handler. The constructor does
 * every lookup at once from the given root view. unbind later drops those references and detaches
 * the two click listeners, and it may be called only once per binding.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class HelpFriendActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The first unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public HelpFriendActivity target;
    /**
     * The back and invite views are kept here rather than read back from the activity. unbind can
     * then still reach them to clear their click listeners after it has nulled the activity's
     * fields.
     */
    public View backIvView;
    public View inviteBtnView;

    /**
     * Must run on the main thread because it touches views. Each findRequired lookup throws if the
     * id is absent from the inflated layout, and each cast throws if the view has a different
     * type. The quoted description names the field in that error.
     */
    @UiThread
    public HelpFriendActivity_ViewBinding(final HelpFriendActivity helpFriendActivity, View view) {
        this.target = helpFriendActivity;
        View backIv = Utils.findRequiredView(view, R.id.help_friend_back_iv, "field 'helpFriendBackIv' and method 'onViewClicked'");
        helpFriendActivity.helpFriendBackIv = Utils.castView(backIv, R.id.help_friend_back_iv, "field 'helpFriendBackIv'", ImageView.class);
        this.backIvView = backIv;
        // The debouncing listener suppresses a second click delivered before the current one has
        // been handled, so a double tap doesn't call onViewClicked twice. The handler tells the
        // back icon from the invite button by view id.
        backIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                helpFriendActivity.onViewClicked(clickedView);
            }
        });
        helpFriendActivity.helpFriendListRv = Utils.findRequiredViewAsType(view, R.id.help_friend_list_rv, "field 'helpFriendListRv'", RecyclerView.class);
        helpFriendActivity.helpFriendGetMoneyTv = Utils.findRequiredViewAsType(view, R.id.help_friend_get_money_tv, "field 'helpFriendGetMoneyTv'", TextView.class);
        helpFriendActivity.helpFriendSurplusTv = Utils.findRequiredViewAsType(view, R.id.help_friend_surplus_tv, "field 'helpFriendSurplusTv'", TextView.class);
        helpFriendActivity.helpFriendTopRedpIv1 = Utils.findRequiredViewAsType(view, R.id.help_friend_top_redp_iv_1, "field 'helpFriendTopRedpIv1'", ImageView.class);
        helpFriendActivity.helpFriendTopRedpIv2 = Utils.findRequiredViewAsType(view, R.id.help_friend_top_redp_iv_2, "field 'helpFriendTopRedpIv2'", ImageView.class);
        helpFriendActivity.helpFriendTopRedpIv3 = Utils.findRequiredViewAsType(view, R.id.help_friend_top_redp_iv_3, "field 'helpFriendTopRedpIv3'", ImageView.class);
        helpFriendActivity.helpFriendTopRedpIv4 = Utils.findRequiredViewAsType(view, R.id.help_friend_top_redp_iv_4, "field 'helpFriendTopRedpIv4'", ImageView.class);
        helpFriendActivity.helpFriendTopRedpIv5 = Utils.findRequiredViewAsType(view, R.id.help_friend_top_redp_iv_5, "field 'helpFriendTopRedpIv5'", ImageView.class);
        helpFriendActivity.helpFriendProgressBar = Utils.findRequiredViewAsType(view, R.id.help_friend_progress_bar, "field 'helpFriendProgressBar'", ProgressBar.class);
        View inviteBtn = Utils.findRequiredView(view, R.id.help_friend_invite_btn, "field 'helpFriendInviteBtn' and method 'onViewClicked'");
        helpFriendActivity.helpFriendInviteBtn = Utils.castView(inviteBtn, R.id.help_friend_invite_btn, "field 'helpFriendInviteBtn'", Button.class);
        this.inviteBtnView = inviteBtn;
        inviteBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                helpFriendActivity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is cleared before the fields, so a second call finds null and throws instead of
        // running again.
        HelpFriendActivity helpFriendActivity = this.target;
        if (helpFriendActivity != null) {
            this.target = null;
            helpFriendActivity.helpFriendListRv = null;
            helpFriendActivity.helpFriendGetMoneyTv = null;
            helpFriendActivity.helpFriendSurplusTv = null;
            helpFriendActivity.helpFriendTopRedpIv1 = null;
            helpFriendActivity.helpFriendTopRedpIv2 = null;
            helpFriendActivity.helpFriendTopRedpIv3 = null;
            helpFriendActivity.helpFriendTopRedpIv4 = null;
            helpFriendActivity.helpFriendTopRedpIv5 = null;
            helpFriendActivity.helpFriendProgressBar = null;
            helpFriendActivity.helpFriendInviteBtn = null;
            // Removing the listeners drops the anonymous classes that capture the activity, so a
            // view that outlives the activity cannot keep it reachable.
            this.backIvView.setOnClickListener(null);
            this.backIvView = null;
            this.inviteBtnView.setOnClickListener(null);
            this.inviteBtnView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
