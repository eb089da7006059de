/*
 * Shows one charity goods item from the JSON passed in the "data" intent extra, and lets a
 * logged-in user order it with a shipping name, phone and address. onCreate must run first: it
 * binds the views and parses the "welfare" object into goodsId and the price texts. It closes the
 * activity if the extra is absent or malformed. onViewClicked parses detailJson again for the rule
 * popup, and uses goodsId and the edit texts to post the order request, handing the response to
 * ExchangeCallback. payHandler turns a payment result map posted to it into a success or failure
 * toast, with payStatus as a short-lived flag.
 */
package com.lorrinor.ledati.welfare.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.widget.toast.ToastUtil;
import common.util.AppPreferences;
import app.popup.LayoutPopup;
import app.popup.LoginPopup;
import app.welfare.pay.ExchangeCallback;
import app.welfare.popup.RulePopup;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.R;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公益兑换详情页面
 */
public class WelfareGoodsDetailActivity extends AppCompatActivity{

    /**
     * The fields below are filled by WelfareGoodsDetailActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and that class nulls them again in unbind, so they must stay non-private.
     */
    @BindView(R.id.goods_detail_back_iv)
    public ImageView goodsDetailBackIv;
    @BindView(R.id.goods_detail_iv)
    public ImageView goodsDetailIv;
    @BindView(R.id.goods_detail_title_tv)
    public TextView goodsDetailTitleTv;
    @BindView(R.id.goods_detail_price_icon_iv)
    public ImageView goodsDetailPriceIconIv;
    @BindView(R.id.goods_detail_price_tv)
    public TextView goodsDetailPriceTv;
    @BindView(R.id.goods_detail_popu_btn)
    public TextView goodsDetailPopuBtn;
    @BindView(R.id.goods_detail_integral_tv)
    public TextView goodsDetailIntegralTv;
    @BindView(R.id.goods_detail_money_tv)
    public TextView goodsDetailMoneyTv;
    @BindView(R.id.goods_detail_espprice_tv)
    public TextView goodsDetailEsppriceTv;
    @BindView(R.id.esp_name_et)
    public EditText espNameEt;
    @BindView(R.id.esp_phone_number_et)
    public EditText espPhoneNumberEt;
    @BindView(R.id.esp_address_et)
    public EditText espAddressEt;
    @BindView(R.id.goods_excharge_type_tv)
    public TextView goodsExchargeTypeTv;
    @BindView(R.id.goods_excharge_price_tv)
    public TextView goodsExchargePriceTv;
    @BindView(R.id.goods_excharge_btn_tv)
    public TextView goodsExchargeBtnTv;

    /**
     * Holds the loading popup returned when an order request starts.
     */
    public LayoutPopup loadingDialog;

    /**
     * Raw "data" extra, kept so the rule popup can parse "content" and the "img" array, which
     * onCreate does not store.
     */
    public String detailJson;
    /**
     * -1 means no id was parsed; while it is still -1, the exchange button closes the page instead
     * of submitting.
     */
    public int goodsId = -1;
    public RulePopup welfareDetailPopup;
    public LoginPopup loginPopup;

    /**
     * payHandler handles only messages whose what equals this value (103) and ignores every other
     * message.
     */
    public int payMessageWhat = 103;
    /**
     * With no looper given, the handler binds to the thread that builds the activity, so its
     * toasts run on that thread even when the result is posted from elsewhere.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if(message.what == payMessageWhat){

                // The message object is cast to a String-to-String map; a null map leaves every
                // value null, which falls into the failure branch.
                Map<String, String> result = (Map<String, String>) message.obj;
                String resultStatus = null;
                String memo = null;
                String alipayOutTradeNo = null;
                String alipay_trade_app_pay_response = null;


                if (result != null) {
                    // Only the resultStatus, result and memo keys are read; any other key is
                    // ignored, and a missing key leaves its variable null.
                    for (String key : result.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = result.get(key);
                        } else if (TextUtils.equals(key, "result")) {
                            alipay_trade_app_pay_response = result.get(key);
                        } else if (TextUtils.equals(key, "memo")) {
                            memo = result.get(key);
                        }
                    }
                }

                // Only "9000" takes the success branch; any other value, including null, shows the
                // failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    try {
                        // The result string must be JSON with an alipay_trade_app_pay_response
                        // object holding out_trade_no and total_amount. payStatus becomes 2 only
                        // after both are read, so if parsing throws, the success toast below is
                        // skipped.
                        JSONObject jsonObject = new JSONObject(alipay_trade_app_pay_response);
                        JSONObject alipay_trade_app_pay_response_jsonObject = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                        alipayOutTradeNo = alipay_trade_app_pay_response_jsonObject.getString("out_trade_no");
                        String alipayTotalAmount = alipay_trade_app_pay_response_jsonObject.getString("total_amount");
                        payStatus = 2;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // payStatus returns to 1 right after the toast, so each parsed success gives
                    // one toast and leaves the flag idle for the next result.
                    if (payStatus == 2){
                        ToastUtil.showToast(MyApplication.appContext, "支付成功,在3日内安排发货", 1, 1);
                        payStatus = 1;
                    }
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    ToastUtil.showToast(MyApplication.appContext, "支付失败", 0, 3);
                    payStatus = 1;
                }
            }
        }
    };
    /**
     * 1 is the idle value; 2 marks a parsed successful payment only between parsing and the toast.
     */
    public int payStatus = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_goods_detail);
        //设置状态栏颜色
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
        ButterKnife.bind(this);
        // A missing or empty extra closes the page with a toast; finish() does not return from
        // onCreate, so the toast still shows.
        detailJson = this.getIntent().getStringExtra("data");
        if (detailJson != null && !detailJson.isEmpty()) {

            JSONObject jsonObject;
            try {
                // Every value comes from the nested welfare object. Any missing key throws
                // JSONException, which closes the page even if some views were already filled.
                jsonObject = new JSONObject(detailJson).getJSONObject("welfare");
                goodsId = jsonObject.getInt("id");
                // imageUrl is used as a path appended to MyApplication.httpsBaseUrl.
                Glide.with(this).load(MyApplication.httpsBaseUrl + jsonObject.getString("imageUrl")).into(goodsDetailIv);
                goodsDetailTitleTv.setText(jsonObject.getString("title"));
                // payCategory picks the headline price and the total in goodsExchargePriceTv. 0 is
                // free and 1 is points, and both totals are espPrice alone. 2 is money and 3 is
                // points plus money, and both totals are money plus espPrice. Any other value
                // leaves both views at their layout defaults.
                switch (jsonObject.getInt("payCategory")){
                    case 0:
                        goodsDetailPriceIconIv.setVisibility(View.GONE);
                        goodsDetailPriceTv.setText("免费领取");
                        goodsExchargePriceTv.setText(jsonObject.getString("espPrice"));
                        break;
                    case 1:
                        goodsDetailPriceIconIv.setVisibility(View.VISIBLE);
                        goodsDetailPriceTv.setText(jsonObject.getString("integral"));
                        goodsExchargePriceTv.setText(jsonObject.getString("espPrice"));
                        break;
                    case 2:
                        goodsDetailPriceIconIv.setVisibility(View.VISIBLE);
                        goodsDetailPriceTv.setText("¥" + jsonObject.getString("money"));
                        // BigDecimal keeps the sum of the decimal strings exact; for example,
                        // money "12.50" and espPrice "8" give "20.50".
                        goodsExchargePriceTv.setText(new BigDecimal(jsonObject.getString("money")).add(new BigDecimal(jsonObject.getString("espPrice"))).toPlainString());
                        break;
                    case 3:
                        goodsDetailPriceIconIv.setVisibility(View.VISIBLE);
                        goodsDetailPriceTv.setText(jsonObject.getString("integral") + " + ¥" + jsonObject.getString("money"));
                        goodsExchargePriceTv.setText(new BigDecimal(jsonObject.getString("money")).add(new BigDecimal(jsonObject.getString("espPrice"))).toPlainString());
                        break;
                    default:break;
                }
                // These lines run for every category, so integral, money and espPrice must exist
                // even for free items, or the catch closes the page.
                goodsDetailIntegralTv.setText(jsonObject.getString("integral"));

                goodsDetailMoneyTv.setText("¥" + jsonObject.getString("money"));
                goodsDetailEsppriceTv.setText("¥" + jsonObject.getString("espPrice"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.finish();
                ToastUtil.showToast(MyApplication.appContext, "数据获取失败", 0, 3);
            }

        } else {
            this.finish();
            ToastUtil.showToast(MyApplication.appContext, "数据获取失败", 0, 3);
        }
    }

    /**
     * One handler serves all three bound buttons and dispatches on the view id.
     */
    @OnClick({R.id.goods_detail_back_iv, R.id.goods_detail_popu_btn, R.id.goods_excharge_btn_tv})
    public void onViewClicked(View view) {
        String esp_name ;
        String esp_phone_number;
        String esp_address;
        switch (view.getId()) {
            case R.id.goods_detail_back_iv:
                this.finish();
                break;
            case R.id.goods_detail_popu_btn:
                JSONObject detailJsonObject;
                try {
                    // detailJson is parsed again because onCreate kept only goodsId; the popup
                    // shows welfare.content and the image of the first img entry.
                    detailJsonObject = new JSONObject(detailJson);
                    JSONObject welfareObject = detailJsonObject.getJSONObject("welfare");
                    JSONArray imgArray = detailJsonObject.getJSONArray("img");
                    welfareDetailPopup = new RulePopup(this, welfareObject.getString("content"), imgArray.getJSONObject(0).getString("image"));
                    // A freshly inflated copy of the layout is passed as the anchor view, centred
                    // with no offset.
                    View rootView = LayoutInflater.from(this).inflate(R.layout.activity_welfare_goods_detail, null);
                    welfareDetailPopup.showAtLocation(rootView, Gravity.CENTER,0,0);
                } catch (JSONException e) {
                    // A JSON error here is only logged; no popup appears and the page stays open.
                    e.printStackTrace();
                }
                break;
            case R.id.goods_excharge_btn_tv:
                // Inputs are trimmed, so a name or address made only of whitespace counts as
                // empty.
                esp_name = espNameEt.getText().toString().trim();
                esp_phone_number = espPhoneNumberEt.getText().toString().trim();
                esp_address = espAddressEt.getText().toString().trim();
                // Checks run in this order and stop at the first failure, each with its own toast:
                // login, name, phone format via AppPreferences.isPhoneNumber, address, then
                // goodsId.
                if (AppPreferences.isLogin()){
                    if (!esp_name.isEmpty()){
                        if (AppPreferences.isPhoneNumber(esp_phone_number)){
                            if (!esp_address.isEmpty()){
                                if (goodsId != -1) {
                                    // The loading popup is shown before the request starts, and
                                    // ExchangeCallback receives this activity to handle the
                                    // response.
                                    loadingDialog = AppPreferences.showLoadingDialog(this, R.layout.activity_welfare_goods_detail);
                                    // Posts the stored "token" value, goodsId and the three
                                    // shipping fields to the welfare order endpoint under
                                    // MyApplication.baseUrl.
                                    PostRequest<String> postRequest = new PostRequest<String>(MyApplication.baseUrl + "/welfareOrder/createAlipayWelfareOrder")
                                                    .params("token", AppPreferences.getString(MyApplication.appContext, "token")).params("goodsId", goodsId)
                                            .params("name", esp_name).params("phone", esp_phone_number)
                                            .params("address",esp_address);
                                    postRequest.execute(new ExchangeCallback(this));
                                } else {
                                    this.finish();
                                    ToastUtil.showToast(MyApplication.appContext, "数据错误请重试", 0, 2);
                                }
                            }else {
                                ToastUtil.showToast(MyApplication.appContext, "请输入收货地址", 0, 2);
                            }
                        }else {
                            ToastUtil.showToast(MyApplication.appContext, "请正确输入手机号码", 0, 2);
                        }
                    }else {
                        ToastUtil.showToast(MyApplication.appContext, "请输入收货人", 0, 2);
                    }
                }else{
                    // Without login the form is not checked at all; a login popup opens instead,
                    // anchored on another freshly inflated layout.
                    loginPopup = new LoginPopup(this);
                    View mview = LayoutInflater.from(this).inflate(R.layout.activity_welfare_goods_detail, null);
                    loginPopup.showAtLocation(mview, Gravity.CENTER,0,0);
                }
                break;
            default:break;
        }
    }
}
