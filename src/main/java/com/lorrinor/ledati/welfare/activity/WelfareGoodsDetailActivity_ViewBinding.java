/*
 * Connects WelfareGoodsDetailActivity's annotated fields to views found by id inside a source
 * view, and sends clicks on the back, rule and exchange buttons to onViewClicked. The constructor
 * does every lookup and attaches every listener at once. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it can succeed only once.
 */
package com.lorrinor.ledati.welfare.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.ledati.R;

public class WelfareGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  public WelfareGoodsDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  public View backButtonView;

  public View popupButtonView;

  public View exchangeButtonView;

  @UiThread
  public WelfareGoodsDetailActivity_ViewBinding(final WelfareGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // For each clickable id, the view is looked up once, cast into the activity field and stored
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.goods_detail_back_iv, "field 'goodsDetailBackIv' and method 'onViewClicked'");
    target.goodsDetailBackIv = Utils.castView(view, R.id.goods_detail_back_iv, "field 'goodsDetailBackIv'", ImageView.class);
    backButtonView = view;
    // A debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // A required lookup fails with a message naming the field if the id is missing from source or
    // the view has another type.
    target.goodsDetailIv = Utils.findRequiredViewAsType(source, R.id.goods_detail_iv, "field 'goodsDetailIv'", ImageView.class);
    target.goodsDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_tv, "field 'goodsDetailTitleTv'", TextView.class);
    target.goodsDetailPriceIconIv = Utils.findRequiredViewAsType(source, R.id.goods_detail_price_icon_iv, "field 'goodsDetailPriceIconIv'", ImageView.class);
    target.goodsDetailPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_detail_price_tv, "field 'goodsDetailPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_popu_btn, "field 'goodsDetailPopuBtn' and method 'onViewClicked'");
    target.goodsDetailPopuBtn = Utils.castView(view, R.id.goods_detail_popu_btn, "field 'goodsDetailPopuBtn'", TextView.class);
    popupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodsDetailIntegralTv = Utils.findRequiredViewAsType(source, R.id.goods_detail_integral_tv, "field 'goodsDetailIntegralTv'", TextView.class);
    target.goodsDetailMoneyTv = Utils.findRequiredViewAsType(source, R.id.goods_detail_money_tv, "field 'goodsDetailMoneyTv'", TextView.class);
    target.goodsDetailEsppriceTv = Utils.findRequiredViewAsType(source, R.id.goods_detail_espprice_tv, "field 'goodsDetailEsppriceTv'", TextView.class);
    target.espNameEt = Utils.findRequiredViewAsType(source, R.id.esp_name_et, "field 'espNameEt'", EditText.class);
    target.espPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.esp_phone_number_et, "field 'espPhoneNumberEt'", EditText.class);
    target.espAddressEt = Utils.findRequiredViewAsType(source, R.id.esp_address_et, "field 'espAddressEt'", EditText.class);
    target.goodsExchargeTypeTv = Utils.findRequiredViewAsType(source, R.id.goods_excharge_type_tv, "field 'goodsExchargeTypeTv'", TextView.class);
    target.goodsExchargePriceTv = Utils.findRequiredViewAsType(source, R.id.goods_excharge_price_tv, "field 'goodsExchargePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_excharge_btn_tv, "field 'goodsExchargeBtnTv' and method 'onViewClicked'");
    target.goodsExchargeBtnTv = Utils.castView(view, R.id.goods_excharge_btn_tv, "field 'goodsExchargeBtnTv'", TextView.class);
    exchangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareGoodsDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsDetailIv = null;
    target.goodsDetailTitleTv = null;
    target.goodsDetailPriceIconIv = null;
    target.goodsDetailPriceTv = null;
    target.goodsDetailIntegralTv = null;
    target.goodsDetailMoneyTv = null;
    target.goodsDetailEsppriceTv = null;
    target.espNameEt = null;
    target.espPhoneNumberEt = null;
    target.espAddressEt = null;
    target.goodsExchargePriceTv = null;
    target.goodsDetailBackIv = null;
    target.goodsDetailPopuBtn = null;
    target.goodsExchargeTypeTv = null;
    target.goodsExchargeBtnTv = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer hold the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    popupButtonView.setOnClickListener(null);
    popupButtonView = null;
    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;
  }
}
