/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * called when an @user span of a RichTextView is clicked.
 */
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

public interface SpanAtUserCallBack {

    void onClick(View view, UserModel userModel);
}
