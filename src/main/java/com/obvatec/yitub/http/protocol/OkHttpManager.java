package com.obvatec.yitub.http.protocol;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obvatec.yitub.http.callback.LoadBackConent;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client: form posts whose JSON answer is read into the caller's bean, with the
 * callbacks on the main thread. HttpLib shares its OkHttpClient.
 * <p>
 * When the system property {@code yitub.server} is set (e.g. http://127.0.0.1:8080), every request
 * goes to that server instead, keeping its path and query. It is read on every request.
 */
public class OkHttpManager {

    /** Names the server that takes every request in place of the hosts in the code. */
    public static final String SERVER_PROPERTY = "yitub.server";

    private static OkHttpManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private OkHttpManager() {
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The url as it is, or, when yitub.server is set, with that server's scheme, host and port.
     */
    static HttpUrl resolve(String url) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(server.trim());
        return target.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }

    /**
     * Posts params as a form (each value as String.valueOf). On the main thread: onResponse, then
     * onSuccess with the body read into T, or onEror for a non-2xx status or a body that is not a
     * T; onFailure when no answer came.
     */
    public <T> void postRequest(String url, final LoadBackConent<T> callback, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder()
                .url(resolve(url))
                .post(form.build())
                .build();
        final Type type = beanType(callback);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliverFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                Exception error = null;
                T bean = null;
                if (!response.isSuccessful()) {
                    error = new IOException("HTTP " + response.code());
                } else {
                    try {
                        bean = gson.fromJson(body, type);
                        if (bean == null) {
                            error = new IOException("empty body");
                        }
                    } catch (RuntimeException e) {
                        error = e;
                    }
                }
                final Exception failure = error;
                final T result = bean;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliverResponse(call, response, result, failure);
                    }
                });
            }
        });
    }

    /** T of the caller's LoadBackConent subclass. */
    private static Type beanType(LoadBackConent<?> callback) {
        Type superclass = callback.getClass().getGenericSuperclass();
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
