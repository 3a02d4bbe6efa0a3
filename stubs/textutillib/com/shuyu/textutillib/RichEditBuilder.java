/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * sets a RichEditText up (its model lists, colours and jump listener) in one chain ending in
 * builder().
 */
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {

    private RichEditText editText;
    private List<TopicModel> topicModels;
    private List<UserModel> userModels;
    private String colorAtUser;
    private String colorTopic;
    private OnEditTextUtilJumpListener jumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    public RichEditBuilder setColorAtUser(String colorAtUser) {
        this.colorAtUser = colorAtUser;
        return this;
    }

    public RichEditBuilder setColorTopic(String colorTopic) {
        this.colorTopic = colorTopic;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener jumpListener) {
        this.jumpListener = jumpListener;
        return this;
    }

    public void builder() {
        if (editText == null) {
            throw new IllegalStateException("RichEditBuilder needs setEditText first");
        }
        editText.setUserModels(userModels);
        editText.setTopicModels(topicModels);
        if (colorAtUser != null) {
            editText.setAtColor(Color.parseColor(colorAtUser));
        }
        if (colorTopic != null) {
            editText.setTopicColor(Color.parseColor(colorTopic));
        }
        editText.setJumpListener(jumpListener);
    }
}
