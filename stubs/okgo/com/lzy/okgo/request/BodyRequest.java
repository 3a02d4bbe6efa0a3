/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), the base of the requests with a body: the library is
 * not served here, so this was written from the app's calls. The body is the JSON text set by upJson
 * (the params then go to the query string), or else a form of the params.
 */
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    protected String json;

    public BodyRequest(String url) {
        super(url);
    }

    /** Sends the text as an application/json body. */
    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /** Whether the method must carry a body even when there is nothing to send. */
    protected abstract boolean requiresBody();

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        HttpUrl httpUrl;
        if (json != null) {
            body = RequestBody.create(MEDIA_TYPE_JSON, json);
            httpUrl = urlWithParams();
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            httpUrl = parsed;
            if (params.isEmpty()) {
                body = requiresBody() ? RequestBody.create(null, new byte[0]) : null;
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                    for (String value : entry.getValue()) {
                        form.add(entry.getKey(), value);
                    }
                }
                body = form.build();
            }
        }
        return requestBuilder(httpUrl).method(getMethod(), body).build();
    }
}
