/*
 * Generated ButterKnife binding for SystemSettingActivity. The constructor finds nine views in
 * source by id, casts each to its declared type and stores it in the activity's matching public
 * field. The six clickable views also get a debounced listener that forwards to onViewClicked, and
 * are kept in this class's own fields. unbind nulls all nine activity fields, detaches the six
 * listeners and forgets the kept views.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null value is what makes a repeat unbind throw.
   */
  public SystemSettingActivity target;

  /**
   * Each View field keeps one clicked view so unbind can remove its listener; the text and icon
   * fields need no such copy.
   */
  public View settingBackIvView;

  public View settingServerLlView;

  public View settingAboutLlView;

  public View settingClearTvView;

  public View settingAccountLogoffLlView;

  public View settingOutBtnView;

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup, and each listener is attached right after
    // its view is stored.
    View view;
    // findRequiredView throws when the id is missing from source, and castView throws on a type
    // mismatch; the quoted description names the field and method in that error.
    target.settingBackIv = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_back_iv, "field 'settingBackIv' and method 'onViewClicked'"), R.id.setting_back_iv, "field 'settingBackIv'", ImageView.class);
    settingBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingServerLl = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_serverLl, "field 'settingServerLl' and method 'onViewClicked'"), R.id.setting_serverLl, "field 'settingServerLl'", LinearLayout.class);
    settingServerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // aboutIv, settingCacheNumberTv and settingAppversionTv are only looked up and type-checked,
    // with no click handling.
    target.aboutIv = Utils.findRequiredViewAsType(source, R.id.about_iv, "field 'aboutIv'", ImageView.class);
    target.settingAboutLl = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_about_ll, "field 'settingAboutLl' and method 'onViewClicked'"), R.id.setting_about_ll, "field 'settingAboutLl'", LinearLayout.class);
    settingAboutLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingClearTv = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_clearTv, "field 'settingClearTv' and method 'onViewClicked'"), R.id.setting_clearTv, "field 'settingClearTv'", TextView.class);
    settingClearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingCacheNumberTv = Utils.findRequiredViewAsType(source, R.id.setting_cacheNumberTv, "field 'settingCacheNumberTv'", TextView.class);
    // The logoff row and the logout button route to the same onViewClicked, which checks the
    // sign-in state itself.
    target.settingAccountLogoffLl = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_accountLogoffLl, "field 'settingAccountLogoffLl' and method 'onViewClicked'"), R.id.setting_accountLogoffLl, "field 'settingAccountLogoffLl'", LinearLayout.class);
    settingAccountLogoffLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingOutBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.setting_outBtn, "field 'settingOutBtn' and method 'onViewClicked'"), R.id.setting_outBtn, "field 'settingOutBtn'", Button.class);
    settingOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingAppversionTv = Utils.findRequiredViewAsType(source, R.id.setting_appversionTv, "field 'settingAppversionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are detached; the local copy of target keeps
    // the activity reachable for these writes after this.target is nulled.
    target.settingCacheNumberTv = null;
    target.settingAppversionTv = null;
    target.settingBackIv = null;
    target.settingServerLl = null;
    target.aboutIv = null;
    target.settingAboutLl = null;
    target.settingClearTv = null;
    target.settingAccountLogoffLl = null;
    target.settingOutBtn = null;

    settingBackIvView.setOnClickListener(null);
    settingBackIvView = null;
    settingServerLlView.setOnClickListener(null);
    settingServerLlView = null;
    settingAboutLlView.setOnClickListener(null);
    settingAboutLlView = null;
    settingClearTvView.setOnClickListener(null);
    settingClearTvView = null;
    settingAccountLogoffLlView.setOnClickListener(null);
    settingAccountLogoffLlView = null;
    settingOutBtnView.setOnClickListener(null);
    settingOutBtnView = null;
  }
}
