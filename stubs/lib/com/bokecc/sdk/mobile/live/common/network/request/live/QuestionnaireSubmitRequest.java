// Stand-in for the CC live SDK's QuestionnaireSubmitRequest: posts a viewer's answers as soon as
// it is built. The callback gets the service's answer text.
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;

import okhttp3.FormBody;
import okhttp3.Request;

public class QuestionnaireSubmitRequest {

    public QuestionnaireSubmitRequest(String answers, String roomId, String anonymityName, String viewerId,
                                      String viewerName, String mobile, String viewerKey, CCRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        add(form, "answers", answers);
        add(form, "roomId", roomId);
        add(form, "anonymityName", anonymityName);
        add(form, "viewerId", viewerId);
        add(form, "viewerName", viewerName);
        add(form, "mobile", mobile);
        add(form, "key", viewerKey);
        QuestionnaireCall.send(new Request.Builder().url(QuestionnaireCall.BASE + "submit").post(form.build()).build(),
                new QuestionnaireCall.Parser() {
                    @Override
                    public Object parse(String body) {
                        return body;
                    }
                }, callback);
    }

    private static void add(FormBody.Builder form, String name, String value) {
        if (value != null) {
            form.add(name, value);
        }
    }
}
