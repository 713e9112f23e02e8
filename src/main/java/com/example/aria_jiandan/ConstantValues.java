/*
 * Holds two public compile-time integer constants, firstValue 1 and secondValue 2.
 */
package com.example.aria_jiandan;

public class ConstantValues {

    public static final int firstValue = 1;
    public static final int secondValue = 2;
}
