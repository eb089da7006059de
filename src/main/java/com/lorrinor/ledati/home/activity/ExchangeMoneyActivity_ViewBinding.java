/*
 * Binds ExchangeMoneyActivity's five annotated views into its fields. It attaches one click
 * listener each to the back image, the record link and the exchange button, and all three forward
 * to onViewClicked. Raw references to those three are kept so unbind can detach the listeners; the
 * text and grid views only need lookup. unbind clears everything once and throws if called again.
 */
package com.lorrinor.ledati.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class ExchangeMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    public ExchangeMoneyActivity target;

    public View viewExchangeMoneyBackIv;
    public View viewExchangeMoneyListTv;
    public View viewExchangeGradeBtn;

    @UiThread
    public ExchangeMoneyActivity_ViewBinding(final ExchangeMoneyActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks the id, so the exchange layout must
        // keep all five ids with matching view types.
        view = Utils.findRequiredView(source, R.id.exchange_money_back_iv, "field 'exchangeMoneyBackIv' and method 'onViewClicked'");
        target.exchangeMoneyBackIv = Utils.castView(view, R.id.exchange_money_back_iv, "field 'exchangeMoneyBackIv'", ImageView.class);
        viewExchangeMoneyBackIv = view;
        // Debouncing means a quick second tap on the exchange button does not run the points check
        // twice and open a second confirm popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange_money_list_tv, "field 'exchangeMoneyListTv' and method 'onViewClicked'");
        target.exchangeMoneyListTv = Utils.castView(view, R.id.exchange_money_list_tv, "field 'exchangeMoneyListTv'", TextView.class);
        viewExchangeMoneyListTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.exchangeMoneyAllTv = Utils.findRequiredViewAsType(source, R.id.exchange_money_all_tv, "field 'exchangeMoneyAllTv'", TextView.class);
        // No adapter is set here; the grid is only found, cast and stored.
        target.exchangeGradePriceGv = Utils.findRequiredViewAsType(source, R.id.exchange_grade_price_gv, "field 'exchangeGradePriceGv'", GridView.class);
        view = Utils.findRequiredView(source, R.id.exchange_grade_btn, "field 'exchangeGradeBtn' and method 'onViewClicked'");
        target.exchangeGradeBtn = Utils.castView(view, R.id.exchange_grade_btn, "field 'exchangeGradeBtn'", Button.class);
        viewExchangeGradeBtn = view;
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
        ExchangeMoneyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a repeat call fails at the check above.
        this.target = null;

        target.exchangeMoneyAllTv = null;
        target.exchangeGradePriceGv = null;
        target.exchangeMoneyBackIv = null;
        target.exchangeMoneyListTv = null;
        target.exchangeGradeBtn = null;

        // Both groups of clearing must run to release the activity: the fields above drop the
        // views, and removing these listeners drops the captured activity.
        viewExchangeMoneyBackIv.setOnClickListener(null);
        viewExchangeMoneyBackIv = null;
        viewExchangeMoneyListTv.setOnClickListener(null);
        viewExchangeMoneyListTv = null;
        viewExchangeGradeBtn.setOnClickListener(null);
        viewExchangeGradeBtn = null;
    }
}
