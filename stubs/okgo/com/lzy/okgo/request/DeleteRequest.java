/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.request.DeleteRequest): the library is not served here, so
 * this was written from the app's calls.
 */
package com.lzy.okgo.request;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    protected boolean requiresBody() {
        return false;
    }
}
