/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.callback.AbsCallback): the library is not served here, so
 * this was written from the app's calls. Callback with empty defaults for everything but
 * onSuccess and convertResponse.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) e.printStackTrace();
    }

    @Override
    public void onFinish() {
    }
}
