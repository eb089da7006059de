/*
 * Generated ButterKnife binding for ServerActivity. The constructor looks up the back arrow and
 * both rows in source, casts each to its declared type, stores them in the activity's fields and
 * gives each a debounced listener that forwards to onViewClicked. unbind clears those fields,
 * removes the three listeners and drops its own references.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class ServerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks that the bindings are gone.
   */
  public ServerActivity target;

  /**
   * The three View fields keep the clicked views so unbind can remove their listeners even after
   * the activity's fields are nulled.
   */
  public View serverBackIvView;

  public View serverAboutItem1View;

  public View serverAboutItem2View;

  @UiThread
  public ServerActivity_ViewBinding(final ServerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not the requested type; the description string goes into that error message.
    target.serverBackIv = Utils.castView(view = Utils.findRequiredView(source, R.id.server_back_iv, "field 'serverBackIv' and method 'onViewClicked'"), R.id.server_back_iv, "field 'serverBackIv'", ImageView.class);
    serverBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serverAboutItem1 = Utils.castView(view = Utils.findRequiredView(source, R.id.server_about_item1, "field 'serverAboutItem1' and method 'onViewClicked'"), R.id.server_about_item1, "field 'serverAboutItem1'", RelativeLayout.class);
    serverAboutItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.serverAboutItem2 = Utils.castView(view = Utils.findRequiredView(source, R.id.server_about_item2, "field 'serverAboutItem2' and method 'onViewClicked'"), R.id.server_about_item2, "field 'serverAboutItem2'", RelativeLayout.class);
    serverAboutItem2View = view;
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
    ServerActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverBackIv = null;
    target.serverAboutItem1 = null;
    target.serverAboutItem2 = null;

    serverBackIvView.setOnClickListener(null);
    serverBackIvView = null;
    serverAboutItem1View.setOnClickListener(null);
    serverAboutItem1View = null;
    serverAboutItem2View.setOnClickListener(null);
    serverAboutItem2View = null;
  }
}
