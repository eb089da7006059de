/*
 * Binds EarnFractionActivity's views. The back image is stored in the activity's field and closes
 * the screen on click. The recharge text view gets no field, only a click listener that starts
 * RechargeActivity. Both raw views are kept so unbind can remove their listeners.
 */
package com.lorrinor.ledati.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;
import com.lorrinor.ledati.user.activity.RechargeActivity;

public class EarnFractionActivity_ViewBinding implements Unbinder {
    public EarnFractionActivity target;

    public View viewEarnFractionBackIv;

    public View viewEarnFractionRechargeTv;

    @UiThread
    public EarnFractionActivity_ViewBinding(final EarnFractionActivity target, View source) {
        this.target = target;

        View view;
        // The back click calls finish() on the captured activity directly, so no handler method on
        // the activity is involved.
        view = Utils.findRequiredView(source, R.id.earn_fraction_back_iv, "field 'earnFractionBackIv' and method 'onViewClicked'");
        target.earnFractionBackIv = Utils.castView(view, R.id.earn_fraction_back_iv, "field 'earnFractionBackIv'", ImageView.class);
        viewEarnFractionBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        // The "充值积分" link opens the recharge screen.
        view = Utils.findRequiredView(source, R.id.earn_fraction_recharge_tv, "method 'startActivity'");
        viewEarnFractionRechargeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity itself is the Context for the Intent, so the recharge screen opens
                // on top of this one in the same task.
                target.startActivity(new Intent(target, RechargeActivity.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EarnFractionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The recharge view has no activity field to clear; it is released only through its raw
        // reference below.
        target.earnFractionBackIv = null;

        // A second call to unbind() throws.
        viewEarnFractionBackIv.setOnClickListener(null);
        viewEarnFractionBackIv = null;
        viewEarnFractionRechargeTv.setOnClickListener(null);
        viewEarnFractionRechargeTv = null;
    }
}
