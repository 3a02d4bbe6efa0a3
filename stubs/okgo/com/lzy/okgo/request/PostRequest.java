/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest): the library is not served here, so
 * this was written from the app's calls.
 */
package com.lzy.okgo.request;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    protected boolean requiresBody() {
        return true;
    }
}
