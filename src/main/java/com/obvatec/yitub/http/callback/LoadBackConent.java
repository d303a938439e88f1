package com.obvatec.yitub.http.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of OkHttpManager.postRequest, all on the main thread. T is the bean the body is read
 * into: callers write an anonymous subclass, whose type argument OkHttpManager reads.
 */
public abstract class LoadBackConent<T> {

    /** The request did not reach the server or no answer came back. */
    protected abstract void onFailure(Call call, IOException e);

    /** A 2xx answer whose body was read into t. */
    protected abstract void onSuccess(Call call, Response response, T t);

    /** Every answer, first; the body has already been read. */
    protected abstract void onResponse(Response response);

    /** An answer with a non-2xx status, or a body that is not a T. */
    protected abstract void onEror(Call call, int statusCode, Exception e);

    /** OkHttpManager's way in when no answer came: onFailure. */
    public final void deliverFailure(Call call, IOException e) {
        onFailure(call, e);
    }

    /**
     * OkHttpManager's way in with an answer: onResponse, then onEror when error is set, else
     * onSuccess with t.
     */
    public final void deliverResponse(Call call, Response response, T t, Exception error) {
        onResponse(response);
        if (error != null) {
            onEror(call, response.code(), error);
        } else {
            onSuccess(call, response, t);
        }
    }
}
