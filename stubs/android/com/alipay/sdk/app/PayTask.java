// Stand-in for Alipay's payment SDK com.alipay.sdk.app.PayTask. No Alipay app or service is
// reachable here, so every payment answers unpaid (resultStatus 6001, the user left the payment).
// Only a test's own call (setResultForTest) can make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> resultForTest;

    public PayTask(Activity activity) {
    }

    /** Blocks like the real SDK would until the payment UI returns; here it returns at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (resultForTest != null) {
            return new HashMap<>(resultForTest);
        }
        // The real SDK returns Alipay's actual outcome; this stub answers 6001 unless a test has
        // set an answer.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    /** For tests only: the answer of later payV2 calls (null restores the unpaid answer). */
    public static void setResultForTest(Map<String, String> result) {
        resultForTest = result;
    }
}
