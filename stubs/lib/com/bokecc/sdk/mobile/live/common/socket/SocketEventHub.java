// Stand-in for the CC live SDK's SocketEventHub, the room socket's event hub. Handlers register
// callbacks with on(); an incoming event (dispatch) runs every callback registered for it, in
// registration order, on the thread that delivers the event. The stand-in has no server
// connection: emit() plays the server's part and delivers the event back to this room, the way
// the room server relays a viewer's message to the room.
package com.bokecc.sdk.mobile.live.common.socket;

import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketEventHub {

    private final Map<String, List<SocketEventCallback>> callbacks = new HashMap<>();

    public void on(String event, SocketEventCallback callback) {
        if (event == null || callback == null) {
            return;
        }
        synchronized (callbacks) {
            List<SocketEventCallback> list = callbacks.get(event);
            if (list == null) {
                list = new ArrayList<>();
                callbacks.put(event, list);
            }
            list.add(callback);
        }
    }

    /**
     * Sends an event to the room.
     */
    public void emit(String event, Object[] args) {
        dispatch(event, args);
    }

    /**
     * Delivers an event received by the room socket to the callbacks registered for it. Returns
     * how many callbacks ran.
     */
    public int dispatch(String event, Object... args) {
        List<SocketEventCallback> targets;
        synchronized (callbacks) {
            List<SocketEventCallback> list = callbacks.get(event);
            if (list == null) {
                return 0;
            }
            targets = new ArrayList<>(list);
        }
        for (SocketEventCallback callback : targets) {
            callback.call(args);
        }
        return targets.size();
    }
}
