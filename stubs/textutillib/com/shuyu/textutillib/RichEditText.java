/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * an EditText for posts with @users and #topics#. Typing "@" or "#" asks the jump listener to
 * open a picker; the picked user or topic is then written into the text ("@name\b", "#name# "),
 * coloured, kept in the model lists, and deleted as a whole by one backspace. getRealUserList and
 * getRealTopicList answer the models whose text is still present.
 */
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {

    private List<UserModel> userModels = new ArrayList<UserModel>();
    private List<TopicModel> topicModels = new ArrayList<TopicModel>();
    private int atColor = Color.BLUE;
    private int topicColor = Color.BLUE;
    private OnEditTextUtilJumpListener jumpListener;

    /** True while this class changes the text itself, so its own edits don't open a picker. */
    private boolean internalChange;
    /** Rest of a token hit by a single backspace, deleted after the change: start, end or -1. */
    private int pendingDeleteStart = -1;
    private int pendingDeleteEnd = -1;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                pendingDeleteStart = -1;
                pendingDeleteEnd = -1;
                if (internalChange || count != 1 || after != 0 || !(s instanceof Spanned)) {
                    return;
                }
                Spanned spanned = (Spanned) s;
                TokenColorSpan[] spans = spanned.getSpans(0, s.length(), TokenColorSpan.class);
                for (TokenColorSpan span : spans) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    if (start >= spanStart && start < spanEnd) {
                        // a character of the token itself: the rest goes too
                        pendingDeleteStart = spanStart;
                        pendingDeleteEnd = spanEnd - 1;
                        return;
                    }
                    if (start == spanEnd && s.charAt(start) == RichTokens.USER_END.charAt(0)) {
                        // the end mark of a user: the user goes too
                        pendingDeleteStart = spanStart;
                        pendingDeleteEnd = spanEnd;
                        return;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (internalChange || jumpListener == null || count != 1 || before != 0) {
                    return;
                }
                char c = s.charAt(start);
                if (c == '@') {
                    jumpListener.notifyAt();
                } else if (c == '#') {
                    jumpListener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pendingDeleteStart >= 0 && pendingDeleteEnd > pendingDeleteStart
                        && pendingDeleteEnd <= s.length()) {
                    int start = pendingDeleteStart;
                    int end = pendingDeleteEnd;
                    pendingDeleteStart = -1;
                    pendingDeleteEnd = -1;
                    internalChange = true;
                    try {
                        s.delete(start, end);
                    } finally {
                        internalChange = false;
                    }
                    return;
                }
                refreshSpans(s);
            }
        });
    }

    void setUserModels(List<UserModel> userModels) {
        if (userModels != null) {
            this.userModels = userModels;
        }
    }

    void setTopicModels(List<TopicModel> topicModels) {
        if (topicModels != null) {
            this.topicModels = topicModels;
        }
    }

    void setAtColor(int atColor) {
        this.atColor = atColor;
        refreshSpans(getText());
    }

    void setTopicColor(int topicColor) {
        this.topicColor = topicColor;
        refreshSpans(getText());
    }

    void setJumpListener(OnEditTextUtilJumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    /** Writes the user at the cursor (a picker opened by a button). */
    public void resolveAtResult(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        userModels.add(userModel);
        insertAtCursor(RichTokens.userToken(userModel) + RichTokens.USER_END, '\0');
    }

    /** Writes the user in place of the "@" just typed before the cursor. */
    public void resolveAtResultByEnterAt(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        userModels.add(userModel);
        insertAtCursor(RichTokens.userToken(userModel) + RichTokens.USER_END, '@');
    }

    /** Writes the topic at the cursor (a picker opened by a button). */
    public void resolveTopicResult(TopicModel topicModel) {
        if (topicModel == null) {
            return;
        }
        topicModels.add(topicModel);
        insertAtCursor(RichTokens.topicToken(topicModel) + " ", '\0');
    }

    /** Writes the topic in place of the "#" just typed before the cursor. */
    public void resolveTopicResultByEnter(TopicModel topicModel) {
        if (topicModel == null) {
            return;
        }
        topicModels.add(topicModel);
        insertAtCursor(RichTokens.topicToken(topicModel) + " ", '#');
    }

    /**
     * Replaces the whole text with the given one, whose users and topics (already written in it)
     * join the model lists and are coloured.
     */
    public void resolveInsertText(Context context, String text, List<UserModel> users, List<TopicModel> topics) {
        if (users != null) {
            userModels.addAll(users);
        }
        if (topics != null) {
            topicModels.addAll(topics);
        }
        internalChange = true;
        try {
            setText(text == null ? "" : text);
        } finally {
            internalChange = false;
        }
        refreshSpans(getText());
        setSelection(getText().length());
    }

    /** The users whose "@name" is still in the text, each once. */
    public List<UserModel> getRealUserList() {
        String text = getText().toString();
        List<UserModel> real = new ArrayList<UserModel>();
        List<String> seen = new ArrayList<String>();
        for (UserModel model : userModels) {
            String token = RichTokens.userToken(model);
            String key = token + "\u0000" + model.getUser_id();
            if (RichTokens.contains(text, token) && !seen.contains(key)) {
                seen.add(key);
                real.add(model);
            }
        }
        return real;
    }

    /** The topics whose "#name#" is still in the text, each once. */
    public List<TopicModel> getRealTopicList() {
        String text = getText().toString();
        List<TopicModel> real = new ArrayList<TopicModel>();
        List<String> seen = new ArrayList<String>();
        for (TopicModel model : topicModels) {
            String token = RichTokens.topicToken(model);
            String key = token + "\u0000" + model.getTopicId();
            if (RichTokens.contains(text, token) && !seen.contains(key)) {
                seen.add(key);
                real.add(model);
            }
        }
        return real;
    }

    /**
     * Replaces the selection with the token; with a mark ('@' or '#'), a mark right before the
     * cursor is replaced too.
     */
    private void insertAtCursor(String token, char mark) {
        Editable editable = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        if (mark != '\0' && start > 0 && editable.charAt(start - 1) == mark) {
            start--;
        }
        internalChange = true;
        try {
            editable.replace(start, end, token);
        } finally {
            internalChange = false;
        }
        refreshSpans(editable);
        int cursor = Math.min(start + token.length(), getText().length());
        setSelection(cursor);
        requestFocus();
    }

    /** Colours every token of a known user or topic. */
    private void refreshSpans(Editable editable) {
        if (editable == null) {
            return;
        }
        TokenColorSpan[] old = editable.getSpans(0, editable.length(), TokenColorSpan.class);
        for (TokenColorSpan span : old) {
            editable.removeSpan(span);
        }
        String plain = editable.toString();
        for (RichTokens.Entry entry : RichTokens.entries(userModels, topicModels)) {
            int from = 0;
            while (true) {
                int start = plain.indexOf(entry.token, from);
                if (start < 0) {
                    break;
                }
                int end = start + entry.token.length();
                if (!RichTokens.covered(editable, start, end, TokenColorSpan.class)) {
                    int color = entry.model instanceof UserModel ? atColor : topicColor;
                    editable.setSpan(new TokenColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                from = end;
            }
        }
    }

    /** The colour of one token; its own type so only these are removed and searched. */
    private static class TokenColorSpan extends ForegroundColorSpan {
        TokenColorSpan(int color) {
            super(color);
        }
    }
}
