/*
 * Connects UserInfoActivity's public view fields to views found by id in the source tree, and
 * routes clicks on the back, avatar, nickname, phone and password views to onViewClicked. The
 * constructor resolves each id and type-checks the view. It also keeps the five clickable views so
 * that unbind can later detach their listeners. unbind nulls every field on the activity and
 * clears target, so a second call throws.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the marker of whether
   * bindings are still live.
   */
  public UserInfoActivity target;

  /**
   * Kept, along with the four fields below, solely so unbind can remove the click listener from
   * each clickable view.
   */
  public View backView;

  public View photoView;

  public View nicknameView;

  public View phoneView;

  public View modifyPasswordView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_info_back_iv, "field 'userInfoBackIv' and method 'onViewClicked'");
    // castView checks the found view against the declared class and throws, naming the field, if
    // the type differs.
    target.userInfoBackIv = Utils.castView(view, R.id.user_info_back_iv, "field 'userInfoBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_photo_civ, "field 'userInfoPhotoCiv' and method 'onViewClicked'");
    target.userInfoPhotoCiv = Utils.castView(view, R.id.user_info_photo_civ, "field 'userInfoPhotoCiv'", CircleImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and type
    // check in one call and keeps no reference here.
    target.userInfoCardIv = Utils.findRequiredViewAsType(source, R.id.user_info_card_iv, "field 'userInfoCardIv'", ImageView.class);
    target.userInfoPhotoLl = Utils.findRequiredViewAsType(source, R.id.user_info_photo_ll, "field 'userInfoPhotoLl'", RelativeLayout.class);
    target.userInfoUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_info_user_name_tv, "field 'userInfoUserNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_nickname_ll, "field 'userInfoNicknameLl' and method 'onViewClicked'");
    target.userInfoNicknameLl = Utils.castView(view, R.id.user_info_nickname_ll, "field 'userInfoNicknameLl'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userInfoUserAccountTv = Utils.findRequiredViewAsType(source, R.id.user_info_user_account_tv, "field 'userInfoUserAccountTv'", TextView.class);
    target.userInfoAccountLl = Utils.findRequiredViewAsType(source, R.id.user_info_account_ll, "field 'userInfoAccountLl'", LinearLayout.class);
    target.userInfoUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_info_user_phone_tv, "field 'userInfoUserPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_phone_ll, "field 'userInfoPhoneLl' and method 'onViewClicked'");
    target.userInfoPhoneLl = Utils.castView(view, R.id.user_info_phone_ll, "field 'userInfoPhoneLl'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userInfoUserPasswordTv = Utils.findRequiredViewAsType(source, R.id.user_info_user_password_tv, "field 'userInfoUserPasswordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_modify_password_ll, "field 'userInfoModifyPasswordLl' and method 'onViewClicked'");
    target.userInfoModifyPasswordLl = Utils.castView(view, R.id.user_info_modify_password_ll, "field 'userInfoModifyPasswordLl'", LinearLayout.class);
    modifyPasswordView = view;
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
    UserInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoPhotoCiv = null;
    target.userInfoUserNameTv = null;
    target.userInfoUserAccountTv = null;
    target.userInfoUserPhoneTv = null;
    target.userInfoBackIv = null;
    target.userInfoCardIv = null;
    target.userInfoPhotoLl = null;
    target.userInfoNicknameLl = null;
    target.userInfoAccountLl = null;
    target.userInfoPhoneLl = null;
    target.userInfoUserPasswordTv = null;
    target.userInfoModifyPasswordLl = null;

    // Removing each listener drops the view's reference to the anonymous listener, which itself
    // captures target.
    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}
