// Stand-in for the CC live SDK's SocketEventCallback: runs when the room socket receives the
// event it was registered for.
package com.bokecc.sdk.mobile.live.common.socket.base;

public interface SocketEventCallback {

    void call(Object... args);
}
