// Stand-in for the CC live SDK's QuestionnaireInfoRequest: fetches a questionnaire (the latest
// published one when the id is null) for the viewer with the given key, as soon as it is built.
// The callback gets a QuestionnaireInfo.
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;

import org.json.JSONException;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class QuestionnaireInfoRequest {

    public QuestionnaireInfoRequest(String questionnaireId, String viewerKey, CCRequestCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(QuestionnaireCall.BASE + "info").newBuilder();
        if (questionnaireId != null) {
            url.addQueryParameter("questionnaireId", questionnaireId);
        }
        if (viewerKey != null) {
            url.addQueryParameter("key", viewerKey);
        }
        QuestionnaireCall.send(new Request.Builder().url(url.build()).get().build(),
                new QuestionnaireCall.Parser() {
                    @Override
                    public Object parse(String body) throws JSONException {
                        return new QuestionnaireInfo(QuestionnaireCall.json(body));
                    }
                }, callback);
    }
}
