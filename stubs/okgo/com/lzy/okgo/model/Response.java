/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.model.Response): the library is not served here, so this
 * was written from the app's calls. The result of one request: the converted body on success, or
 * the exception on failure, and the HTTP status code.
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private T body;
    private Throwable throwable;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<T>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<T>();
        response.throwable = throwable;
        response.rawResponse = rawResponse;
        return response;
    }

    /** The converted body (the response text for a StringCallback); null on failure. */
    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no response came back. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Throwable getException() {
        return throwable;
    }
}
