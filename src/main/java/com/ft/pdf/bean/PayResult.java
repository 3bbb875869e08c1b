/*
 * Copies two entries from the payment result map; a null map or a missing key leaves that value
 * null.
 */
package com.ft.pdf.bean;

import java.util.Map;

/**
 * Result map of an Alipay payment; "9000" in resultStatus means paid.
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            memo = rawResult.get("memo");
        }
    }

    /**
     * May be null, so compare with the constant on the left.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
