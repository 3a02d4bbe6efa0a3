/*
 * Stand-in for OkGo 3.x (com.lzy.okgo.convert.Converter): the library is not served here, so
 * this was written from the app's calls. Turns a raw okhttp response into the callback's type.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    /** Runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
