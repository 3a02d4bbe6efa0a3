package com.talrivel.zhuoyueparent.http;

/**
 * 自定义http接口回调
 */
public interface CallBack {

    /**
     * 成功回调（请求与错误code无关，仅仅请求成功）
     *
     * @param requestCode 请求码
     * @param string      请求返回数据
     */
    void success(int requestCode, String string);

    /**
     * 请求失败
     */
    void failure(int requestCode, String failText);

}
