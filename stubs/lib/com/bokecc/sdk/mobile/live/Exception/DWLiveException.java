// Stand-in for the CC live SDK's DWLiveException: a failed live request, with its message.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
