/*
 * toPayString cleans the order string before it is passed to the payment SDK.
 */
package com.nortetia.jy.util;

/**
 * Value clean-up before a value is handed to a payment SDK.
 */
public class ValueUtils {

    /**
     * Turns the order string from the pay reply into the plain "key=value&amp;key=value" form the
     * Alipay SDK signs against: null becomes "", surrounding blanks and quotes are dropped and
     * HTML-escaped ampersands ("&amp;amp;") are restored.
     */
    public static String toPayString(String value) {
        if (value == null) {
            return "";
        }
        String result = value.trim();
        // The length check keeps a lone quote from being treated as both ends, e.g.
        // "\"a=1&amp;b=2\"" → a=1&b=2.
        if (result.length() >= 2 && result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        // Unescaping runs after the quotes are removed; a string without "&amp;" is returned with
        // only its blanks and quotes removed.
        return result.replace("&amp;", "&");
    }
}
