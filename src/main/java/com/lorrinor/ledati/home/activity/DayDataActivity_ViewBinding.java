/*
 * Wires DayDataActivity's layout views into the activity's fields and routes clicks on the back
 * image and the three item buttons to its onViewClicked. The constructor looks up each view under
 * the source root, casts it, and stores it on the target. For the four clickable ones it also
 * keeps the raw view in a field of its own, so unbind can later detach the listener. unbind
 * reverses both steps and can succeed only once, after the constructor has run.
 */
package com.lorrinor.ledati.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class DayDataActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's view fields; null after unbind, which is how a
     * second unbind is detected.
     */
    public DayDataActivity target;

    /**
     * Raw references to the four clickable views, kept only so unbind can remove their click
     * listeners and then drop them.
     */
    public View viewDayDataBackIv;
    public View viewDayDataItem1Btn;
    public View viewDayDataItem2Btn;
    public View viewDayDataItem3Btn;

    /**
     * Must run on the main thread since it touches views. target is final because each anonymous
     * listener below captures this parameter rather than the field, so clearing the field in
     * unbind does not stop them; only removing the listeners does.
     */
    @UiThread
    public DayDataActivity_ViewBinding(final DayDataActivity target, View source) {
        this.target = target;

        // Every lookup below throws if the id is missing from the layout or the view has another
        // class, so a layout change must keep all seventeen ids and their types.
        View view;
        // The description string names the field and method that need this view and is what the
        // exception reports when the id is absent.
        view = Utils.findRequiredView(source, R.id.day_data_back_iv, "field 'dayDataBackIv' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView and throws with a similar
        // message if it is not.
        target.dayDataBackIv = Utils.castView(view, R.id.day_data_back_iv, "field 'dayDataBackIv'", ImageView.class);
        viewDayDataBackIv = view;
        // The debouncing listener drops any click that arrives before the re-enable it posted to
        // the main thread has run, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this one handler, so the activity must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // Display-only views need no listener, so lookup and cast happen in one call and no raw
        // reference is kept.
        target.dayDataCountTv = Utils.findRequiredViewAsType(source, R.id.day_data_count_tv, "field 'dayDataCountTv'", TextView.class);
        target.dayFractionCountTv = Utils.findRequiredViewAsType(source, R.id.day_fraction_count_tv, "field 'dayFractionCountTv'", TextView.class);
        target.allExchangeMoneyTv = Utils.findRequiredViewAsType(source, R.id.all_exchange_money_tv, "field 'allExchangeMoneyTv'", TextView.class);
        target.dayDataItem1Probar = Utils.findRequiredViewAsType(source, R.id.day_data_item1_probar, "field 'dayDataItem1Probar'", ProgressBar.class);
        target.dayDataItem1CountTv = Utils.findRequiredViewAsType(source, R.id.day_data_item1_count_tv, "field 'dayDataItem1CountTv'", TextView.class);
        target.dayDataItem1Iv = Utils.findRequiredViewAsType(source, R.id.day_data_item1_iv, "field 'dayDataItem1Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.day_data_item1_btn, "field 'dayDataItem1Btn' and method 'onViewClicked'");
        target.dayDataItem1Btn = Utils.castView(view, R.id.day_data_item1_btn, "field 'dayDataItem1Btn'", Button.class);
        viewDayDataItem1Btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dayDataItem2Probar = Utils.findRequiredViewAsType(source, R.id.day_data_item2_probar, "field 'dayDataItem2Probar'", ProgressBar.class);
        target.dayDataItem2CountTv = Utils.findRequiredViewAsType(source, R.id.day_data_item2_count_tv, "field 'dayDataItem2CountTv'", TextView.class);
        target.dayDataItem2Iv = Utils.findRequiredViewAsType(source, R.id.day_data_item2_iv, "field 'dayDataItem2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.day_data_item2_btn, "field 'dayDataItem2Btn' and method 'onViewClicked'");
        target.dayDataItem2Btn = Utils.castView(view, R.id.day_data_item2_btn, "field 'dayDataItem2Btn'", Button.class);
        viewDayDataItem2Btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView is only found and cast here; no adapter or layout manager is set by
        // this class.
        target.dayDataRv = Utils.findRequiredViewAsType(source, R.id.day_data_rv, "field 'dayDataRv'", RecyclerView.class);
        target.dayDataItem3Probar = Utils.findRequiredViewAsType(source, R.id.day_data_item3_probar, "field 'dayDataItem3Probar'", ProgressBar.class);
        target.dayDataItem3CountTv = Utils.findRequiredViewAsType(source, R.id.day_data_item3_count_tv, "field 'dayDataItem3CountTv'", TextView.class);
        target.dayDataItem3Iv = Utils.findRequiredViewAsType(source, R.id.day_data_item3_iv, "field 'dayDataItem3Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.day_data_item3_btn, "field 'dayDataItem3Btn' and method 'onViewClicked'");
        target.dayDataItem3Btn = Utils.castView(view, R.id.day_data_item3_btn, "field 'dayDataItem3Btn'", Button.class);
        viewDayDataItem3Btn = view;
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
        // Copying to a local lets the field be nulled first, so the one-shot check holds even if a
        // later step throws.
        DayDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments, any of these activity fields reads null, so code running after
        // unbind must not touch them.
        target.dayFractionCountTv = null;
        target.allExchangeMoneyTv = null;
        target.dayDataItem1Probar = null;
        target.dayDataItem1CountTv = null;
        target.dayDataItem1Btn = null;
        target.dayDataItem2Probar = null;
        target.dayDataItem2CountTv = null;
        target.dayDataItem2Btn = null;
        target.dayDataRv = null;
        target.dayDataItem3Probar = null;
        target.dayDataItem3CountTv = null;
        target.dayDataItem3Btn = null;
        target.dayDataBackIv = null;
        target.dayDataCountTv = null;
        target.dayDataItem1Iv = null;
        target.dayDataItem2Iv = null;
        target.dayDataItem3Iv = null;

        // Each listener holds the activity through the captured constructor parameter, so nulling
        // only the fields above would leave that link in place; removing the listeners breaks it.
        viewDayDataBackIv.setOnClickListener(null);
        viewDayDataBackIv = null;
        viewDayDataItem1Btn.setOnClickListener(null);
        viewDayDataItem1Btn = null;
        viewDayDataItem2Btn.setOnClickListener(null);
        viewDayDataItem2Btn = null;
        viewDayDataItem3Btn.setOnClickListener(null);
        viewDayDataItem3Btn = null;
    }
}
