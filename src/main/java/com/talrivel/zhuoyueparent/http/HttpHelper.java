/*
 * Sends authenticated, signed HTTP requests through one shared OkHttp client and turns each JSON
 * reply into a coded success or failure call on the caller's CallBack. Each public request method
 * builds its URL or JSON body, then adds the stored user token, the current time in milliseconds
 * and an MD5 sign derived from that time. It then enqueues the call, so the reply arrives later on
 * an OkHttp worker thread. The reply body is parsed as a JSON object, and its status field decides
 * the outcome: 200 gives success code 1 for a non-empty payload or code 2 for an empty or absent
 * one. Any other status gives failure code 3 with the server's text, and transport errors give
 * failure code 1. The GET variants differ only in which part of the reply they hand back.
 */
package com.talrivel.zhuoyueparent.http;

import android.net.Uri;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.MD5Util;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps a single lazily created instance, so every request shares one OkHttpClient and with it the
 * client's connection pool and dispatcher.
 */
public class HttpHelper {

    /**
     * Created on the first call of getHttpHelper and never replaced afterward.
     */
    private static HttpHelper httpHelper;
    /**
     * Built once in the constructor; every request method enqueues its call on this client.
     */
    private final OkHttpClient okHttpClient;

    /**
     * Checks the field, then checks again under the class lock, so two threads arriving together
     * still build only one instance.
     */
    public static HttpHelper getHttpHelper() {
        if (httpHelper == null) {
            synchronized (HttpHelper.class) {
                if (httpHelper == null) {
                    httpHelper = new HttpHelper();
                }
            }

        }
        return httpHelper;
    }

    /** The name the older screens call. */
    public static HttpHelper gethttpHelper() {
        // Returns exactly the instance getHttpHelper returns, so both names share one client.
        return getHttpHelper();
    }

    //创建okHttpClient对象
    private HttpHelper() {
        // Connect, read and write may each take up to 60 seconds before the call fails and
        // onFailure reports failure code 1.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

    }


    /**
     * Sends a GET to url with params appended as a query string and reports the reply's data
     * field: success code 1 with its JSON text, success code 2 when it is absent or empty, failure
     * code 1 on a transport error and failure code 3 for any other outcome.
     */
    public void doGet(final String url, Map<String, Object> params, final CallBack callBack) {
        // OkHttp's addHeader rejects a null value, so a null token would make the builder below
        // throw on the caller's thread before anything is sent.
        String token = AppUtils.getUserToken(XjfApplication.context);
        // getUrlParamsByMap returns an empty string for a null or empty map, in which case the URL
        // is sent unchanged.
        final String requestUrl = url + getUrlParamsByMap(params);
        LogUtil.e("requestUrl-----" + requestUrl);
        // One timestamp feeds both the timestamp header and getSign, so the two headers always
        // describe the same instant.
        long timeStamp = System.currentTimeMillis();
        final Request request = new Request.Builder().addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .url(requestUrl).build();
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread, not
        // on the thread that called doGet, so a caller that touches the UI must switch threads
        // itself.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection errors, the 60-second timeouts and cancellation; the exception
                // message, which can be null, is passed on as failure code 1.
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text whatever the HTTP status code is; the outcome is
                // decided only by the status field inside the JSON.
                String responseResult = response.body().string();
                LogUtil.e("responseResult-----" + responseResult);
                setMessage(responseResult);
                try {
                    // Malformed text throws a JsonParseException subclass, and valid JSON that is
                    // not an object, such as an array, makes getAsJsonObject throw
                    // IllegalStateException; both end in the catches at the bottom.
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    // A missing status key makes get return null, so getAsInt throws
                    // NullPointerException, which the last catch turns into failure code 3.
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        try {
                            String data;
                            try {
                                // toString gives the JSON text of the value, so a string value
                                // keeps its quotes, a JSON null becomes the text null and an
                                // object or array comes back serialized; only a missing key throws
                                // the NullPointerException handled next.
                                data = jsonObject.get("data").toString();
                            } catch (NullPointerException n) {
                                // A 200 reply with no data key still counts as success, reported
                                // as code 2 with an empty string.
                                callBack.success(2, "");
                                return;
                            }
                            // Example: data of [], {} or null yields success code 2 carrying that
                            // same text, so a receiver of code 2 may still get a non-blank string;
                            // data of [{"id":1}] yields success code 1.
                            if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                callBack.success(2, data);
                            } else {
                                callBack.success(1, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }

                    } else {
                        try {
                            // A missing key gives the fixed unknown-error text; a message that is
                            // a JSON null or an object makes getAsString throw
                            // UnsupportedOperationException, which also ends in that text.
                            JsonElement jsonElement = jsonObject.get("message");
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }

                    }
                } catch (JsonParseException j) {
                    // Any reply that is not a JSON object with a readable status lands in one of
                    // these three catches and is reported as failure code 3 with a fixed
                    // data-error text.
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "数据有误");
                }


            }
        });

    }

    /**
     * Behaves like doGet, except that a 200 reply without a data key returns the message field as
     * success code 2, so callers can read the server's text even when no data comes back.
     */
    public void doGetM(final String url, Map<String, Object> params, final CallBack callBack) {
        final String token = AppUtils.getUserToken(XjfApplication.context);
        // only whether a token is present is logged, never its value
        LogUtil.e("token-------" + (StringUtils.isEmpty(token) ? "" : "***"));
        final String requestUrl = url + getUrlParamsByMap(params);
        LogUtil.e("requestUrl-----" + requestUrl);
        long timeStamp = System.currentTimeMillis();
        final Request request = new Request.Builder().addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .url(requestUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                LogUtil.e("responseResult------" + responseResult);
                setMessage(responseResult);
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    // Read before the status check because both branches use it: the message is
                    // the fallback payload on success and the failure text otherwise.
                    JsonElement jsonElement = jsonObject.get("message");
                    if (status == 200) {
                        try {
                            String data;
                            try {
                                data = jsonObject.get("data").toString();
                            } catch (NullPointerException n) {
                                // toString serializes the message, so a string message arrives
                                // wrapped in quotes here, unlike the failure branch, which uses
                                // getAsString and passes the bare text.
                                String successResult = jsonElement != null ? jsonElement.toString() : null;
                                if (successResult != null) {
                                    callBack.success(2, successResult);
                                } else {
                                    callBack.success(2, "");
                                }
                                return;
                            }
                            if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                callBack.success(2, data);
                            } else {
                                callBack.success(1, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }
                    } else {
                        try {
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }
                    }
                } catch (JsonParseException j) {
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "数据有误");
                }


            }
        });

    }

    /**
     * Reads a paged reply and hands back the rows of pageData together with its total, joined into
     * one string with a ? between them; for example, rows [{"id":1}] and total 25 give
     * [{"id":1}]?25.
     */
    public void doGetTotalList(final String url, Map<String, Object> params, final CallBack callBack) {
        String token = AppUtils.getUserToken(XjfApplication.context);
        final String requestUrl = url + getUrlParamsByMap(params);
        LogUtil.e("requestUrl-----" + requestUrl);
        long timeStamp = System.currentTimeMillis();
        final Request request = new Request.Builder().addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .url(requestUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                LogUtil.e("responseResult------" + responseResult);
                setMessage(responseResult);
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        try {
                            String data;
                            JsonElement pageData = jsonObject.get("pageData");
                            // A missing or JSON-null pageData ends as success code 2 with an empty
                            // string; a pageData that is some other non-object value makes
                            // getAsJsonObject throw IllegalStateException, reported as failure
                            // code 3.
                            JsonObject jsonObject1 = pageData == null || pageData.isJsonNull() ? null : pageData.getAsJsonObject();
                            if (jsonObject1 == null) {
                                callBack.success(2, "");
                                return;
                            }

                            try {
                                // total is read first; a missing total or a missing rows key each
                                // throws NullPointerException and ends as success code 2 with an
                                // empty string.
                                String total = jsonObject1.get("total").toString();
                                // The total is always the text after the last ?, since the rows
                                // JSON may itself contain ? inside string values.
                                data = jsonObject1.get("rows").toString() + "?" + total;
                            } catch (NullPointerException n) {
                                callBack.success(2, "");
                                return;
                            }
                            if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                callBack.success(2, data);
                            } else {
                                callBack.success(1, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }

                    } else {
                        try {
                            JsonElement jsonElement = jsonObject.get("message");
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }

                    }
                } catch (JsonParseException j) {
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "数据有误");
                }


            }
        });

    }


    /**
     * Like doGetTotalList but returns only the rows of pageData, with no total attached.
     */
    public void doGetList(final String url, Map<String, Object> params, final CallBack callBack) {
        String token = AppUtils.getUserToken(XjfApplication.context);
        String requestUrl = url + getUrlParamsByMap(params);
        LogUtil.e("requestUrl-----" + requestUrl);
        long timeStamp = System.currentTimeMillis();
        final Request request = new Request.Builder()
                .addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .url(requestUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                LogUtil.e("responseResult------" + responseResult);
                setMessage(responseResult);
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        try {
                            String data;
                            JsonElement pageData = jsonObject.get("pageData");
                            JsonObject jsonObject1 = pageData == null || pageData.isJsonNull() ? null : pageData.getAsJsonObject();
                            if (jsonObject1 == null) {
                                callBack.success(2, "");
                                return;
                            }
                            try {
                                // A missing rows key leaves data empty instead of returning, so
                                // the check below reports success code 2 with an empty string.
                                data = jsonObject1.get("rows").toString();
                            } catch (NullPointerException n) {
                                data = "";
                            }

                            try {
                                // Example: rows of [] give success code 2 with [], and rows of
                                // [{"id":1}] give success code 1 with that array text.
                                if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                    callBack.success(2, data);
                                } else {
                                    callBack.success(1, data);
                                }
                            } catch (NullPointerException n) {
                                callBack.success(2, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }

                    } else {
                        try {
                            JsonElement jsonElement = jsonObject.get("message");
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }

                    }
                } catch (JsonParseException j) {
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "数据有误");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "数据有误");
                }


            }
        });

    }

    /**
     * Posts object, serialized by DataFactory.toJson, as a JSON body to url. The reply is handled
     * like doGet's with two differences: a 404 status carrying data reports that data as the
     * failure text, and unreadable replies report the exception's class name instead of a fixed
     * text.
     */
    public void doPost(final String url, Object object, final CallBack callBack) {
        String json = DataFactory.toJson(object);
        LogUtil.e("json-----" + json);
        // FormBody.create is RequestBody's static create reached through the subclass, so the body
        // is the raw JSON text with an application/json type, not form fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), json);
        String token = AppUtils.getUserToken(XjfApplication.context);
        LogUtil.e("requestUrl-----" + url);
        long timeStamp = System.currentTimeMillis();
        Request request = new Request.Builder().post(requestBody).url(url)
                .addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .build();
        // As with the GET methods, both callbacks run on an OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets a response body be read only once, so the text is kept in this
                // variable and used for both logging and parsing.
                String responseResult = response.body().string();
                LogUtil.e("responseResult----" + responseResult);
                setMessage(responseResult);
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        try {
                            String data;
                            try {
                                data = jsonObject.get("data").toString();
                            } catch (NullPointerException n) {
                                callBack.success(2, "");
                                return;
                            }

                            if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                callBack.success(2, data);
                            } else {
                                callBack.success(1, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }

                    } else {
                        // Checked before the message; a data key holding JSON null still counts as
                        // present, since get returns a JsonNull rather than null, and the failure
                        // text is then the word null.
                        if (status == 404 && jsonObject.get("data") != null) {
                            String failResult = jsonObject.get("data").toString();
                            callBack.failure(3, failResult);
                            return;
                        }
                        try {
                            JsonElement jsonElement = jsonObject.get("message");
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }

                    }
                } catch (JsonParseException j) {
                    // Unlike the GET methods, these failures carry the exception's class name as
                    // the message text.
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "JsonParseException");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "IllegalStateException");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "NullPointerException");
                }


            }
        });


    }

    /**
     * 删除
     */
    public void doDelete(final String url, Object object, final CallBack callBack) {
        // Uses the same body, headers and reply handling as doPost, only sent with the DELETE
        // method.
        String json = DataFactory.toJson(object);
        LogUtil.e("json-----" + json);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), json);
        String token = AppUtils.getUserToken(XjfApplication.context);
        LogUtil.e("requestUrl-----" + url);
        long timeStamp = System.currentTimeMillis();
        // delete(requestBody) attaches the JSON body to the DELETE request, so the server receives
        // the serialized object just as with POST.
        Request request = new Request.Builder().delete(requestBody).url(url)
                .addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                LogUtil.e("responseResult----" + responseResult);
                setMessage(responseResult);
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        try {
                            String data;
                            try {
                                data = jsonObject.get("data").toString();
                            } catch (NullPointerException n) {
                                callBack.success(2, "");
                                return;
                            }

                            if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                callBack.success(2, data);
                            } else {
                                callBack.success(1, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }

                    } else {
                        // Same 404 rule as doPost: data, when present, becomes the failure text
                        // and the message field is skipped.
                        if (status == 404 && jsonObject.get("data") != null) {
                            String failResult = jsonObject.get("data").toString();
                            callBack.failure(3, failResult);
                            return;
                        }
                        try {
                            JsonElement jsonElement = jsonObject.get("message");
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }

                    }
                } catch (JsonParseException j) {
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "JsonParseException");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "IllegalStateException");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "NullPointerException");
                }


            }
        });


    }


    /**
     * Identical to doPost except that the request uses PUT. The reply handling is a separate copy
     * in each request method, so a change made in one does not reach the others.
     */
    public void doPut(final String url, Object object, final CallBack callBack) {
        String json = DataFactory.toJson(object);
        LogUtil.e("json-----" + json);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json"), json);
        String token = AppUtils.getUserToken(XjfApplication.context);
        LogUtil.e("requestUrl-----" + url);
        long timeStamp = System.currentTimeMillis();
        Request request = new Request.Builder().put(requestBody).url(url)
                .addHeader("Authorization", token)
                .addHeader("timestamp", timeStamp + "")
                .addHeader("sign", getSign(timeStamp))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "e---" + e.getMessage());
                setMessage(e.getMessage());
                callBack.failure(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                LogUtil.e("responseResult----" + responseResult);
                setMessage(responseResult);
                try {
                    JsonObject jsonObject = new JsonParser().parse(responseResult).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 200) {
                        try {
                            String data;
                            try {
                                data = jsonObject.get("data").toString();
                            } catch (NullPointerException n) {
                                callBack.success(2, "");
                                return;
                            }

                            if (StringUtils.isEmpty(data) || "null".equals(data) || "[]".equals(data.trim()) || "{}".equals(data.trim())) {
                                callBack.success(2, data);
                            } else {
                                callBack.success(1, data);
                            }
                        } catch (JsonParseException j) {
                            callBack.success(2, "");
                        }

                    } else {
                        // For a 404 with data, the data's JSON text is the failure message;
                        // otherwise the message field is used, as in the GET methods.
                        if (status == 404 && jsonObject.get("data") != null) {
                            String failResult = jsonObject.get("data").toString();
                            callBack.failure(3, failResult);
                            return;
                        }
                        try {
                            JsonElement jsonElement = jsonObject.get("message");
                            if (jsonElement == null) {
                                callBack.failure(3, "未知错误");
                                return;
                            }
                            String failResult = jsonElement.getAsString();
                            callBack.failure(3, failResult);
                        } catch (UnsupportedOperationException u) {
                            callBack.failure(3, "未知错误");
                        }

                    }
                } catch (JsonParseException j) {
                    LogUtil.e("JsonParseException-----" + j.getMessage());
                    callBack.failure(3, "JsonParseException");
                } catch (IllegalStateException s) {
                    LogUtil.e("IllegalStateException-----" + s.getMessage());
                    callBack.failure(3, "IllegalStateException");
                } catch (NullPointerException n) {
                    LogUtil.e("NullPointerException-----" + n.getMessage());
                    callBack.failure(3, "NullPointerException");
                }


            }
        });


    }


    /**
     * Builds the query string, including the leading ?, from the map in its own iteration order;
     * values pass through String.valueOf and Uri.encode, while keys are appended as given.
     * Example: {page=1, name=a b} gives ?page=1&name=a%20b, and a null value becomes the text
     * null.
     */
    private static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        if (map.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("?");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())));
            sb.append("&");
        }
        // Each pair was followed by &, so removing the last & leaves the pairs joined by single
        // separators.
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = StringUtils.substringBeforeLast(s, "&");
        }
        if (s.endsWith("?")) {
            s = StringUtils.substringBeforeLast(s, "?");
        }


        return s;
    }

    private void setMessage(String message) {
    }

    /**
     * 根据时间戳生成签名
     */
    private String getSign(long timeStamp) {
        // Appends a fixed suffix to the decimal text of the millisecond timestamp and returns
        // MD5Util's digest of that string; for timestamp 123 the input is 123 followed by the
        // suffix, so the sign changes with every request time.
        String timeStampStr = timeStamp + "";
        String str = timeStampStr + "xjfsign";
        return MD5Util.getMD5(str);
    }


}
