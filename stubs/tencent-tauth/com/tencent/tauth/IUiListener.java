/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which is not served here:
 * what a QQ login or share answers.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
