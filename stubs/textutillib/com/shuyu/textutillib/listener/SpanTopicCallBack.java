/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * called when a #topic# span of a RichTextView is clicked.
 */
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {

    void onClick(View view, TopicModel topicModel);
}
