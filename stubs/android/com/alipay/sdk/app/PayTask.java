// Stand-in for the Alipay SDK's PayTask: billing is not rebuilt, so a payment answers unpaid ("6001")
// unless a test sets testResultStatus (e.g. "9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String testResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testResultStatus != null ? testResultStatus : "6001");
        result.put("result", "");
        result.put("memo", testResultStatus != null ? "" : "billing is not available here");
        return result;
    }
}
