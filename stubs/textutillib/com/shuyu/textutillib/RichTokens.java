/*
 * Stand-in for the textutillib library (com.shuyu.textutillib), which is not served here:
 * the shared rules of both rich views. A user shows as "@name", a topic as "#name#"; a name that
 * already carries its marks (the app prefixes some before passing them) is taken as it is.
 */
package com.shuyu.textutillib;

import android.text.Spannable;

import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class RichTokens {

    /** Written after an inserted @user, so the name ends there; the app turns it into a space. */
    static final String USER_END = "\b";

    private RichTokens() {
    }

    static String userToken(UserModel model) {
        String name = model == null || model.getUser_name() == null ? "" : model.getUser_name();
        return name.startsWith("@") ? name : "@" + name;
    }

    static String topicToken(TopicModel model) {
        String name = model == null || model.getTopicName() == null ? "" : model.getTopicName();
        if (name.length() > 1 && name.startsWith("#") && name.endsWith("#")) {
            return name;
        }
        return "#" + name + "#";
    }

    /** One token of the text and the model it stands for. */
    static final class Entry {
        final String token;
        final Object model;

        Entry(String token, Object model) {
            this.token = token;
            this.model = model;
        }
    }

    /** Entries for the given users and topics, longest token first so "@ab" wins over "@a". */
    static List<Entry> entries(List<?> users, List<?> topics) {
        List<Entry> entries = new ArrayList<Entry>();
        if (users != null) {
            for (Object o : users) {
                UserModel model = null;
                if (o instanceof UserModel) {
                    model = (UserModel) o;
                } else if (o instanceof String) {
                    model = new UserModel((String) o, "");
                }
                String token = userToken(model);
                if (model != null && token.length() > 1) {
                    entries.add(new Entry(token, model));
                }
            }
        }
        if (topics != null) {
            for (Object o : topics) {
                TopicModel model = null;
                if (o instanceof TopicModel) {
                    model = (TopicModel) o;
                } else if (o instanceof String) {
                    model = new TopicModel((String) o, "");
                }
                String token = topicToken(model);
                if (model != null && token.length() > 2) {
                    entries.add(new Entry(token, model));
                }
            }
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return b.token.length() - a.token.length();
            }
        });
        return entries;
    }

    /** Whether [start, end) already lies under a span of the given type. */
    static boolean covered(Spannable text, int start, int end, Class<?> type) {
        Object[] spans = text.getSpans(start, end, type);
        for (Object span : spans) {
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            if (s < end && e > start) {
                return true;
            }
        }
        return false;
    }

    static boolean contains(String text, String token) {
        return text != null && token.length() > 1 && text.contains(token);
    }
}
