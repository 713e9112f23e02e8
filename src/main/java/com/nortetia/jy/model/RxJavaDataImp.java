/*
 * Sends HTTP requests through one shared OkHttpClient and delivers each reply through RxJava. send
 * runs the call on the IO scheduler and passes the body to the caller's Observer on the Android
 * main thread. The GET and POST methods turn their maps into a query or a form, request adds the
 * header map, and every request passes the api.base interceptor. A non-2xx reply reaches the
 * observer's onError as an IOException, as does a network failure; on success the observer gets a
 * body already read into memory.
 */
package com.nortetia.jy.model;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.nortetia.jy.base.BaseActivity;
import com.nortetia.jy.base.BaseApp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's road to its backend: each call sends one request with OkHttp on an IO thread and hands
 * the reply body to the observer on the main thread. Header maps become request headers, the
 * other map the query (GET) or form fields (POST).
 */
public class RxJavaDataImp {

    private static final String UPLOAD_URL = "https://student.api.edu-platform.example/stu-center/public/upload";

    private static OkHttpClient client;

    /**
     * Built on first use and shared afterwards; synchronized so two threads never build two
     * clients.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = withApiBase(new OkHttpClient.Builder())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Adds the rewrite that the system property api.base asks for: when it is set (for example
     * http://127.0.0.1:8080), every request keeps its path and query and goes to that base.
     */
    public static OkHttpClient.Builder withApiBase(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Read on every request, so changing the property redirects later calls without a
                // new client.
                String base = System.getProperty("api.base");
                if (base == null || base.isEmpty()) {
                    return chain.proceed(request);
                }
                HttpUrl to = HttpUrl.get(base);
                HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });
    }

    public void getData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        getData(url, null, params, observer);
    }

    public void getData(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url on the caller's thread,
        // before anything is sent.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Query parameters already in url are kept and these are appended. Values go
                // through String.valueOf, so a null value is sent as the text null.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(request(builder.build().toString(), headers).get().build(), observer);
    }

    public void getDataH(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        getData(url, headers, null, observer);
    }

    public void postDatas(String url, Map<String, Object> headers, Map<String, Object> body, Observer<ResponseBody> observer) {
        FormBody.Builder form = new FormBody.Builder();
        if (body != null) {
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                // FormBody encodes each field; values become text through String.valueOf, as for
                // queries.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(request(url, headers).post(form.build()).build(), observer);
    }

    public void postData(String url, Map<String, Object> headers, Map<String, Object> body, Observer<ResponseBody> observer) {
        // Same as postDatas: a form POST built from body.
        postDatas(url, headers, body, observer);
    }

    /**
     * Uploads one file for the logged-in student (Authorization header); the reply carries the
     * stored file's URL.
     */
    public void uploadFile(String type, MultipartBody.Part file, Observer<ResponseBody> observer) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addPart(file)
                .build();
        send(request(UPLOAD_URL, BaseActivity.returnToken(BaseApp.mContext)).post(body).build(), observer);
    }

    private static Request.Builder request(String url, Map<String, Object> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                // Header entries with a null value are skipped, and header replaces any earlier
                // value with the same name.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder;
    }

    private static void send(final Request request, Observer<ResponseBody> observer) {
        Observable.fromCallable(() -> {
            // try-with-resources closes the response even when the status check throws.
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // Turns a non-2xx status into onError on the observer, just like a network
                    // failure.
                    throw new IOException("HTTP " + response.code());
                }
                // read here, off the main thread, so the observer only touches memory
                ResponseBody body = response.body();
                // A new in-memory body that stays readable after the response closes; a large
                // reply is held whole in memory.
                return ResponseBody.create(body.contentType(), body.bytes());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
