/*
 * Generated ButterKnife binding for SystemMsgActivity: it fills the back-arrow and list fields
 * from source and makes a debounced tap on the arrow call finish directly rather than an activity
 * method. unbind reverses these steps.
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

public class SystemMsgActivity_ViewBinding implements Unbinder {
  public SystemMsgActivity target;

  public View msgBackIvView;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;
    View view;
    target.msgBackIv = Utils.castView(view = Utils.findRequiredView(source, R.id.msg_back_iv, "field 'msgBackIv' and method 'onViewClicked'"), R.id.msg_back_iv, "field 'msgBackIv'", ImageView.class);
    // Kept so unbind can remove the arrow's listener.
    msgBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    // The list needs no listener, so only its type-checked lookup is done.
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'msgRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SystemMsgActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRv = null;
    target.msgBackIv = null;

    msgBackIvView.setOnClickListener(null);
    msgBackIvView = null;
  }
}
