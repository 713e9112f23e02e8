/*
 * Connects question-and-answer socket events to a DWLiveListener and sends the viewer's own
 * questions out over the socket. Each register method subscribes one callback to a named event on
 * the SocketEventHub, parses the JSON payload on the thread that delivered the event, and posts
 * the listener call to the main looper through the shared mainHandler. Every incoming callback,
 * and sendQuestion too, reads templateInfo's QA view flag when it runs rather than at
 * registration, so a template switched to "0" silences all of them without unregistering.
 * Registration is skipped without any message when the listener, hub or template is null.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.socket.SocketEventHub;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventCallback;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public final class QaSocketHandler {
    private static final String TAG = "SocketQaHandler";
    /**
     * QA view value meaning Q&A is turned off; putting the constant first in equals means a null
     * view counts as enabled instead of throwing.
     */
    private static final String QA_VIEW_DISABLED = "0";
    /**
     * Text passed to onInformation when sendQuestion refuses to send because Q&A is turned off.
     */
    private static final String NO_PERMISSION_MESSAGE = "您没有提问的权限";

    /**
     * Listener methods are posted here so they run on the main thread, whichever thread the socket
     * event arrived on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void registerPublishQuestionListener(
            final DWLiveListener dwLiveListener, SocketEventHub socketEventHub, final TemplateInfo templateInfo) {
        if (checkListenerRegist(dwLiveListener, socketEventHub, templateInfo)) {
            socketEventHub.on("publish_question", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    // The flag is read per event, so it reflects the template's current state, not
                    // its state at registration.
                    if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
                        return;
                    }
                    try {
                        // The payload's "value" field is itself a JSON string, so it is parsed a
                        // second time; for example {"value":"{\"questionId\":\"q1\"}"} yields
                        // "q1". A missing key throws JSONException, which is logged, and the event
                        // is dropped.
                        JSONObject data = new JSONObject(args[0].toString());
                        JSONObject value = new JSONObject(data.getString("value"));
                        final String questionId = value.getString("questionId");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onPublishQuestion(questionId);
                            }
                        });
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    public void registerAnswerListener(final DWLiveListener dwLiveListener,
                                       SocketEventHub socketEventHub, final TemplateInfo templateInfo, final Viewer viewer) {
        if (checkListenerRegist(dwLiveListener, socketEventHub, templateInfo) && viewer != null) {
            socketEventHub.on("answer", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
                        return;
                    }
                    try {
                        // Unlike publish_question, args[0] is cast to String and "value" is read
                        // as a nested object, not as a string. A missing isPrivate or
                        // questionUserId field ends in the catch block and the answer is dropped.
                        JSONObject jsonObject = new JSONObject((String) args[0]);
                        JSONObject value = jsonObject.getJSONObject("value");
                        // private answers only go to the viewer who asked the question
                        if (value.getInt("isPrivate") == 1
                                && !viewer.getId().equals(value.getString("questionUserId"))) {
                            return;
                        }
                        // Answer is built from the whole message, not only from its value object.
                        final Answer answer = new Answer(jsonObject);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onAnswer(answer);
                            }
                        });
                    } catch (JSONException e) {
                        Log.e(TAG, "" + e);
                    }

                }
            });
        }
    }

    public void sendQuestion(DWLiveListener dwLiveListener, SocketEventHub socketEventHub,
                             TemplateInfo templateInfo, Viewer viewer, String content) throws JSONException {
        // The flag is checked before viewer is read. When Q&A is off, nothing is emitted and the
        // listener, if there is one, is told why.
        if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
            if (dwLiveListener != null) {
                dwLiveListener.onInformation(NO_PERMISSION_MESSAGE);
            }
            return;
        }
        // Builds {"action":"question","value":{"userId","userName","content"}} and emits it on the
        // "question" event as a single string argument.
        JSONObject jsonObject = new JSONObject();
        JSONObject value = new JSONObject();
        value.put("userId", viewer.getId());
        value.put("userName", viewer.getName());
        value.put("content", content);
        jsonObject.put("value", value);
        jsonObject.put("action", "question");
        socketEventHub.emit("question", new Object[]{jsonObject.toString()});
    }

    public void registerQuestionListener(final DWLiveListener dwLiveListener,
                                         SocketEventHub socketEventHub, final TemplateInfo templateInfo) {
        if (checkListenerRegist(dwLiveListener, socketEventHub, templateInfo)) {
            socketEventHub.on("question", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    if (QA_VIEW_DISABLED.equals(templateInfo.getQaView())) {
                        return;
                    }
                    // q stays null when parsing fails, so nothing is posted for a malformed
                    // message.
                    Question q = null;
                    try {
                        JSONObject jsonObject = new JSONObject((String) args[0]);
                        q = new Question(jsonObject);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    if (q != null) {
                        // Copied to a final local so the anonymous Runnable can capture it.
                        final Question question = q;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onQuestion(question);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Common guard for the register methods. registerAnswerListener also requires a non-null
     * viewer, because private answers are filtered by viewer id.
     */
    private boolean checkListenerRegist(DWLiveListener dwLiveListener, SocketEventHub socketEventHub,
                                        TemplateInfo templateInfo) {
        return dwLiveListener != null && socketEventHub != null && templateInfo != null;
    }
}
