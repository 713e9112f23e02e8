// Part of the stand-ins for the CC live SDK's questionnaire requests (QuestionnaireInfoRequest,
// QuestionnaireStatisRequest, QuestionnaireSubmitRequest): sends one request to the questionnaire
// service over OkHttp and hands the answer to a CCRequestCallback on the OkHttp thread. The
// service lives on the app's API host (the api.base setting redirects it like every app request).
package com.bokecc.sdk.mobile.live.common.network.request.live;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.nortetia.jy.model.RxJavaDataImp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class QuestionnaireCall {

    static final String BASE = "http://api.edu-app.example/stu-center/live/questionnaire/";

    private static OkHttpClient client;

    interface Parser {
        Object parse(String body) throws JSONException;
    }

    /**
     * Reads the body as a JSON object.
     */
    static JSONObject json(String body) throws JSONException {
        return new JSONObject(body);
    }

    private QuestionnaireCall() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = RxJavaDataImp.withApiBase(new OkHttpClient.Builder()).build();
        }
        return client;
    }

    /**
     * A 2xx answer whose body the parser accepts goes to onSuccess; any other answer goes to
     * onFailure with the HTTP code, and a failed connection or unparsable body with -1.
     */
    static void send(Request request, final Parser parser, final CCRequestCallback callback) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        callback.onFailure(response.code(), text);
                        return;
                    }
                    result = parser.parse(text);
                } catch (IOException | JSONException e) {
                    callback.onFailure(-1, String.valueOf(e.getMessage()));
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }
}
