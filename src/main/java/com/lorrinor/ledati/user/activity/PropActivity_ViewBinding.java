/*
 * Connects PropActivity's annotated fields and its onViewClicked handler to views under a given
 * root, and undoes that wiring. The constructor looks up each required view by id and casts it
 * into the activity's field. For the four clickable views, it also keeps the view in its own field
 * and installs a listener that forwards to onViewClicked. unbind clears the activity's fields and
 * those listeners, and can succeed only once per binding.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class PropActivity_ViewBinding implements Unbinder {
  public PropActivity target;

  /**
   * backView and the three fields below keep the clickable views so that unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  public View backView;

  public View recordView;

  public View payAliyunView;

  public View payCommitView;

  @UiThread
  public PropActivity_ViewBinding(final PropActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the description string in its message, when the id is absent
    // under source; castView does the same when the view has another type.
    view = Utils.findRequiredView(source, R.id.prop_back_iv, "field 'propBackIv' and method 'onViewClicked'");
    target.propBackIv = Utils.castView(view, R.id.prop_back_iv, "field 'propBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any such
    // listener is still being handled, until clicks are re-enabled by a main-thread post. A fast
    // double tap therefore counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.prop_record_tv, "field 'propRecordTv' and method 'onViewClicked'");
    target.propRecordTv = Utils.castView(view, R.id.prop_record_tv, "field 'propRecordTv'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned to fields and get no listener.
    target.propReviveCountTv = Utils.findRequiredViewAsType(source, R.id.prop_revive_count_tv, "field 'propReviveCountTv'", TextView.class);
    target.propChangeCountTv = Utils.findRequiredViewAsType(source, R.id.prop_change_count_tv, "field 'propChangeCountTv'", TextView.class);
    target.propTimeCountTv = Utils.findRequiredViewAsType(source, R.id.prop_time_count_tv, "field 'propTimeCountTv'", TextView.class);
    target.rechargePropGv = Utils.findRequiredViewAsType(source, R.id.recharge_prop_gv, "field 'rechargePropGv'", GridView.class);
    target.payAliyunCb = Utils.findRequiredViewAsType(source, R.id.pay_aliyun_cb, "field 'payAliyunCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.prop_pay_aliyun_ll, "field 'propPayAliyunLl' and method 'onViewClicked'");
    target.propPayAliyunLl = Utils.castView(view, R.id.prop_pay_aliyun_ll, "field 'propPayAliyunLl'", LinearLayout.class);
    payAliyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payWeixinCb = Utils.findRequiredViewAsType(source, R.id.pay_weixin_cb, "field 'payWeixinCb'", CheckBox.class);
    // prop_pay_weixin_ll is bound as a field only; with no listener set, taps on it reach no
    // handler.
    target.propPayWeixinLl = Utils.findRequiredViewAsType(source, R.id.prop_pay_weixin_ll, "field 'propPayWeixinLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.prop_pay_commit_btn, "field 'propPayCommitBtn' and method 'onViewClicked'");
    target.propPayCommitBtn = Utils.castView(view, R.id.prop_pay_commit_btn, "field 'propPayCommitBtn'", Button.class);
    payCommitView = view;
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
    PropActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity keeps none of these views.
    target.propReviveCountTv = null;
    target.propChangeCountTv = null;
    target.propTimeCountTv = null;
    target.rechargePropGv = null;
    target.payAliyunCb = null;
    target.propBackIv = null;
    target.propRecordTv = null;
    target.propPayAliyunLl = null;
    target.payWeixinCb = null;
    target.propPayWeixinLl = null;
    target.propPayCommitBtn = null;

    // Removing the listeners drops the references to the activity they hold through the captured
    // target.
    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    payAliyunView.setOnClickListener(null);
    payAliyunView = null;
    payCommitView.setOnClickListener(null);
    payCommitView = null;
  }
}
