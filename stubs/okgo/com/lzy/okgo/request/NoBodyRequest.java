/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), the base of the requests without a body: the library is
 * not served here, so this was written from the app's calls. Its params go to the query string.
 */
package com.lzy.okgo.request;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return requestBuilder(urlWithParams()).method(getMethod(), null).build();
    }
}
