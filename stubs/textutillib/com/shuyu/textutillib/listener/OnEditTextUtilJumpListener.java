/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * told by RichEditText when the user types "@" (pick a user) or "#" (pick a topic).
 */
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {

    void notifyAt();

    void notifyTopic();
}
