// Stand-in for the payment SDK's PayTask (billing service, not served): answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes no payment. Every order is answered as not completed (6001), unless a test has called
 * setPaidForTest(true).
 */
public class PayTask {

    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once and ignores isShowPayLoading; the real payV2 blocks while the user pays and
     * must run off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "处理成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        }
        return result;
    }

    /** Test hook: whether later payV2 calls answer paid (false by default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
