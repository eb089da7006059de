/*
 * Generated ButterKnife binding for UserIdeaActivity. The constructor finds the back arrow, text
 * field and submit button in source, stores them in the activity's fields, and gives the arrow and
 * the button a debounced listener forwarding to onViewClicked. unbind clears all three fields and
 * both listeners.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class UserIdeaActivity_ViewBinding implements Unbinder {
  public UserIdeaActivity target;

  /**
   * The two View fields exist only so unbind can remove the listeners.
   */
  public View ideaBackIvView;

  public View ideaBtnView;

  @UiThread
  public UserIdeaActivity_ViewBinding(final UserIdeaActivity target, View source) {
    this.target = target;

    View view;
    target.ideaBackIv = Utils.castView(view = Utils.findRequiredView(source, R.id.idea_back_iv, "field 'ideaBackIv' and method 'onViewClicked'"), R.id.idea_back_iv, "field 'ideaBackIv'", ImageView.class);
    ideaBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text field has no listener; it is only looked up and type-checked.
    target.ideaEt = Utils.findRequiredViewAsType(source, R.id.idea_et, "field 'ideaEt'", EditText.class);
    target.ideaBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.idea_btn, "field 'ideaBtn' and method 'onViewClicked'"), R.id.idea_btn, "field 'ideaBtn'", Button.class);
    ideaBtnView = view;
    // Debouncing ignores a second tap on submit until the first has been dispatched.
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
    UserIdeaActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ideaEt = null;
    target.ideaBackIv = null;
    target.ideaBtn = null;

    ideaBackIvView.setOnClickListener(null);
    ideaBackIvView = null;
    ideaBtnView.setOnClickListener(null);
    ideaBtnView = null;
  }
}
