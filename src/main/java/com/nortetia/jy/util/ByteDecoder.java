/*
 * Turns a byte array, or a slice of it, into a string in the named charset.
 */
package com.nortetia.jy.util;

import java.io.UnsupportedEncodingException;

public class ByteDecoder {
    public static String decode(final byte[] input, final int offset, final int length,
                                final String charset) {
        Preconditions.checkNotEmpty(input, "Input");
        Preconditions.checkNotEmpty(charset, "Charset");
        // An unsupported charset name falls back to the platform default charset rather than
        // failing.
        try {
            return new String(input, offset, length, charset);
        } catch (UnsupportedEncodingException ignore) {
            return new String(input, offset, length);
        }
    }

    public static String decodeAll(final byte[] input, final String charset) {
        Preconditions.checkNotEmpty(input, "Input");
        return decode(input, 0, input.length, charset);
    }
}
