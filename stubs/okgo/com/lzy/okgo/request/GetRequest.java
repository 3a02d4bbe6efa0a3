/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.request.GetRequest): the library is not served here, so
 * this was written from the app's calls.
 */
package com.lzy.okgo.request;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
