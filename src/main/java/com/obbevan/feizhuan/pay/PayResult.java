/*
 * Wraps the raw result map and copies three of its entries into fields when parseResult runs.
 */
package com.obbevan.feizhuan.pay;

import java.util.Map;

/**
 * Result map returned by the Alipay SDK's payV2; "9000" in resultStatus means paid.
 */
public class PayResult {
    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Must run before getResultStatus, which otherwise returns null. With a null map, every field
     * stays null.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        // A key that is missing from the map also leaves its field null, because Map.get returns
        // null for it.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
