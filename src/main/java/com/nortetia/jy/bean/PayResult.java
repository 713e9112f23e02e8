/*
 * Copies the three known entries of the Alipay result map into fields once, at construction, and
 * exposes them read-only. All other keys are ignored.
 */
package com.nortetia.jy.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay PayTask.payV2 call. The SDK returns a map with the keys resultStatus
 * ("9000" paid, "8000" being processed, "6001" cancelled by the user, "6002" network error,
 * "4000" failed), result (the signed result string) and memo (a description). A missing key
 * leaves its value null; a null map leaves all three null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly and case-sensitively, and unknown keys fall through every
        // branch.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            // TextUtils.equals accepts a null key, so an entry with a null key is skipped instead
            // of causing a failure.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
