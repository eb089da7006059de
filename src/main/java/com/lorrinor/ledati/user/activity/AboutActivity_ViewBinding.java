/*
 * Binds AboutActivity's views in the form ButterKnife generates. The constructor finds the back
 * image and version text in source and stores them in the activity's fields. A click on the back
 * image finishes the activity. unbind clears those fields and the listener, and because it also
 * clears target, a second unbind throws IllegalStateException.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.lorrinor.ledati.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been set to
   * null.
   */
  public View settingBackView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error Utils raises when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.setting_back_iv, "field 'settingBackIv' and method 'onViewClicked'");
    target.settingBackIv = Utils.castView(view, R.id.setting_back_iv, "field 'settingBackIv'", ImageView.class);
    settingBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.aboutVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'aboutVersionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A null target marks a binding whose fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutVersionTv = null;
    target.settingBackIv = null;

    settingBackView.setOnClickListener(null);
    settingBackView = null;
  }
}
