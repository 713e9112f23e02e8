/*
 * Argument checks that throw IllegalArgumentException with the given message plus " may not be
 * null" or " may not be empty". Otherwise they return the argument, so a check can wrap an
 * assignment.
 */
package com.nortetia.jy.util;

import android.text.TextUtils;

public class Preconditions {

    /**
     * 验证在对象不为null
     *
     * @param ref          对象实例
     * @param errorMessage 错误信息
     * @param <T>          对象类型
     * @return 对象实例
     */

    public static <T> T checkNotNull(final T ref, final String errorMessage) {
        if (ref == null) {
            throw new IllegalArgumentException(errorMessage + " may not be null");
        }
        return ref;

    }


    /**
     * 验证 字符串为null  or  empty
     *
     * @param ref          字符串实例
     * @param errorMessage 错误信息
     * @param <T>          字符串类型
     * @return 对象实例
     */
    public static <T extends CharSequence> T checkNotEmpty(final T ref, final String errorMessage) {
        if (ref == null) {
            throw new IllegalArgumentException(errorMessage + " may not be null");
        }

        // Null is tested first so the two failures get different messages. TextUtils.isEmpty then
        // rejects a zero-length sequence, while whitespace-only text passes.
        if (TextUtils.isEmpty(ref)) {
            throw new IllegalArgumentException(errorMessage + " may not be empty");
        }

        return ref;

    }

    /**
     * 验证 字节数组为null  or  empty
     */
    public static byte[] checkNotEmpty(final byte[] ref, final String errorMessage) {
        if (ref == null) {
            throw new IllegalArgumentException(errorMessage + " may not be null");
        }
        // A zero-length array fails the same way as an empty string.
        if (ref.length == 0) {
            throw new IllegalArgumentException(errorMessage + " may not be empty");
        }
        return ref;
    }


}
