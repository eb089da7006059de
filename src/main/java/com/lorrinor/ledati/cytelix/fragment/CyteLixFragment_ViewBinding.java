/*
 * Binds the fragment's three layout views by id from the inflated root onto its public fields, and
 * clears them again on unbind.
 */
package com.lorrinor.ledati.cytelix.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class CyteLixFragment_ViewBinding implements Unbinder {
    public CyteLixFragment target;

    @UiThread
    public CyteLixFragment_ViewBinding(CyteLixFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout
        // must contain all three ids.
        target.cytelixExpressContainer = Utils.findRequiredViewAsType(source, R.id.cytelix_express_container, "field 'cytelixExpressContainer'", FrameLayout.class);
        target.cytelixTimeMmTv = Utils.findRequiredViewAsType(source, R.id.cytelix_time_mm_tv, "field 'cytelixTimeMmTv'", TextView.class);
        target.cytelixTimeSsTv = Utils.findRequiredViewAsType(source, R.id.cytelix_time_ss_tv, "field 'cytelixTimeSsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CyteLixFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cytelixExpressContainer = null;
        target.cytelixTimeMmTv = null;
        target.cytelixTimeSsTv = null;

    }
}
