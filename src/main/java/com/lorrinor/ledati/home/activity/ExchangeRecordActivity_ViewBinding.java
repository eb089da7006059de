/*
 * Binds ExchangeRecordActivity's back image and record list. The back image closes the screen
 * directly through finish() on the captured activity. Its raw view is kept so unbind can remove
 * that listener; the list needs only lookup and cast.
 */
package com.lorrinor.ledati.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    public ExchangeRecordActivity target;

    public View viewExchangeCordBackIv;

    @UiThread
    public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.exchange_cord_back_iv, "field 'exchangeCordBackIv' and method 'onViewClicked'");
        target.exchangeCordBackIv = Utils.castView(view, R.id.exchange_cord_back_iv, "field 'exchangeCordBackIv'", ImageView.class);
        viewExchangeCordBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        // Throws if the id is missing or the view is not a RecyclerView; the activity configures
        // this field right after binding, so it relies on it being set here.
        target.exchangeCordRv = Utils.findRequiredViewAsType(source, R.id.exchange_cord_rv, "field 'exchangeCordRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here a second unbind throws, and the activity's list and image fields read null
        // once the next two lines run.
        this.target = null;

        target.exchangeCordRv = null;
        target.exchangeCordBackIv = null;

        // The listener holds the captured activity, so it must be removed for the activity to be
        // released.
        viewExchangeCordBackIv.setOnClickListener(null);
        viewExchangeCordBackIv = null;
    }
}
