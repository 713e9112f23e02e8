// Stand-in for the CC live SDK's SocketQuestionnaireHandler; only its submit-result listener.
package com.bokecc.sdk.mobile.live.socket;

public final class SocketQuestionnaireHandler {

    private SocketQuestionnaireHandler() {
    }

    public interface QuestionnaireListener {
        void onSubmitResult(boolean success, String message);
    }
}
