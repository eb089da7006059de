/*
 * Connects RechargeActivity's annotated fields and its onViewClicked handler to views under a
 * given root, and undoes that wiring. The constructor looks up each required view by id and casts
 * it into the activity's field. For the five clickable views, it also keeps the view in its own
 * field and installs a listener that forwards to onViewClicked. unbind nulls the activity's
 * fields, removes those listeners, and can succeed only once per binding.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  /**
   * backView and the four fields below keep the clickable views so that unbind can remove their
   * listeners after the activity's fields are cleared.
   */
  public View backView;

  public View recordView;

  public View payAliyunView;

  public View payWeixinView;

  public View payCommitView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the description string in its message, when the id is missing
    // under source; castView does the same for a view of another type.
    view = Utils.findRequiredView(source, R.id.recharge_back_iv, "field 'rechargeBackIv' and method 'onViewClicked'");
    target.rechargeBackIv = Utils.castView(view, R.id.recharge_back_iv, "field 'rechargeBackIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one from any such
    // listener is still being handled, until a main-thread post re-enables clicks, so a quick
    // double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_record_tv, "field 'rechargeRecordTv' and method 'onViewClicked'");
    target.rechargeRecordTv = Utils.castView(view, R.id.recharge_record_tv, "field 'rechargeRecordTv'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned to fields and get no listener.
    target.rechargeAllGradeTv = Utils.findRequiredViewAsType(source, R.id.recharge_all_grade_tv, "field 'rechargeAllGradeTv'", TextView.class);
    target.rechargeGradePriceGv = Utils.findRequiredViewAsType(source, R.id.recharge_grade_price_gv, "field 'rechargeGradePriceGv'", GridView.class);
    target.payAliyunCb = Utils.findRequiredViewAsType(source, R.id.pay_aliyun_cb, "field 'payAliyunCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_aliyun_ll, "field 'payAliyunLl' and method 'onViewClicked'");
    target.payAliyunLl = Utils.castView(view, R.id.pay_aliyun_ll, "field 'payAliyunLl'", LinearLayout.class);
    payAliyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payWeixinCb = Utils.findRequiredViewAsType(source, R.id.pay_weixin_cb, "field 'payWeixinCb'", CheckBox.class);
    // pay_weixin_ll gets a forwarding listener too, so its taps do reach onViewClicked, where that
    // case does nothing.
    view = Utils.findRequiredView(source, R.id.pay_weixin_ll, "field 'payWeixinLl' and method 'onViewClicked'");
    target.payWeixinLl = Utils.castView(view, R.id.pay_weixin_ll, "field 'payWeixinLl'", LinearLayout.class);
    payWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_commit_btn, "field 'payCommitBtn' and method 'onViewClicked'");
    target.payCommitBtn = Utils.castView(view, R.id.pay_commit_btn, "field 'payCommitBtn'", Button.class);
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
    RechargeActivity target = this.target;
    // Nulling target first means a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity keeps none of these views.
    target.rechargeAllGradeTv = null;
    target.rechargeGradePriceGv = null;
    target.payAliyunCb = null;
    target.payCommitBtn = null;
    target.rechargeBackIv = null;
    target.rechargeRecordTv = null;
    target.payAliyunLl = null;
    target.payWeixinCb = null;
    target.payWeixinLl = null;

    // Removing each listener drops the reference to the activity that its anonymous class holds
    // through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    payAliyunView.setOnClickListener(null);
    payAliyunView = null;
    payWeixinView.setOnClickListener(null);
    payWeixinView = null;
    payCommitView.setOnClickListener(null);
    payCommitView = null;
  }
}
