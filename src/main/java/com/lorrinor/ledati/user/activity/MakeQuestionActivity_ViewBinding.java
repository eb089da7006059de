/*
 * Connects a MakeQuestionActivity to its layout. The constructor looks up fourteen required views
 * by ID into the activity's public fields, and gives the back image, both mode buttons and the
 * commit button listeners that forward to onViewClicked. Those four clickable views are also kept
 * here so unbind can remove their listeners; unbind can run once, after which the activity's view
 * fields are null.
 */
package com.lorrinor.ledati.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class MakeQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses the null to reject a second
     * call.
     */
    public MakeQuestionActivity target;

    public View viewDayDataBackIv;

    public View viewSelectPanduanBtn;

    public View viewSelectXuanzeBtn;

    public View viewQuestionCommitBtn;

    /**
     * ButterKnife.bind in the activity's onCreate, called after setContentView, leads here. Any ID
     * missing from activity_make_question makes the Utils lookups throw IllegalStateException, so
     * every field assigned below is non-null once the constructor returns.
     */
    @UiThread
    public MakeQuestionActivity_ViewBinding(final MakeQuestionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.day_data_back_iv, "field 'dayDataBackIv' and method 'onViewClicked'");
        target.dayDataBackIv = Utils.castView(view, R.id.day_data_back_iv, "field 'dayDataBackIv'", ImageView.class);
        viewDayDataBackIv = view;
        // Clicks on all four views reach the same onViewClicked, which branches on v.getId(); each
        // anonymous listener keeps a reference to target until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.makeQuestionEt = Utils.findRequiredViewAsType(source, R.id.make_question_et, "field 'makeQuestionEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.select_panduan_btn, "field 'selectPanduanBtn' and method 'onViewClicked'");
        target.selectPanduanBtn = Utils.castView(view, R.id.select_panduan_btn, "field 'selectPanduanBtn'", Button.class);
        viewSelectPanduanBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_xuanze_btn, "field 'selectXuanzeBtn' and method 'onViewClicked'");
        target.selectXuanzeBtn = Utils.castView(view, R.id.select_xuanze_btn, "field 'selectXuanzeBtn'", Button.class);
        viewSelectXuanzeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.xuanzeRightAnswerEt = Utils.findRequiredViewAsType(source, R.id.xuanze_right_answer_et, "field 'xuanzeRightAnswerEt'", EditText.class);
        target.xuanzeErrorAnswerEt1 = Utils.findRequiredViewAsType(source, R.id.xuanze_error_answer_et1, "field 'xuanzeErrorAnswerEt1'", EditText.class);
        target.xuanzeErrorAnswerEt2 = Utils.findRequiredViewAsType(source, R.id.xuanze_error_answer_et2, "field 'xuanzeErrorAnswerEt2'", EditText.class);
        target.xuanzeErrorAnswerEt3 = Utils.findRequiredViewAsType(source, R.id.xuanze_error_answer_et3, "field 'xuanzeErrorAnswerEt3'", EditText.class);
        target.xuanzeAnswerLl = Utils.findRequiredViewAsType(source, R.id.xuanze_answer_ll, "field 'xuanzeAnswerLl'", LinearLayout.class);
        target.panduanQuestionRight = Utils.findRequiredViewAsType(source, R.id.panduan_question_right, "field 'panduanQuestionRight'", RadioButton.class);
        target.panduanQuestionError = Utils.findRequiredViewAsType(source, R.id.panduan_question_error, "field 'panduanQuestionError'", RadioButton.class);
        // The RadioGroup is bound as a field with no listener here; its checked-change listener is
        // attached by the activity after bind returns.
        target.makePanduanQuestionRg = Utils.findRequiredViewAsType(source, R.id.make_panduan_question_rg, "field 'makePanduanQuestionRg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.question_commit_btn, "field 'questionCommitBtn' and method 'onViewClicked'");
        target.questionCommitBtn = Utils.castView(view, R.id.question_commit_btn, "field 'questionCommitBtn'", Button.class);
        viewQuestionCommitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // panduanAnswerLl is bound last, so if an earlier lookup throws, the activity is left with
        // some fields set and later ones still null.
        target.panduanAnswerLl = Utils.findRequiredViewAsType(source, R.id.panduan_answer_ll, "field 'panduanAnswerLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes a later call fail at the check above instead
        // of touching view fields that are already null.
        MakeQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.makeQuestionEt = null;
        target.selectPanduanBtn = null;
        target.selectXuanzeBtn = null;
        target.xuanzeRightAnswerEt = null;
        target.xuanzeErrorAnswerEt1 = null;
        target.xuanzeErrorAnswerEt2 = null;
        target.xuanzeErrorAnswerEt3 = null;
        target.xuanzeAnswerLl = null;
        target.makePanduanQuestionRg = null;
        target.panduanAnswerLl = null;
        target.dayDataBackIv = null;
        target.panduanQuestionRight = null;
        target.panduanQuestionError = null;
        target.questionCommitBtn = null;

        // Removing the four listeners drops the references these views hold to the activity
        // through this binding.
        viewDayDataBackIv.setOnClickListener(null);
        viewDayDataBackIv = null;
        viewSelectPanduanBtn.setOnClickListener(null);
        viewSelectPanduanBtn = null;
        viewSelectXuanzeBtn.setOnClickListener(null);
        viewSelectXuanzeBtn = null;
        viewQuestionCommitBtn.setOnClickListener(null);
        viewQuestionCommitBtn = null;
    }
}
