package com.talrivel.zhuoyueparent.http;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.MD5Util;

/**
 * OkGo callback for the app's API: before the request goes out it adds the same headers as
 * HttpHelper (the user's token as Authorization, the timestamp and its sign). The caller reads
 * the envelope (status, message, data) from response.body() in onSuccess.
 */
public abstract class NomalTokenCallback extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        String token = AppUtils.getUserToken(XjfApplication.context);
        long timeStamp = System.currentTimeMillis();
        request.headers("Authorization", token);
        request.headers("timestamp", timeStamp + "");
        request.headers("sign", getSign(timeStamp));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable e = response.getException();
        LogUtil.e("onError-----" + response.code() + " " + (e == null ? "" : e.getMessage()));
    }

    /**
     * 根据时间戳生成签名
     */
    private static String getSign(long timeStamp) {
        return MD5Util.getMD5(timeStamp + "xjfsign");
    }
}
