/*
 * Turns questionnaire socket events into DWLiveListener calls, fetching details over HTTP where
 * the event carries only an id. Stop and external-publish events are parsed and posted straight to
 * the main thread. Publish and statistics events take a questionnaire id, build a
 * QuestionnaireInfoRequest or QuestionnaireStatisRequest keyed by the viewer's key, and have the
 * request callback post the result through mainHandler. fetchQuestionnaireInfo runs the same info
 * request with no id, and submitQuestionnaire reports its outcome to a QuestionnaireListener
 * directly from the request callback, not through mainHandler. Parse errors and request failures
 * are logged, and the listener is not told about them.
 */
package com.bokecc.sdk.mobile.live.common.socket.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.common.network.request.live.QuestionnaireInfoRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.QuestionnaireStatisRequest;
import com.bokecc.sdk.mobile.live.common.network.request.live.QuestionnaireSubmitRequest;
import com.bokecc.sdk.mobile.live.common.socket.SocketEventHub;
import com.bokecc.sdk.mobile.live.common.socket.base.SocketEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireSocketHandler {
    private static final String TAG = "SocketQuestionnaire";
    private static final int TIMEOUT = 10000;
    /**
     * Shared by every callback here so DWLiveListener methods run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void registerQuestionnaireStopListener(final DWLiveListener dwLiveListener,
                                                  SocketEventHub socketEventHub) {
        if (dwLiveListener != null && socketEventHub != null) {
            socketEventHub.on("questionnaire_publish_stop", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        // questionnaireId is read from the top level of the payload, not from a
                        // nested value. If it is missing, the stack trace is printed and no stop
                        // callback fires.
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        final String questionnaireId = jsonObject.getString("questionnaireId");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onQuestionnaireStop(questionnaireId);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void registerExternalQuestionnaireListener(final DWLiveListener dwLiveListener,
                                                      SocketEventHub socketEventHub, final boolean useProxy, final Viewer viewer) {
        if (dwLiveListener != null && socketEventHub != null) {
            socketEventHub.on("external_questionnaire_publish", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        // Both title and externalUrl are required; if either is missing, the event
                        // is dropped.
                        final String title = jsonObject.getString("title");
                        final String externalUrl = jsonObject.getString("externalUrl");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dwLiveListener.onExeternalQuestionnairePublish(title, externalUrl);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void fetchQuestionnaireInfo(final DWLiveListener dwLiveListener, final boolean useProxy, final Viewer viewer) {
        // Logs and returns before any request is built, so nothing is fetched when no one would
        // receive it.
        if (dwLiveListener == null) {
            ELog.e(TAG, "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        // Passes null as the questionnaire id, the same value the publish handler uses when its
        // event has no questionnaireId. The request's result arrives only through this callback.
        new QuestionnaireInfoRequest(null, viewer.getKey(), new CCRequestCallback() {
            // Helper called by onSuccess, not a callback override. A null result is dropped, so
            // the listener sees only real questionnaires.
            public void onInfoReceived(final QuestionnaireInfo info) {
                if (info != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dwLiveListener.onQuestionnairePublish(info);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the code is logged; msg is ignored and the listener gets no call.
                ELog.e(TAG, "get questionnaire info fail,code = " + code);
            }

            @Override
            public void onSuccess(Object result) {
                // onSuccess casts its result, so this request is expected to deliver a
                // QuestionnaireInfo.
                onInfoReceived((QuestionnaireInfo) result);
            }
        });
    }


    /**
     * Gathers the room id and the viewer's id, name and key into one submit request. The outcome
     * goes to listener on whatever thread runs the request callback, because it is not posted to
     * mainHandler. listener, viewer and roomInfo are used without null checks.
     */
    public void submitQuestionnaire(final SocketQuestionnaireHandler.QuestionnaireListener listener, Viewer viewer, RoomInfo roomInfo,
                                    final boolean useProxy, String answers, String anonymityName, String mobile) {
        new QuestionnaireSubmitRequest(answers, roomInfo.getId(), anonymityName, viewer.getId(),
                viewer.getName(), mobile, viewer.getKey(), new CCRequestCallback() {
            public void onSubmitted(String result) {
                listener.onSubmitResult(true, result);
            }

            @Override
            public void onFailure(int code, String msg) {
                ELog.e(TAG, "submitQuestionnaire onFailure errorCode=" + code + "&errorMsg=" + msg);
                // The listener gets false and a fixed message ("Failed to submit the
                // questionnaire!"); the server's code and msg appear only in the log.
                listener.onSubmitResult(false, "提交问卷失败！");
            }

            @Override
            public void onSuccess(Object result) {
                onSubmitted((String) result);
            }
        });
    }

    public void registerQuestionnairePublishListener(final DWLiveListener dwLiveListener,
                                                     SocketEventHub socketEventHub, final boolean useProxy, final Viewer viewer) {
        if (dwLiveListener != null && socketEventHub != null) {
            socketEventHub.on("questionnaire_publish", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        // questionnaireId is optional here. Without it, null is passed, as in
                        // fetchQuestionnaireInfo.
                        String questionnaireId = null;
                        if (jsonObject.has("questionnaireId")) {
                            questionnaireId = jsonObject.getString("questionnaireId");
                        }
                        // A new request is built for each publish event, so repeated events lead
                        // to repeated fetches.
                        new QuestionnaireInfoRequest(questionnaireId, viewer.getKey(), new CCRequestCallback() {
                            public void onInfoReceived(final QuestionnaireInfo info) {
                                if (info != null) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dwLiveListener.onQuestionnairePublish(info);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ELog.e(TAG, "get questionnaireInfo fail,code =  " + code);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                onInfoReceived((QuestionnaireInfo) result);
                            }
                        });
                    } catch (JSONException e) {
                        // Only a malformed payload reaches this catch; request failures are logged
                        // in onFailure instead.
                        ELog.e(TAG, "registQuestionnaireListener:" + e.toString());
                    }
                }
            });
        }
    }

    public void registerQuestionnaireStatisListener(final DWLiveListener dwLiveListener,
                                                    SocketEventHub socketEventHub, final boolean useProxy, final Viewer viewer) {
        if (dwLiveListener != null && socketEventHub != null) {
            socketEventHub.on("questionnaire_publish_statis", new SocketEventCallback() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jsonObject = new JSONObject(args[0].toString());
                        // Unlike the publish handler, the id is mandatory here; getString throws
                        // when it is absent, and the event is dropped after the stack trace is
                        // printed.
                        String questionnaireId = jsonObject.getString("questionnaireId");
                        new QuestionnaireStatisRequest(questionnaireId, viewer.getKey(),
                                new CCRequestCallback() {
                                    // Unlike the info path, there is no null check, so whatever
                                    // onSuccess casts, null included, is posted to
                                    // onQuestionnaireStatis.
                                    public void onStatisReceived(final QuestionnaireStatisInfo statisInfo) {
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dwLiveListener.onQuestionnaireStatis(statisInfo);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // Failure is only logged; the listener gets no statistics
                                        // call.
                                        ELog.e(TAG, "get questionnaire statis fail,code = " + code);
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        onStatisReceived((QuestionnaireStatisInfo) result);
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
