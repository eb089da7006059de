/*
 * Connects UserFragment's layout to its fields and its click handler. The constructor finds each
 * required view in source by id, casts it into the matching UserFragment field, and gives thirteen
 * views a DebouncingOnClickListener that forwards to onViewClicked. A reference to each clickable
 * view is kept here so unbind can later remove its listener and null the target's fields, and
 * unbind works only once. ButterKnife.bind(this, view) in UserFragment.onCreateView finds this
 * class by its name.
 */
package com.lorrinor.ledati.user.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  public UserFragment target;

  /**
   * The clickable views are held here separately from the target's fields, so unbind can remove
   * listeners even from the three views that have no field on UserFragment.
   */
  public View photoView;

  public View nameView;

  public View accountView;

  public View dateTaskView;

  public View makeQuestionView;

  public View msgView;

  public View getFractionView;

  public View inputInviteCodeView;

  public View ideaHelpView;

  public View settingView;

  public View helpFriendView;

  public View friendInviteView;

  public View propView;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view
    // has the wrong type. The description string only names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.user_fragment_photo_civ, "field 'userFragmentPhotoCiv' and method 'onViewClicked'");
    target.userFragmentPhotoCiv = Utils.castView(view, R.id.user_fragment_photo_civ, "field 'userFragmentPhotoCiv'", CircleImageView.class);
    photoView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // after the current one, so a quick double tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_name_tv, "field 'userFragmentNameTv' and method 'onViewClicked'");
    target.userFragmentNameTv = Utils.castView(view, R.id.user_fragment_name_tv, "field 'userFragmentNameTv'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_account_tv, "field 'userFragmentAccountTv' and method 'onViewClicked'");
    target.userFragmentAccountTv = Utils.castView(view, R.id.user_fragment_account_tv, "field 'userFragmentAccountTv'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_date_task_tv, "field 'userFragmentDateTaskTv' and method 'onViewClicked'");
    target.userFragmentDateTaskTv = Utils.castView(view, R.id.user_fragment_date_task_tv, "field 'userFragmentDateTaskTv'", TextView.class);
    dateTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This binds the same id that onViewClicked's make-question case matches, so the click reaches
    // that branch.
    view = Utils.findRequiredView(source, R.id.user_fragment_make_question_tv, "field 'userFragmentMakeQuestionTv' and method 'onViewClicked'");
    target.userFragmentMakeQuestionTv = Utils.castView(view, R.id.user_fragment_make_question_tv, "field 'userFragmentMakeQuestionTv'", TextView.class);
    makeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_msg_tv, "field 'userFragmentMsgTv' and method 'onViewClicked'");
    target.userFragmentMsgTv = Utils.castView(view, R.id.user_fragment_msg_tv, "field 'userFragmentMsgTv'", TextView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_get_fraction_ll, "field 'userFragmentGetFractionLl' and method 'onViewClicked'");
    target.userFragmentGetFractionLl = Utils.castView(view, R.id.user_fragment_get_fraction_ll, "field 'userFragmentGetFractionLl'", RelativeLayout.class);
    getFractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_input_invite_code_ll, "field 'userFragmentInputInviteCodeLl' and method 'onViewClicked'");
    target.userFragmentInputInviteCodeLl = Utils.castView(view, R.id.user_fragment_input_invite_code_ll, "field 'userFragmentInputInviteCodeLl'", RelativeLayout.class);
    inputInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_idea_help_ll, "field 'userFragmentIdeaHelpLl' and method 'onViewClicked'");
    target.userFragmentIdeaHelpLl = Utils.castView(view, R.id.user_fragment_idea_help_ll, "field 'userFragmentIdeaHelpLl'", RelativeLayout.class);
    ideaHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_setting_ll, "field 'userFragmentSettingLl' and method 'onViewClicked'");
    target.userFragmentSettingLl = Utils.castView(view, R.id.user_fragment_setting_ll, "field 'userFragmentSettingLl'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login tip is bound as a field only, without a listener, so it has no entry among the
    // click views and no listener to remove in unbind.
    target.userLoginTipTv = Utils.findRequiredViewAsType(source, R.id.user_login_tip_tv, "field 'userLoginTipTv'", TextView.class);
    // Help friend, invite friend and prop get a listener but no field on UserFragment, so the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.user_fragment_help_friend_ll, "method 'onViewClicked'");
    helpFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_invite_friend_ll, "method 'onViewClicked'");
    friendInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fragment_prop_ll, "method 'onViewClicked'");
    propView = view;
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
    UserFragment target = this.target;
    // A second call throws, because the line below has already cleared target, so unbind cannot
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, including userLoginTipTv, so the fragment stops holding these
    // views.
    target.userFragmentPhotoCiv = null;
    target.userFragmentNameTv = null;
    target.userFragmentAccountTv = null;
    target.userLoginTipTv = null;
    target.userFragmentDateTaskTv = null;
    target.userFragmentMakeQuestionTv = null;
    target.userFragmentMsgTv = null;
    target.userFragmentGetFractionLl = null;
    target.userFragmentInputInviteCodeLl = null;
    target.userFragmentIdeaHelpLl = null;
    target.userFragmentSettingLl = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls onViewClicked on the fragment.
    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    dateTaskView.setOnClickListener(null);
    dateTaskView = null;
    makeQuestionView.setOnClickListener(null);
    makeQuestionView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    getFractionView.setOnClickListener(null);
    getFractionView = null;
    inputInviteCodeView.setOnClickListener(null);
    inputInviteCodeView = null;
    ideaHelpView.setOnClickListener(null);
    ideaHelpView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    helpFriendView.setOnClickListener(null);
    helpFriendView = null;
    friendInviteView.setOnClickListener(null);
    friendInviteView = null;
    propView.setOnClickListener(null);
    propView = null;
  }
}
