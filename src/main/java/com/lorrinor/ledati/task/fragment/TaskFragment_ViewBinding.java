/*
 * Connects TaskFragment's annotated view fields and its click handler to the inflated layout, in
 * the form ButterKnife binding classes take. The constructor looks up each required view by id,
 * casts it to its field's type and stores it into the fragment. For the six clickable views it
 * also keeps the view and installs a debouncing listener that forwards to onViewClicked. unbind
 * reverses all of this, clearing the fragment's fields, detaching the six listeners and dropping
 * its own references, and it can succeed only once per instance.
 */
package com.lorrinor.ledati.task.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

/**
 * Each bind creates one instance, which holds the fragment until unbind clears target.
 */
public class TaskFragment_ViewBinding implements Unbinder {
    public TaskFragment target;

    /**
     * These six are kept only so unbind can detach their listeners; the fragment's own fields are
     * cleared separately.
     */
    public View earnFractionIvView;
    public View item4BtnView;
    public View item5BtnView;
    public View item1BtnView;
    public View item2BtnView;
    public View item3BtnView;

    /**
     * Must run on the UI thread. Each required lookup throws if the id is missing from the layout,
     * so the layout and the annotations in TaskFragment must agree.
     */
    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing-view error says what
        // depends on that view.
        view = Utils.findRequiredView(source, R.id.task_fragment_earn_fraction_iv, "field 'taskFragmentEarnFractionIv' and method 'onViewClicked'");
        // castView checks the class here, so a view of the wrong type fails at bind time with the
        // field named instead of failing later.
        target.taskFragmentEarnFractionIv = Utils.castView(view, R.id.task_fragment_earn_fraction_iv, "field 'taskFragmentEarnFractionIv'", ImageView.class);
        earnFractionIvView = view;
        // DebouncingOnClickListener ignores further clicks on any of its listeners until it
        // re-enables on the next main-thread post. A quick double tap therefore reaches
        // onViewClicked once and sends a single claim or start request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler use the combined find-and-cast helper and keep no extra
        // reference here.
        target.taskFragmentItem1Probar = Utils.findRequiredViewAsType(source, R.id.task_fragment_item1_probar, "field 'taskFragmentItem1Probar'", ProgressBar.class);
        target.taskFragmentItem1CountTv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item1_count_tv, "field 'taskFragmentItem1CountTv'", TextView.class);
        target.taskFragmentItem1Iv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item1_iv, "field 'taskFragmentItem1Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.task_fragment_item1_btn, "field 'taskFragmentItem1Btn' and method 'onViewClicked'");
        target.taskFragmentItem1Btn = Utils.castView(view, R.id.task_fragment_item1_btn, "field 'taskFragmentItem1Btn'", Button.class);
        item1BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.taskFragmentItem2Probar = Utils.findRequiredViewAsType(source, R.id.task_fragment_item2_probar, "field 'taskFragmentItem2Probar'", ProgressBar.class);
        target.taskFragmentItem2CountTv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item2_count_tv, "field 'taskFragmentItem2CountTv'", TextView.class);
        target.taskFragmentItem2Iv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item2_iv, "field 'taskFragmentItem2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.task_fragment_item2_btn, "field 'taskFragmentItem2Btn' and method 'onViewClicked'");
        target.taskFragmentItem2Btn = Utils.castView(view, R.id.task_fragment_item2_btn, "field 'taskFragmentItem2Btn'", Button.class);
        item2BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.taskFragmentItem3Probar = Utils.findRequiredViewAsType(source, R.id.task_fragment_item3_probar, "field 'taskFragmentItem3Probar'", ProgressBar.class);
        target.taskFragmentItem3CountTv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item3_count_tv, "field 'taskFragmentItem3CountTv'", TextView.class);
        target.taskFragmentItem3Iv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item3_iv, "field 'taskFragmentItem3Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.task_fragment_item3_btn, "field 'taskFragmentItem3Btn' and method 'onViewClicked'");
        target.taskFragmentItem3Btn = Utils.castView(view, R.id.task_fragment_item3_btn, "field 'taskFragmentItem3Btn'", Button.class);
        item3BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Rows 4 and 5 bind their bars, labels and images first and their buttons after, matching
        // the field order in TaskFragment.
        target.taskFragmentItem4Probar = Utils.findRequiredViewAsType(source, R.id.task_fragment_item4_probar, "field 'taskFragmentItem4Probar'", ProgressBar.class);
        target.taskFragmentItem4CountTv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item4_count_tv, "field 'taskFragmentItem4CountTv'", TextView.class);
        target.taskFragmentItem4Iv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item4_iv, "field 'taskFragmentItem4Iv'", ImageView.class);
        target.taskFragmentItem5Probar = Utils.findRequiredViewAsType(source, R.id.task_fragment_item5_probar, "field 'taskFragmentItem5Probar'", ProgressBar.class);
        target.taskFragmentItem5CountTv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item5_count_tv, "field 'taskFragmentItem5CountTv'", TextView.class);
        target.taskFragmentItem5Iv = Utils.findRequiredViewAsType(source, R.id.task_fragment_item5_iv, "field 'taskFragmentItem5Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.task_fragment_item4_btn, "field 'taskFragmentItem4Btn' and method 'onViewClicked'");
        target.taskFragmentItem4Btn = Utils.castView(view, R.id.task_fragment_item4_btn, "field 'taskFragmentItem4Btn'", Button.class);
        item4BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_fragment_item5_btn, "field 'taskFragmentItem5Btn' and method 'onViewClicked'");
        target.taskFragmentItem5Btn = Utils.castView(view, R.id.task_fragment_item5_btn, "field 'taskFragmentItem5Btn'", Button.class);
        item5BtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets target be cleared before the fields are nulled, so a second unbind
        // fails the check and throws instead of running twice.
        TaskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all twenty-one bound fields of the fragment: the earn-points image plus four
        // views for each of the five rows. After this the fragment can no longer reach views from
        // the destroyed layout.
        target.taskFragmentItem1Probar = null;
        target.taskFragmentItem1CountTv = null;
        target.taskFragmentItem1Btn = null;
        target.taskFragmentItem2Probar = null;
        target.taskFragmentItem2CountTv = null;
        target.taskFragmentItem2Btn = null;
        target.taskFragmentItem3Probar = null;
        target.taskFragmentItem3CountTv = null;
        target.taskFragmentItem3Btn = null;
        target.taskFragmentItem4Probar = null;
        target.taskFragmentItem4CountTv = null;
        target.taskFragmentItem5Probar = null;
        target.taskFragmentItem5CountTv = null;
        target.taskFragmentItem4Btn = null;
        target.taskFragmentItem5Btn = null;
        target.taskFragmentEarnFractionIv = null;
        target.taskFragmentItem1Iv = null;
        target.taskFragmentItem2Iv = null;
        target.taskFragmentItem3Iv = null;
        target.taskFragmentItem4Iv = null;
        target.taskFragmentItem5Iv = null;

        // Removing the listeners breaks each view's link back to the fragment through the
        // anonymous listener classes, and nulling the field makes the instance hold no views at
        // all.
        earnFractionIvView.setOnClickListener(null);
        earnFractionIvView = null;
        item1BtnView.setOnClickListener(null);
        item1BtnView = null;
        item2BtnView.setOnClickListener(null);
        item2BtnView = null;
        item3BtnView.setOnClickListener(null);
        item3BtnView = null;
        item4BtnView.setOnClickListener(null);
        item4BtnView = null;
        item5BtnView.setOnClickListener(null);
        item5BtnView = null;
    }
}
