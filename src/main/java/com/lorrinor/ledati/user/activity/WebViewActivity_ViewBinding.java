/*
 * Connects WebViewActivity's back image, title text and WebView fields to views in the source
 * tree, and makes a click on the back image finish the activity directly. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind clears the three fields and the back
 * listener, and a second call throws.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  public View backView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.web_view_back, "field 'webViewBack' and method 'onViewClicked'");
    target.webViewBack = Utils.castView(view, R.id.web_view_back, "field 'webViewBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click calls finish directly rather than any handler method on the activity.
        target.finish();
      }
    });
    target.webViewTitleTv = Utils.findRequiredViewAsType(source, R.id.web_view_title_tv, "field 'webViewTitleTv'", TextView.class);
    // Both of these lookups throw, naming the field, if the id is missing or the view has the
    // wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewTitleTv = null;
    target.webView = null;
    target.webViewBack = null;

    // Detaches the listener that captures target, then releases the view reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
