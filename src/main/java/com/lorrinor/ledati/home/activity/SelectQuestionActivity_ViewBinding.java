/*
 * Looks up ten views in a SelectQuestionActivity's layout by resource id and stores them in the
 * activity's fields. Clicks on four of those views go to the activity's onViewClicked(View). The
 * constructor does all the binding in one pass over source. unbind() reverses it once: it nulls
 * the activity's fields and detaches the four click listeners. The four View fields keep the
 * clickable views so that unbind can still reach them after the activity's own fields are cleared.
 */
package com.lorrinor.ledati.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  public SelectQuestionActivity target;

  /**
   * This field and the three below exist only so that unbind can remove the listener from each
   * clickable view. Views with no click handler get no such field.
   */
  public View selectBackIvView;

  public View selectNextBtnView;

  public View selectQeustionAddTimeTvView;

  public View selectQuestionChangeTvView;

  /**
   * Must run on the UI thread. Each lookup throws if source lacks the id or if the view is of
   * another class, and the quoted description goes into the message. A throw partway through
   * leaves the fields assigned up to that point set on target.
   */
  @UiThread
  public SelectQuestionActivity_ViewBinding(final SelectQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found untyped, so the same View can be kept for unbind and then
    // cast for the target's field.
    view = Utils.findRequiredView(source, R.id.select_back_iv, "field 'selectBackIv' and method 'onViewClicked'");
    target.selectBackIv = Utils.castView(view, R.id.select_back_iv, "field 'selectBackIv'", ImageView.class);
    selectBackIvView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable from
    // the view until unbind removes it. The debouncing base class drops a repeat click that
    // arrives before it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call this one handler with themselves as v, so the handler has
        // to tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    target.selectPhotoCiv = Utils.findRequiredViewAsType(source, R.id.select_photo_civ, "field 'selectPhotoCiv'", CircleImageView.class);
    target.selectUserNicknameTv = Utils.findRequiredViewAsType(source, R.id.select_user_nickname_tv, "field 'selectUserNicknameTv'", TextView.class);
    target.selectGradeTv = Utils.findRequiredViewAsType(source, R.id.select_grade_tv, "field 'selectGradeTv'", TextView.class);
    target.selectTimeCountIv = Utils.findRequiredViewAsType(source, R.id.select_time_count_iv, "field 'selectTimeCountIv'", ImageView.class);
    target.selectQuestionTv = Utils.findRequiredViewAsType(source, R.id.select_question_tv, "field 'selectQuestionTv'", TextView.class);
    target.selectAnswerRv = Utils.findRequiredViewAsType(source, R.id.select_answer_rv, "field 'selectAnswerRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_next_btn, "field 'selectNextBtn' and method 'onViewClicked'");
    target.selectNextBtn = Utils.castView(view, R.id.select_next_btn, "field 'selectNextBtn'", Button.class);
    selectNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_qeustion_add_time_tv, "field 'selectQeustionAddTimeTv' and method 'onViewClicked'");
    target.selectQeustionAddTimeTv = Utils.castView(view, R.id.select_qeustion_add_time_tv, "field 'selectQeustionAddTimeTv'", TextView.class);
    selectQeustionAddTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_question_change_tv, "field 'selectQuestionChangeTv' and method 'onViewClicked'");
    target.selectQuestionChangeTv = Utils.castView(view, R.id.select_question_change_tv, "field 'selectQuestionChangeTv'", TextView.class);
    selectQuestionChangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it. The local copy of target lets the
   * fields still be cleared after this.target is nulled. Nulling this.target first makes a second
   * call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all ten view references bound in the constructor; after this returns, the activity's
    // fields read null.
    target.selectPhotoCiv = null;
    target.selectGradeTv = null;
    target.selectTimeCountIv = null;
    target.selectQuestionTv = null;
    target.selectAnswerRv = null;
    target.selectQeustionAddTimeTv = null;
    target.selectQuestionChangeTv = null;
    target.selectBackIv = null;
    target.selectUserNicknameTv = null;
    target.selectNextBtn = null;

    // Removing each listener releases the activity reference it captured. These four fields are
    // non-null here because the constructor either set all of them or threw.
    selectBackIvView.setOnClickListener(null);
    selectBackIvView = null;
    selectNextBtnView.setOnClickListener(null);
    selectNextBtnView = null;
    selectQeustionAddTimeTvView.setOnClickListener(null);
    selectQeustionAddTimeTvView = null;
    selectQuestionChangeTvView.setOnClickListener(null);
    selectQuestionChangeTvView = null;
  }
}
