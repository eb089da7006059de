/*
 * Generated ButterKnife binding for RechargeRecordActivity: the constructor finds the back arrow
 * and the list in source by id, stores them in the activity's public fields and makes the arrow
 * close the activity; unbind undoes each assignment.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  public RechargeRecordActivity target;

  public View rechargeCordBackIvView;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target, View source) {
    this.target = target;
    View view;
    target.rechargeCordBackIv = Utils.castView(view = Utils.findRequiredView(source, R.id.recharge_cord_back_iv, "field 'rechargeCordBackIv' and method 'onViewClicked'"), R.id.recharge_cord_back_iv, "field 'rechargeCordBackIv'", ImageView.class);
    // The arrow is kept here so unbind can detach its listener.
    rechargeCordBackIvView = view;
    // The debouncing listener ignores a second tap until the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.rechargeCordRv = Utils.findRequiredViewAsType(source, R.id.recharge_cord_rv, "field 'rechargeCordRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeCordRv = null;
    target.rechargeCordBackIv = null;

    rechargeCordBackIvView.setOnClickListener(null);
    rechargeCordBackIvView = null;
  }
}
