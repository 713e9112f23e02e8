// Stand-in for the CC live SDK's QuestionnaireStatisRequest: fetches the statistics of a
// questionnaire as soon as it is built. The callback gets a QuestionnaireStatisInfo.
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import org.json.JSONException;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class QuestionnaireStatisRequest {

    public QuestionnaireStatisRequest(String questionnaireId, String viewerKey, CCRequestCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(QuestionnaireCall.BASE + "statis").newBuilder();
        url.addQueryParameter("questionnaireId", questionnaireId);
        if (viewerKey != null) {
            url.addQueryParameter("key", viewerKey);
        }
        QuestionnaireCall.send(new Request.Builder().url(url.build()).get().build(),
                new QuestionnaireCall.Parser() {
                    @Override
                    public Object parse(String body) throws JSONException {
                        return new QuestionnaireStatisInfo(QuestionnaireCall.json(body));
                    }
                }, callback);
    }
}
