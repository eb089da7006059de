/*
 * Binds FriendInviteActivity's views in the form ButterKnife generates. The constructor fills each
 * of the activity's eleven bound fields from source. It routes clicks on the back image and on the
 * invite button to the activity's onViewClicked, which tells them apart by view id. unbind sets
 * those fields to null, removes both listeners and clears target, so a second unbind throws
 * IllegalStateException.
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

import com.lorrinor.ledati.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendInviteActivity_ViewBinding implements Unbinder {
  public FriendInviteActivity target;

  /**
   * Holds the back image so unbind can remove its listener.
   */
  public View backView;

  /**
   * Holds the invite button so unbind can remove its listener.
   */
  public View inviteView;

  @UiThread
  public FriendInviteActivity_ViewBinding(final FriendInviteActivity target, View source) {
    this.target = target;

    View view;
    // Utils raises an error that includes this description if the back image is missing from
    // source or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.invite_friend_back_iv, "field 'inviteFriendBackIv' and method 'onViewClicked'");
    target.inviteFriendBackIv = Utils.castView(view, R.id.invite_friend_back_iv, "field 'inviteFriendBackIv'", ImageView.class);
    backView = view;
    // Both click listeners forward the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteFriendListRv = Utils.findRequiredViewAsType(source, R.id.invite_friend_list_rv, "field 'inviteFriendListRv'", RecyclerView.class);
    target.inviteFriendGetMoneyTv = Utils.findRequiredViewAsType(source, R.id.invite_friend_get_money_tv, "field 'inviteFriendGetMoneyTv'", TextView.class);
    target.inviteFriendSurplusTv = Utils.findRequiredViewAsType(source, R.id.invite_friend_surplus_tv, "field 'inviteFriendSurplusTv'", TextView.class);
    target.inviteFriendTopRedpIv1 = Utils.findRequiredViewAsType(source, R.id.invite_friend_top_redp_iv1, "field 'inviteFriendTopRedpIv1'", ImageView.class);
    target.inviteFriendTopRedpIv2 = Utils.findRequiredViewAsType(source, R.id.invite_friend_top_redp_iv2, "field 'inviteFriendTopRedpIv2'", ImageView.class);
    target.inviteFriendTopRedpIv3 = Utils.findRequiredViewAsType(source, R.id.invite_friend_top_redp_iv3, "field 'inviteFriendTopRedpIv3'", ImageView.class);
    target.inviteFriendTopRedpIv4 = Utils.findRequiredViewAsType(source, R.id.invite_friend_top_redp_iv4, "field 'inviteFriendTopRedpIv4'", ImageView.class);
    target.inviteFriendTopRedpIv5 = Utils.findRequiredViewAsType(source, R.id.invite_friend_top_redp_iv5, "field 'inviteFriendTopRedpIv5'", ImageView.class);
    target.inviteFriendProgressBar = Utils.findRequiredViewAsType(source, R.id.invite_friend_progress_bar, "field 'inviteFriendProgressBar'", ProgressBar.class);
    // The view local is reused here for the invite button, which needs both a typed field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.invite_friend_invite_btn, "field 'inviteFriendInviteBtn' and method 'onViewClicked'");
    target.inviteFriendInviteBtn = Utils.castView(view, R.id.invite_friend_invite_btn, "field 'inviteFriendInviteBtn'", Button.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInviteActivity target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteFriendListRv = null;
    target.inviteFriendGetMoneyTv = null;
    target.inviteFriendSurplusTv = null;
    target.inviteFriendTopRedpIv1 = null;
    target.inviteFriendTopRedpIv2 = null;
    target.inviteFriendTopRedpIv3 = null;
    target.inviteFriendTopRedpIv4 = null;
    target.inviteFriendTopRedpIv5 = null;
    target.inviteFriendProgressBar = null;
    target.inviteFriendInviteBtn = null;
    target.inviteFriendBackIv = null;

    // The listeners are removed through the saved views because the activity's fields were set to
    // null above.
    backView.setOnClickListener(null);
    backView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
