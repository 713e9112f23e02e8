/*
 * Base for HTTP requests whose string reply is parsed into T and passed to subclass hooks. execute
 * collects the URL and parameter maps from abstract getters and sends a GET or POST with this
 * object as listener. finishTask routes a reply: an HTTP 200 goes to onRequestSuccess, which
 * converts the string with Gson using getResultType and calls deliverSuccess. Other codes and any
 * parse error become an ApiError for onFailure. A cancel calls resetState.
 */
package com.bokecc.sdk.mobile.live.manager.common.requset;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.manager.common.base.Converter;
import com.bokecc.sdk.mobile.live.manager.common.base.GsonConverterFactory;
import com.bokecc.sdk.mobile.live.manager.common.requset.ApiModels.ApiError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class ApiRequest<T> extends CallbackBaseRequest<T> implements RequestListener {

    /**
     * getMethod is compared only with METHOD_POST, so any other value, not just METHOD_GET, is
     * sent as a GET.
     */
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MethodType {
    }

    public ApiRequest(ResponseCallback<T> callback) {
        super(callback);
    }

    public void execute() {
        HashMap<String, Object> queryParams = this.getQueryParams();
        // Null maps from subclasses are swapped for empty ones, so onPost and onGet never get null
        // parameters.
        if (queryParams == null) {
            queryParams = new HashMap<>();
        }

        HashMap<String, Object> bodyParams = this.getBodyParams();
        if (bodyParams == null) {
            bodyParams = new HashMap<>();
        }

        String url = this.getUrl();
        // A null or empty URL throws at once, and nothing is sent.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("url is empty");
        } else {
            // Body parameters are used only for POST and are dropped on a GET.
            if (getMethod() == METHOD_POST) {
                this.onPost(url, queryParams, bodyParams, this);
            } else {
                this.onGet(url, queryParams, this);
            }

        }
    }

    @Override
    protected Map<String, Object> getRequestHeaders() {
        // A subclass may return null headers; an empty map is returned in that case.
        HashMap<String, Object> headers = this.getHeaders();
        if (headers != null) {
            return headers;
        }
        return new HashMap<>();
    }

    public abstract void onFailure(ApiError result);

    public abstract void deliverSuccess(T result);

    public abstract int getMethod();

    public abstract String getUrl();

    public abstract HashMap<String, Object> getHeaders();

    public abstract HashMap<String, Object> getQueryParams();

    public abstract HashMap<String, Object> getBodyParams();

    public abstract Type getResultType();

    public abstract void resetState();

    @Override
    public void onRequestFailed(int resultCode, String resultMessage) {
        // The numeric code becomes the error code string, for example 404 gives "404".
        ApiError apiError = new ApiError("" + resultCode, resultMessage);
        onFailure(apiError);
    }

    @Override
    public void onRequestSuccess(Object json) {
        try {
            // Any body that is not a String fails this cast and is reported through the catch
            // below.
            String jsonString = (String)json;

            // A null or empty body counts as success with a null result, and it is never parsed.
            if(TextUtils.isEmpty(jsonString)) {
                deliverSuccess(null);
                return;
            }

            Type type = getResultType();
            if (type == null) {
                throw new IllegalArgumentException("please override type method and return correct type of data bean!!!");
            }

            // A new factory and a default Gson are built for every response.
            Converter<String, T> gsonStringConverter = (Converter<String, T>) GsonConverterFactory.create().stringConverter(type);
            T result = gsonStringConverter.convert(jsonString);

            deliverSuccess(result);

        } catch (Exception e) {
            // Every exception here is reported with code "-1" and the exception message, including
            // a missing type, a parse error, or an exception thrown inside deliverSuccess itself.
            e.printStackTrace();
            ApiError apiError = new ApiError("-1", e.getMessage());

            onFailure(apiError);
        }
    }

    @Override
    protected void finishTask(Object body) throws Exception {
        if (httpCode == 200) {
            this.onRequestSuccess(body);
        } else if (body instanceof JSONObject) {
            ApiError apiError = new ApiError((JSONObject) body);
            onFailure(apiError);
        } else {
            try {
                JSONObject json = new JSONObject((String) body);
                ApiError apiError = new ApiError(json);
                onFailure(apiError);
            } catch (Exception e) {
                // If the body is not valid JSON, the error carries only the HTTP code, for example
                // "500", with a generic message.
                ApiError apiError = new ApiError(httpCode + "", "http unknown error");
                onFailure(apiError);
            }
        }
    }

    @Override
    protected Object parserTask(String str) throws Exception {
        // Any string passed here sets httpCode to 200 and is returned unparsed. A later finishTask
        // on this object therefore takes the success path unless httpCode is set again.
        httpCode = 200;
        return str;
    }

    @Override
    public Object onParserBody(JSONObject json) throws Exception {
        return json;
    }

    @Override
    public void onRequestCancel() {
        // A cancel reaches no callback; it only lets the subclass clear its own state.
        resetState();
    }

    @Override
    public boolean onHandleCode(int resultCode, String resultMessage, Object json) {
        // Returns false for every code and message.
        return false;
    }
}
