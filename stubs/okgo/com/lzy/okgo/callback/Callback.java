/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback): the library is not served here, so
 * this was written from the app's calls. Every method but convertResponse runs on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public interface Callback<T> extends Converter<T> {

    /** Called before the request is sent: headers and params may still be added here. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** Network failure, a 404 or 5xx answer, or a failed conversion. */
    void onError(Response<T> response);

    /** Called last, after onSuccess or onError. */
    void onFinish();
}
