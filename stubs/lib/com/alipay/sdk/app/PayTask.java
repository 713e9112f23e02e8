/*
 * A plain stand-in for a billing service: Alipay's PayTask (com.alipay.sdk:alipaysdk-android), whose
 * served SDK contacts Alipay's own servers. It takes no payment and answers unpaid (resultStatus
 * 6001, cancelled by the user) unless a test's own call to answerPaidForTest() makes the next
 * payV2 call answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers paid. */
    public static synchronized void answerPaidForTest() {
        answerPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = answerPaid;
        answerPaid = false;
        return paid;
    }

    /** The result keys of the real SDK: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Alipay's payV2 runs its payment flow and blocks until done; this stub ignores both
        // arguments and answers at once.
        boolean paid = takePaid();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
