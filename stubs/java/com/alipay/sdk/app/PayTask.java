// Plain stand-in for Alipay's PayTask (not served). Payment stays in force: it answers unpaid ("6001", cancelled)
// unless a test's own call of answerPaidForTest(true) makes it answer paid ("9000") for the order it was handed.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes the following payments succeed (true) or be cancelled (false). */
    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /** orderInfo is the server's order string, "out_trade_no=N&total_amount=A". */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
            return result;
        }
        Map<String, String> order = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                + order.get("out_trade_no") + "\",\"total_amount\":\"" + order.get("total_amount") + "\"}}");
        result.put("memo", "");
        return result;
    }
}
