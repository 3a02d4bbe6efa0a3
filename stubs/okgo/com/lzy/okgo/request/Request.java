/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.request.Request): the library is not served here, so this
 * was written from the app's calls. Holds the url, params and headers of one request, builds the
 * okhttp3 request, sends it, and hands the result to the callback on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** HTTP method name: GET, POST, DELETE. */
    public abstract String getMethod();

    /** Builds the okhttp3 request from the url, params, headers and body. */
    protected abstract okhttp3.Request generateRequest();

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<String>();
            values.add(value);
            params.put(key, values);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Marks the request so that {@link OkGo#cancelTag} can cancel it. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** The url with every param added to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    protected okhttp3.Request.Builder requestBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * Sends the request. The callback's onStart runs first (it may still add headers or params),
     * then onSuccess or onError, then onFinish, all on the main thread (a call made on another
     * thread is moved to the main one first). A 404 or 5xx answer and a
     * failed conversion count as errors; any other answer is converted and handed to onSuccess.
     * The callback type is not tied to T, so that calls written without a type argument
     * ({@code OkGo.get(url).execute(stringCallback)}) compile as well.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback<?> cb) {
        final Callback<T> callback = (Callback<T>) cb;
        final Handler delivery = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Called from a worker thread: onStart (which may show a dialog) runs on the main one.
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    execute(cb);
                }
            });
            return;
        }
        if (callback != null) {
            callback.onStart(this);
        }
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (final RuntimeException e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(Response.<T>error(e, null, null));
                        callback.onFinish();
                    }
                }
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(delivery, callback, e, c, null);
            }

            @Override
            public void onResponse(final Call c, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliverError(delivery, callback,
                            new IOException("HTTP " + code + " " + response.message()), c, response);
                    return;
                }
                if (callback == null) {
                    response.close();
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    response.close();
                    deliverError(delivery, callback, t, c, response);
                    return;
                }
                final Response<T> result = Response.success(body, c, response);
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c.isCanceled()) return;
                        callback.onSuccess(result);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void deliverError(Handler delivery, final Callback<T> callback, Throwable t, final Call c,
                              okhttp3.Response response) {
        if (callback == null) return;
        final Response<T> result = Response.error(t, c, response);
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (c.isCanceled()) return;
                callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
