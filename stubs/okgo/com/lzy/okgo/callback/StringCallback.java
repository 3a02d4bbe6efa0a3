/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.callback.StringCallback): the library is not served here,
 * so this was written from the app's calls. Hands the response text to onSuccess.
 */
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        String text = body.string();
        response.close();
        return text;
    }
}
