// Stand-in for the CC SDK's HdErrorCode: the error codes HdHuodeException carries, each with its
// int value. No caller names a code, so none is declared.
package com.bokecc.download;

public enum HdErrorCode {
    ;

    private final int value;

    HdErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
