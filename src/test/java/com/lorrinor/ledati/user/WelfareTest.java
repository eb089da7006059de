/*
 * Tests the welfare tab as a user reaches it from MainActivity, then the goods detail screen and
 * its order form, against the test server. Detail screens are built either from a row tap on the
 * list or from a goods entry fetched straight from the server and passed in as the "data" extra.
 * Orders go through order(), which fills the form and taps exchange, with the result read from the
 * toast. The @After hook sets PayTask back to unpaid so the priced-goods test starts with payments
 * failing.
 */
package com.lorrinor.ledati.user;

import android.content.Intent;
import android.os.Looper;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.lorrinor.ledati.MainActivity;
import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.TestSupport;
import com.lorrinor.ledati.welfare.activity.WelfareGoodsDetailActivity;
import com.lorrinor.ledati.welfare.fragment.WelfareFragment;

import app.welfare.adapter.WelfareAdapter;
import common.util.AppPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.lorrinor.ledati.TestSupport.waitFor;
import static com.lorrinor.ledati.user.AccountTest.tap;
import static com.lorrinor.ledati.user.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare tab: the goods list, a goods detail and its order. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
        AccountTest.phones = 1300;
    }

    @After
    public void unpaid() {
        PayTask.answerPaidForTest(false);
    }

    static WelfareGoodsDetailActivity detail(int index) throws Exception {
        // Fetches the goods list from the server and passes entry index as a JSON string in the
        // "data" extra, matching how the detail screen is opened from the list.
        String goods = TestSupport.call("/welfareList/getWelfareList", "").getJSONArray("data").getString(index);
        Intent intent = new Intent(MyApplication.appContext, WelfareGoodsDetailActivity.class).putExtra("data", goods);
        return Robolectric.buildActivity(WelfareGoodsDetailActivity.class, intent).setup().get();
    }

    /**
     * Fills name, phone and address, then taps exchange; each check runs in that order, so only
     * the first failing field is reported.
     */
    static void order(WelfareGoodsDetailActivity activity, String name, String phone, String address) {
        activity.espNameEt.setText(name);
        activity.espPhoneNumberEt.setText(phone);
        activity.espAddressEt.setText(address);
        tap(activity.goodsExchargeBtnTv);
    }

    @Test
    public void listLoadsOnOpenAndGoodsOpensDetail() {
        // opened as a user opens it: the main screen's fourth tab, "福利"
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((LinearLayout) host.navigationBar.getChildAt(1)).getChildAt(3));
        // Keeps the last WelfareFragment found; if none is present it stays null and the waits
        // below fail.
        WelfareFragment fragment = null;
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            if (tab instanceof WelfareFragment) {
                fragment = (WelfareFragment) tab;
            }
        }
        // Copied into a local that is never reassigned so the lambdas can use it.
        WelfareFragment welfare = fragment;
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms so posted and delayed UI work runs
            // while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return welfare.welfareFragmentRv.getChildCount() > 0;
        });
        assertEquals(4, welfare.welfareAdapter.getItemCount());
        // Each pull waits for a different adapter instance with rows shown, which proves a new
        // load replaced the list rather than the old rows remaining.
        for (int pull = 0; pull < 2; pull++) {
            // pulling the list down loads it again and still shows the goods
            WelfareAdapter shown = welfare.welfareAdapter;
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return welfare.welfareFragmentRefreshLayout.autoRefresh();
            });
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return welfare.welfareAdapter != shown && welfare.welfareFragmentRv.getChildCount() > 0;
            });
        }
        // Row 1 opens the second goods; its title and price 3000 come from the server's list.
        welfare.welfareFragmentRv.getChildAt(1).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        WelfareGoodsDetailActivity detail = Robolectric.buildActivity(WelfareGoodsDetailActivity.class, intent).setup().get();
        assertEquals("环保水杯", detail.goodsDetailTitleTv.getText().toString());
        assertEquals("3000", detail.goodsDetailPriceTv.getText().toString());
        tap(detail.goodsDetailPopuBtn);
        assertTrue(detail.welfareDetailPopup.isShowing());
        assertEquals(2, detail.welfareDetailPopup.rulesContainer.getChildCount());
    }

    @Test
    public void pointsGoodsRefusedWhenShortThenOrderedAtOnce() throws Exception {
        AccountTest.login();
        // Goods 1 costs more points than the new account holds, so the first order is refused.
        WelfareGoodsDetailActivity activity = detail(1);
        order(activity, "张三", "13912345678", "北京市");
        waitFor(() -> "积分不足".equals(toast()));
        // 6000 points bought; the payment notice credits them
        String token = AppPreferences.getString(activity, "token");
        String payment = TestSupport.call("/gradeOrder/createAlipayGradeOrder", "gradeId=2&token=" + token).getString("data");
        // The part of the payment string before its first '&' is sent as outTradeNo to the test
        // notify endpoint.
        TestSupport.call("/test/payNotify", "outTradeNo=" + payment.substring(13, payment.indexOf('&')));
        order(activity, "张三", "13912345678", "北京市");
        waitFor(() -> "提交兑换成功".equals(toast()));
    }

    @Test
    public void pricedGoodsFailsUnpaidAndSucceedsPaid() throws Exception {
        AccountTest.login();
        // Goods 2 is paid for with money, so the order goes through PayTask.
        WelfareGoodsDetailActivity activity = detail(2);
        order(activity, "张三", "13912345678", "北京市");
        waitFor(() -> "支付失败".equals(toast()));
        PayTask.answerPaidForTest(true);
        order(activity, "张三", "13912345678", "北京市");
        waitFor(() -> "支付成功,在3日内安排发货".equals(toast()));
    }

    @Test
    public void orderInputIsChecked() throws Exception {
        // Without a login, the order tap shows the login popup.
        WelfareGoodsDetailActivity activity = detail(1);
        order(activity, "张三", "13912345678", "北京市");
        assertTrue(activity.loginPopup.isShowing());
        // Only isLogin is set; the field checks below run locally, so their toasts are asserted
        // without waiting.
        AppPreferences.putBoolean(activity, "isLogin", true);
        order(activity, "", "13912345678", "北京市");
        assertEquals("请输入收货人", toast());
        // A ten-digit number fails the phone check.
        order(activity, "张三", "1391234567", "北京市");
        assertEquals("请正确输入手机号码", toast());
        order(activity, "张三", "13912345678", "");
        assertEquals("请输入收货地址", toast());
    }
}
